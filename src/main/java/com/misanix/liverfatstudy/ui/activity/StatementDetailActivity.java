/*
 * Static privacy statement screen: the layout supplies the content and onCreate only sets the
 * title, so initData and initView have nothing to do.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;

public class StatementDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.privacy_statement_msg));
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statement_detail;
    }

    @Override
    public void initView() {

    }
}
