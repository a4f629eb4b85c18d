/*
 * Shows a fixed explanation screen for risk levels. It supplies the layout and a title string
 * resource and reads nothing from the launching intent.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;

/**
 * explain:风险等级说明
 */
public class RiskLevelDesActivity extends BaseActivity {
    @Override
    public void initView() {
        setTitleRes(R.string.healthy_log_inquiry);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_level_des;
    }

    @Override
    public void initData(Intent intent) {

    }
}
