/*
 * Signs an HMS account into the HiResearch bridge for the project AppConfig.projectId. authorize
 * checks the account and its open id, then builds an HWSignIn from the open id, access token and
 * authorization code. It subscribes to the sign-in stream, whose subscription is tracked by
 * addDisposable. A successful response reaches the view as AuthInfo, which pairs the account with
 * the session data; every failure goes to onAuthError with a code.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hms.support.account.result.AuthAccount;
import com.misanix.liverfatstudy.contract2.AuthPresenter;
import com.misanix.liverfatstudy.model.bean.AuthInfo;
import com.misanix.liverfatstudy.util.AppConfig;

/**
 * 功能: 华为登录
 **/
public class SignInPresenter extends AuthPresenter {
    private AuthenticationProvider getAuthProvider() {
        BridgeManager bridgeManager = BridgeManager2.getInstance(AppConfig.projectId);
        if (bridgeManager != null) {
            return bridgeManager.getAuthenticationProvider();
        }
        return null;
    }

    /**
     * 功能: 华为登录
     **/
    @Override
    public void authorize(AuthAccount account) {
        // Fixed codes mark local failures (1000001 and 1000002) and stream errors (1000003); a
        // rejected response passes the server's own status code. view is used without a null
        // check, so it must be attached before authorize runs.
        if (account == null || TextUtils.isEmpty(account.getOpenId())) {
            view.onAuthError(1000001, "projectCode == null or openId == null");
            return;
        }
        AuthenticationProvider authenticationProvider = getAuthProvider();
        if (authenticationProvider == null) {
            view.onAuthError(1000002, "authenticationProvider == null");
            return;
        }

        String openId = account.getOpenId();
        String accessToken = account.getAccessToken();
        String authorityCode = account.getAuthorizationCode();

        addDisposable(authenticationProvider.signIn(new HWSignIn(AppConfig.projectId, openId, accessToken, authorityCode))
                .subscribe(userSessionResp -> {
                    if (userSessionResp.getSuccess()) {
                        view.showAuthInfo(new AuthInfo(account, userSessionResp.getData()));
                    } else {
                        view.onAuthError(userSessionResp.getStatusCode(), " errorMsg " + userSessionResp.getMessage());
                    }
                }, throwable -> view.onAuthError(1000003, throwable.getMessage())));
    }

}
