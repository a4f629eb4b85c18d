/*
 * Runs the settings screen: links to the agreement, privacy and license pages, plus two confirmed
 * flows for leaving the study project and logging out. Leaving the project passes two dialogs and
 * then asks QuitProjectPresenter to quit AppConfig.projectId. The presenter answers through the
 * SyncView callbacks: onSyncStart is handled as success, and the other two as failure. Logging out
 * happens at once unless StateFlag's flag is set; in that case the screen shows loading and waits
 * for an EventBus event with state 11, using mLoggingOut to tie that event to a pending request.
 * EventBus registration lasts from initData to onDestroy.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.StateFlag;
import com.misanix.liverfatstudy.contract2.SyncView;
import com.misanix.liverfatstudy.presenter.data.QuitProjectPresenter;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.LogoutHelper;
import com.misanix.liverfatstudy.util.PackageUtils;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.obrora.extra.dialog.AlertDialogBuilder;
import com.obrora.extra.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * explain:设置界面
 */
public class SettingActivity extends BaseActivity implements SyncView {
    private QuitProjectPresenter mPresenter;
    /**
     * True from the logout confirmation until the logout runs or is cancelled; onLoginOut ignores
     * events while it is false.
     */
    private boolean mLoggingOut = false;

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.setting_toolbar);
        // The toolbar and status bar take colorPrimary from the update library's resources, not
        // from this app's.
        toolbar.setBackgroundColor(getResources().getColor(com.huawei.hiresearch.update.R.color.colorPrimary));
        PackageUtils.setLightStatusBar(this, com.huawei.hiresearch.update.R.color.colorPrimary);
        setTitleRes(R.string.mine_title_setting);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Intent intent) {
        // The check avoids registering the same subscriber twice, which EventBus reports as an
        // error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new QuitProjectPresenter();
        addPresenter(mPresenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(EventBusBean bean) {
        LogUtils.i(tag, "onLoginOut  bean " + bean);
        // Acts only on state 11 while a logout is pending. Clearing the flag first makes a
        // repeated event do nothing.
        if (bean.getState() == 11 && mLoggingOut) {
            mLoggingOut = false;
            LogoutHelper.loginOut();
            LogoutHelper.processLoginOut(this);
            dismissLoading();
        }
    }

    @OnClick({R.id.tv_agreement, R.id.tv_privacy, R.id.tv_quit_project, R.id.tv_login_out, R.id.btn_license})
    public void onViewClicked(View view) {
        // A true result from the click filter drops this click.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_agreement:
                //用户协议
                IntentUtils.startActivity(this, AgreementsActivity.class);
                break;
            case R.id.tv_privacy:
                //隐私政策协议
                IntentUtils.startActivity(this, PrivacyActivity.class);
                break;
            case R.id.tv_quit_project:
                showQuitProjectDialog();
                break;
            case R.id.tv_login_out:
                showLoginOutDialog();
                break;
            case R.id.btn_license:
                startActivity(new Intent(this, LicenseActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * 显示退出研究项目的弹框
     */
    private void showQuitProjectDialog() {
        // Same network gate as the logout dialog: a true result from checkNetwork stops here.
        if (NetworkUtils.checkNetwork(this)) {
            return;
        }
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setTitle(R.string.setting_dialog_title_quit_project);
        builder.setMessage(R.string.setting_dialog_msg_quit_project);
        builder.setPositiveText(R.string.modify_email_confirm);
        builder.setCancelable(false);
        // Confirming only opens the second, warning dialog; the quit request waits for that one.
        builder.setPositiveListener(v -> showQuitWarningDialog());
        builder.build().show(getFragmentManager(), "QuitProjectDialog");
    }

    private void showQuitWarningDialog() {
        ConfirmDialog.createWithIcon(this, R.string.setting_dialog_title_quit_project, R.string.setting_dialog_msg_title_quit_project, R.drawable.ic_quit_warning, v -> {
            // The network is checked again at the moment of confirming, because the first check
            // ran before both dialogs.
            if (!NetworkUtils.isConnected()) {
                NetworkUtils.showDialogFragment(activity);
            } else {
                showLoading();
                quitProject();
            }
        }).show(getFragmentManager(), "warningDialog");
    }

    private void quitProject() {
        mPresenter.quitStudyProject(AppConfig.projectId);
    }

    @Override
    public void showSyncError(String errorMsg) {
        LogUtils.i(tag, "onQuitProjectError errorMsg " + errorMsg);
        dismissLoading();
        toastLong(getString(R.string.quit_project_fail));
    }

    @Override
    public void showSyncResult(HttpMessageResponse response) {
        LogUtils.i(tag, "onQuitProjectFail response " + response);
        dismissLoading();
        // A false result from checkSession ends here without the failure toast.
        boolean isAuthorized = SessionUtils.checkSession(this, response.getCode());
        if (!isAuthorized) {
            return;
        }
        toastLong(getString(R.string.quit_project_fail));
    }

    private void handleQuitSuccess() {
        dismissLoading();
        // The presenter's connection cache is cleared before LogoutHelper.quitProject runs.
        mPresenter.clearConnectionCache();
        LogoutHelper.quitProject();
        toastLong(getString(R.string.quit_project_success));
    }

    /**
     * This callback is the quit-success path on this screen, whatever its name suggests.
     */
    @Override
    public void onSyncStart() {
        LogUtils.i(tag, "onQuitProjectSuccess  ");
        handleQuitSuccess();
    }

    /**
     * 显示退出登录的弹框
     */
    public void showLoginOutDialog() {
        if (NetworkUtils.checkNetwork(this)) {
            return;
        }
        // The second listener runs on cancel and clears mLoggingOut, so a later state-11 event
        // does not log out.
        ConfirmDialog.createWithCancel(this, getString(R.string.setting_dialog_title_login_out),
                getString(R.string.setting_dialog_msg_login_out), v -> {
                    // Set before the flag check, so a logout deferred behind the loading indicator
                    // can be finished later by onLoginOut.
                    mLoggingOut = true;
                    // While the flag is set, the logout is deferred: loading stays on until
                    // onLoginOut sees state 11.
                    if (StateFlag.getInstance().getFlag()) {
                        showLoading();
                        return;
                    }

                    LogUtils.i(tag, "showLoginOutDialog isUploading "+StateFlag.getInstance().getFlag());
                    LogoutHelper.loginOut();
                    LogoutHelper.processLoginOut(this);
                }, v -> mLoggingOut = false).show(getFragmentManager(), "LoginOut");
    }
}
