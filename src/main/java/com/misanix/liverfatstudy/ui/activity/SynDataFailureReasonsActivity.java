/*
 * Static screen explaining why data sync can fail: the layout holds the content and initView only
 * sets the title.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;

/**
 * 同步数据失败原因
 */
public class SynDataFailureReasonsActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitleText(getString(R.string.syn_data_failure_title_text));
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_syn_data_failure;
    }
}
