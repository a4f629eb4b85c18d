/*
 * Full-screen prompt with two choices, exit or log in again, shown once LogoutHelper.loginOut has
 * run. showOffLineDialog is the entry point, and it does nothing when no context is given, when
 * the splash screen is on top, or when ActivityStackManager's enabled flag is already set.
 * Otherwise it sets the flag, runs loginOut and starts this activity with the message. Either
 * button clears the flag again, so a later call can open a new prompt.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.ActivityStackManager;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.util.LogoutHelper;

/**
 * 下线弹框
 */
public class OffLineDialogActivity extends BaseActivity {

    private static final String TAG = OffLineDialogActivity.class.getSimpleName();

    /**
     * Prompt text; it falls back to signed_out_list when the extra is missing or empty.
     */
    private String message;

    @Override
    public void initData(Intent intent) {
        if (intent != null) {
            message = intent.getStringExtra("key_msg");
        }
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.signed_out_list);
        }
    }


    @Override
    public void initView() {
        // tv_prompt_confirm is given the exit label and tv_prompt_cancel the re-login label;
        // onViewClicked acts on the same ids, so each label stays paired with its action.
        TextView mTvMsg = findViewById(R.id.tv_prompt_msg);
        mTvMsg.setText(message);
        TextView mTvTitle = findViewById(R.id.tv_prompt_title);
        mTvTitle.setText(R.string.tip);
        TextView mTvCancel = findViewById(R.id.tv_prompt_confirm);
        mTvCancel.setText(R.string.exit);
        TextView mTvConfirm = findViewById(R.id.tv_prompt_cancel);
        mTvConfirm.setText(R.string.relogin);
    }

    public static void showOffLineDialog(Context context, String message) {
        // The top activity is read before the checks so the splash screen can be skipped.
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (context == null) {
            LogUtils.w(TAG, "当前无界面呈现");
        } else if (topActivity instanceof SplashActivity) {
            LogUtils.w(TAG, "起始页，不需要处理");
        } else if (ActivityStackManager.getEnabled()) {
            LogUtils.w(TAG, "当前下线弹窗已处理");
        } else {
            LogUtils.i(TAG, "OffLineDialogActivity start");
            // Setting the flag before starting the activity sends later calls into the
            // already-handled branch until onViewClicked resets it.
            ActivityStackManager.setEnabled(true);
            LogoutHelper.loginOut();
            Intent intent = new Intent(context, OffLineDialogActivity.class);
            intent.putExtra("key_msg", message);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen once super.onCreate has run.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
    }

    @Override
    public void onBack() {
        /*异常下线，除了点击「退出」和「重新登录」之外，不可以点击返回按钮*/
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @OnClick({R.id.tv_prompt_confirm, R.id.tv_prompt_cancel})
    public void onViewClicked(View view) {
        // Reset first, for both buttons, so a later showOffLineDialog call is no longer blocked.
        ActivityStackManager.setEnabled(false);

        switch (view.getId()) {
            case R.id.tv_prompt_confirm:
                ActivityStackManager.getInstance().exitApp();
                break;
            case R.id.tv_prompt_cancel:
                SessionUtils.setDialogShowing(false);
                // All activities are finished and the login screen starts in a new, cleared task,
                // so no screen from before the sign-out stays on the back stack.
                ActivityStackManager.getInstance().finishAllActivities();
                Intent intent = new Intent(OffLineDialogActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
