/*
 * Drives app start-up as a chain of checks: the first-run guide, acceptance of the privacy
 * agreement, and login state. Each step is stored as a flag in StringBoolPrefs, so later launches
 * skip steps that are already done. initView starts the chain, the guide result returns through
 * onActivityResult, the agreement continues through its button, and the login check runs 500 ms
 * later on a main-thread handler. A logged-in user triggers AppStatusPresenter.loadAppStatus,
 * whose ReminderView callbacks end in MainActivity or in a forced-update dialog.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.ActivityStackManager;
import com.misanix.liverfatstudy.cloudsync.ProductImproveSettings;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.agreement.AgreementText;
import com.misanix.liverfatstudy.contract2.ReminderView;
import com.misanix.liverfatstudy.presenter.data.AppStatusPresenter;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.LogoutHelper;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.study.announce.AnnounceDialog;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements ReminderView {

    @BindView(R.id.view_stub_agreement)
    ViewStub mViewStub;

    /**
     * Holds the view returned by the stub's first inflate. A ViewStub can be inflated only once,
     * so later calls reuse this view instead.
     */
    private View inflatedView;

    /**
     * Created and attached to this activity in startLaunch, before any path that reaches
     * checkLogin can call loadAppStatus on it.
     */
    private AppStatusPresenter presenter;
    /**
     * Main-looper handler for the delayed login check. onDestroy empties its queue so the check
     * cannot fire on a destroyed activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initData(Intent intent) {
    }

    /**
     * The status load ended with an error code, but start-up does not stop here; it still proceeds
     * to MainActivity.
     */
    @Override
    public void onReminderSaved(String healthy, String errorCode) {
        LogUtils.e(tag, "onGetAppStatusFail");
        dismissLoading();
        gotoMain();
    }


    /**
     * Only the value 1 stops start-up and shows the update dialog with the acknowledge button
     * text. 0 or any other value goes straight to MainActivity.
     */
    @Override
    public void showReminderState(int isNeedUpdate) {
        LogUtils.e(tag, "onGetAppStatusSuccess");
        dismissLoading();
        if (isNeedUpdate == 1) {
            AnnounceDialog dialog = new AnnounceDialog(this);
            dialog.setMessage(getString(R.string.is_force_update));
            dialog.setCommitText(getString(R.string.announce_know));
            dialog.show();
        } else {
            gotoMain();
        }
    }

    /**
     * The status request failed with a message; as with the other non-update outcomes, start-up
     * continues to MainActivity.
     */
    @Override
    public void showReminder(String message) {
        LogUtils.e(tag, "onGetAppStatusError");
        dismissLoading();
        gotoMain();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        startLaunch();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 500 ms login check before the activity goes away, so it cannot start
        // LoginActivity or the presenter afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean isAfterMain() {
        return false;
    }

    /**
     * 首先判断登录状态
     */
    private void checkLogin() {
        // The stored code is read before the delay, and the bridge session is read inside the
        // callback after it. Both must be non-empty for the user to count as logged in.
        String healthCode = UserInfoManager.getInstance().getHealthCode();
        // 添加一个500毫秒的延时后再进行登录状态判断
        handler.postDelayed(() -> {
            UserSessionInfo userSessionInfo = HealthBridgeManager.getInstance().getUserSessionInfo();
            boolean isLogin = userSessionInfo != null && !TextUtils.isEmpty(userSessionInfo.getHealthCode());
            if (TextUtils.isEmpty(healthCode) || !isLogin) {
                // 没有已登录用户数据
                LogUtils.i(tag, "checkIsLogin healthCode isEmpty ");
                // Clears local login state before opening LoginActivity. Finishing keeps Back from
                // returning to the splash screen.
                LogoutHelper.loginOut();
                IntentUtils.startActivity(getViewContext(), LoginActivity.class);
                finish();
            } else {
                LogUtils.i(tag, "checkIsLogin healthCode is not empty ");
                // 已登录，查询应用状态
                presenter.loadAppStatus();
            }
        }, 500);
    }

    /**
     * Finishing removes the splash screen from the back stack, so Back from MainActivity does not
     * land here.
     */
    private void gotoMain() {
        IntentUtils.startActivity(this, MainActivity.class);
        finish();
    }

    private void startLaunch() {
        LogUtils.i(tag, "init");
        // Both branches end by attaching the presenter and running checkFirstGuide. The only
        // difference is the early exit when a launcher MAIN intent reaches a task where this
        // activity is not the root.
        if (isTaskRoot()) {
            presenter = new AppStatusPresenter();
            presenter.attach(this);
            checkFirstGuide();
        } else {
            // 不是任务栈根且由桌面图标启动时，直接关闭
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
            presenter = new AppStatusPresenter();
            presenter.attach(this);
            checkFirstGuide();
        }
    }

    /**
     * 用户隐私弹窗
     */
    private void showAgreement() {
        // Inflates on the first call only; calling inflate again on the stub would fail once it
        // has been replaced.
        if (inflatedView == null) {
            inflatedView = mViewStub.inflate();
        }
        // 默认情况下同意用户改进计划
        ProductImproveSettings.getInstance().setProductImprove(true);

        // The agreement text carries clickable spans for the privacy and user-agreement URLs.
        // LinkMovementMethod makes them respond to taps, and the transparent highlight hides the
        // tap flash.
        TextView tvAgreement = inflatedView.findViewById(R.id.tv_agree);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setText(AgreementText.buildAgreementSpan(this, AppConfig.privacyUrl, AppConfig.userAgreementUrl));
        CheckBox cbAgree = inflatedView.findViewById(R.id.cb_agree);
        TextView tvExit = inflatedView.findViewById(R.id.tv_exit);
        TextView tvAgree = inflatedView.findViewById(R.id.tv_view_agree);

        //用户改进计划
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked)
                -> ProductImproveSettings.getInstance().setProductImprove(isChecked));
        //退出APP
        tvExit.setOnClickListener(v -> {
            // When ClickFilter.onSingleClick returns true, the tap is ignored.
            if (ClickFilter.getInstance().onSingleClick(v)) {
                return;
            }
            ActivityStackManager.getInstance().exitApp();
        });
        //同意协议并继续
        tvAgree.setOnClickListener(v -> {
            if (ClickFilter.getInstance().onSingleClick(v)) {
                return;
            }
            // The flag is stored before checkLogin, so the next launch goes straight from
            // checkAgreement to the login check.
            StringBoolPrefs.putBoolean("is_agree", true);
            checkLogin();
        });
    }

    /**
     * 检查是否已经同意隐私协议
     */
    private void checkAgreement() {
        // Defaults to false, so the agreement panel appears until the agree button has been
        // pressed once.
        boolean isAgree = StringBoolPrefs.getBoolean("is_agree", false);
        if (isAgree) {
            checkLogin();
        } else {
            showAgreement();
        }
    }

    /**
     * 如果是第一次进入APP，进入用户指南页面
     */
    private void checkFirstGuide() {
        // Defaults to false, so a fresh install opens UserGuideActivity with request code 10.
        // onActivityResult then sets this flag and resumes at checkAgreement.
        boolean hasfirstIncome = StringBoolPrefs.getBoolean("first_income", false);
        LogUtils.i(tag, "start hasGuide " + hasfirstIncome);
        if (hasfirstIncome) {
            // 进入隐私保护政策
            checkAgreement();
        } else {
            Intent intent = new Intent(this, UserGuideActivity.class);
            startActivityForResult(intent, 10);
        }
        // Runs on every launch whichever branch was taken above. The default is true, so the log
        // and the write of false happen only on the first pass.
        boolean isFirstInstall = StringBoolPrefs.getBoolean("isFirstInstall", true);
        if (isFirstInstall) {
            LogUtils.i(tag, "start is_first_install ");
            StringBoolPrefs.putBoolean("isFirstInstall", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10 with RESULT_OK moves the chain on; any other result code for request 10
        // leaves the splash screen without a next step.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // 保存已经查看过第一次guide的标记
                StringBoolPrefs.putBoolean("first_income", true);
                // 进入隐私保护政策
                checkAgreement();
            }
        } else {
            LogUtils.i(tag, "onActivityResult default requestCode " + requestCode + " resultCode " + resultCode + " data " + data);
        }
    }
}
