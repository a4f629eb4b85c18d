/*
 * Joins a research project through the HiResearch bridge SDK. login finds the project's
 * BridgeManager by code and reads the authentication provider's sign-in record, which must be an
 * HWSignIn with a non-empty open id; any missing piece stops the call through showJoinError. The
 * join request is an Rx stream registered with addDisposable, and its response or error goes to
 * onJoinSuccess or showJoinError.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.contract2.LoginPresenter;

/**
 * 项目加入
 */
public class ProjectJoinPresenter extends LoginPresenter {

    private AuthenticationProvider getAuthProvider(String projectCode) {
        BridgeManager bridgeManager;
        // An empty code and an unknown project both yield null, which login reports as a join
        // error.
        if (!TextUtils.isEmpty(projectCode) && (bridgeManager = BridgeManager2.getInstance(projectCode)) != null) {
            return bridgeManager.getAuthenticationProvider();
        }
        return null;
    }

    /****
     * 加入项目 失败 提示
     ****/
    private void showJoinError(String message, String logMessage) {
        // Without a view only logMessage is logged, and the message is dropped.
        if (view != null) {
            view.onLoginSuccess(message);
        } else {
            LogUtils.e(tag, logMessage);
        }
    }

    private void onJoinSuccess() {
        if (view != null) {
            view.onLoginFailed();
        } else {
            LogUtils.e(tag, "mView == null");
        }
    }

    /**
     * 加入项目调研
     **/
    @Override
    public void login(String projectCode) {
        AuthenticationProvider authenticationProvider = getAuthProvider(projectCode);
        if (authenticationProvider == null) {
            showJoinError("projectCode == null", " authenticationProvider == null");
            return;
        }
        if (authenticationProvider.getSign() == null) {
            showJoinError("hwSignIn == null", "authenticationProvider.getSign() == null");
            return;
        }

        // The open id of this record identifies the participant in HWJoinInfo.
        HWSignIn hwSignIn = (HWSignIn) authenticationProvider.getSign();
        if (hwSignIn == null || TextUtils.isEmpty(hwSignIn.getHwOpenId())) {
            showJoinError("hwSignIn == null", "hwSignIn == null || hwSignIn.getHwOpenId() isEmpty");
            return;
        }

        // The manager is looked up again by the same code; getAuthProvider has already checked
        // that it is non-null.
        addDisposable(BridgeManager2.getInstance(projectCode).getStudyProjectProvider()
                .join(new HWJoinInfo(hwSignIn.getHwOpenId()))
                .subscribe(joinInfoResp -> {
                    LogUtils.e(tag, "joinProject joinInfoResp " + joinInfoResp);
                    if (joinInfoResp.getSuccess()) {
                        onJoinSuccess();
                    } else {
                        // A response marked unsuccessful forwards the server's message.
                        showJoinError(joinInfoResp.getMessage(), "joinInfoResp.getSuccess() is false");
                    }
                }, throwable -> {
                    showJoinError(throwable.getMessage(), "err");
                }));
    }
}
