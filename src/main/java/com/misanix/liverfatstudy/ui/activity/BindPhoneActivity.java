/*
 * Lets the user bind a phone number or change an existing one. initData loads the current user
 * info, and initView picks the fragment: entry mode 1 when there is no number, or verify mode 2
 * with the current number. The fragment hands the number back through onTextSubmitted, which
 * stores it on the user info and asks UserInfoModifyPresenter to upload it. The presenter answers
 * through onModifySuccess, onModifyFail or showError. showError waits for a login and retries the
 * upload, and falls back to invalid-session handling when loading finishes.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.ocr.R;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.BaseLoginCallback;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.dao.UserInfoDbManager;
import com.misanix.liverfatstudy.contract.DataView;
import com.misanix.liverfatstudy.contract.TextCallback;
import com.misanix.liverfatstudy.presenter.data.UserInfoModifyPresenter;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.ui.fragment.BindPhoneFragment;

public class BindPhoneActivity extends BaseActivity implements TextCallback, DataView {

    private UserInfoModifyPresenter uploadPresenter;
    private UserInfoBean userInfo;
    private String phoneNumber;
    /**
     * Login callback registered by showError; its own onComplete unregisters it.
     */
    private BaseLoginCallback loginHelper;

    private void showPhoneEntry() {
        setTitleText(getString(R.string.bind_phone_title));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, BindPhoneFragment.newInstance(1)).commit();
    }

    private void showPhoneVerify() {
        setTitleText(getString(R.string.change_phone_title));
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                BindPhoneFragment.newInstanceWithPhone(2, phoneNumber)).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void reLogin() {
        LogUtils.i(tag, "reLogin ");
        // runOnUiThread makes the session handling run on the UI thread, whichever thread
        // finishLoading is called from.
        runOnUiThread(() -> SessionUtils.onInvalidSession(BindPhoneActivity.this));
    }

    @Override
    public void onModifySuccess() {
        LogUtils.e(tag, "上传成功：");
        toastLong(R.string.bind_phone_success);
        // The user info is saved locally with no completion callback. Event 5 then carries the new
        // number to listeners before the screen closes.
        UserInfoDbManager.getInstance().saveAsync(userInfo, null);
        EventBusBean.post(5, userInfo.getPhoneNumber());
        finish();
    }

    @Override
    public void onModifyFail() {
        dismissLoading();
        toastLong("个人信息保存失败，请重试");
    }

    @Override
    public void showError() {
        // onComplete retries modifyUser with the same userInfo that failed. finishLoading instead
        // sends the user to invalid-session handling.
        loginHelper = new BaseLoginCallback(this) {
            @Override
            public void finishLoading() {
                super.finishLoading();
                BindPhoneActivity.this.reLogin();
            }

            @Override
            public void onComplete() {
                BindPhoneActivity.this.loginHelper.unregister();
                LogUtils.i(BindPhoneActivity.this.tag, "ParseUser 登录成功 mUploadState ");
                BindPhoneActivity.this.uploadPresenter.modifyUser(BindPhoneActivity.this.userInfo, true);
            }
        };
        loginHelper.register();
    }

    @Override
    public void initData(Intent intent) {
        uploadPresenter = new UserInfoModifyPresenter();
        addPresenter(uploadPresenter);
        userInfo = UserInfoManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        // initView relies on initData having set userInfo; with no user info the screen closes at
        // once.
        if (userInfo == null) {
            finish();
            LogUtils.e(tag, "initView userInfo is null");
            return;
        }
        phoneNumber = userInfo.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            showPhoneEntry();
        } else {
            showPhoneVerify();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void onTextSubmitted(String text) {
        showLoading();
        // Loading is shown before the network check and hidden again when offline, so the network
        // dialog replaces the spinner.
        if (!NetworkUtils.isConnected()) {
            dismissLoading();
            NetworkUtils.showDialogFragment(this);
            return;
        }
        userInfo.setPhoneNumber(text);
        //这里设置需要上传
        userInfo.setUpload(true);
        uploadPresenter.modifyUser(userInfo, true);
    }
}
