/*
 * Project introduction screen that leads on to personal info entry. launch passes the rejoin flag
 * as an extra. initData logs the current user info and reads the flag back, defaulting to false
 * when the extra is missing or there is no intent. A tap on the join button that passes
 * ClickFilter opens PersonalInfoActivity with that flag.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.util.ClickFilter;

public class ProjectIntroductionActivity extends BaseActivity {
    /**
     * Stays false unless the starting intent set it.
     */
    private boolean rejoinFlag = false;

    public static void launch(Context context, boolean rejoinFlag) {
        Intent intent = new Intent(context, ProjectIntroductionActivity.class);
        intent.putExtra("rejoin_flag", rejoinFlag);
        context.startActivity(intent);
    }

    @Override
    public void initData(Intent intent) {
        LogUtils.w(tag, "initData mUserInfoBean " + UserInfoManager.getInstance().getUserInfo());
        if (intent != null) {
            rejoinFlag = intent.getBooleanExtra("rejoin_flag", false);
            LogUtils.i(tag, "rejoinFlag=" + rejoinFlag);
        }
    }

    @Override
    public void initView() {
        setTitleText("");
    }

    @OnClick(2635)
    public void onClickView(View view) {
        // When ClickFilter returns true, the tap is ignored.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        int id = view.getId();
        // Only the join button's id leads anywhere; any other id falls through with no effect.
        if (id == R.id.btn_join) {
            PersonalInfoActivity.start(this, 1, rejoinFlag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_introduction;
    }
}
