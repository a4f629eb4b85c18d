/*
 * Help menu screen with five entries. Each entry opens HelpDetailActivity for the matching
 * question number, 1 through 5.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.huawei.hiresearch.update.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.PackageUtils;

public class HelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar and the status bar both use colorPrimary so that they match.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        PackageUtils.setLightStatusBar(this, R.color.colorPrimary);
        setTitleRes(R.string.help);
    }

    @OnClick({R.id.ll_help_1, R.id.ll_help_2, R.id.ll_help_3,
            R.id.ll_help_4, R.id.ll_help_5})
    public void onViewClicked(View view) {
        // When ClickFilter's onSingleClick returns true, the tap is ignored and nothing opens.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        // Any id outside these five falls through without starting anything.
        switch (view.getId()) {
            case R.id.ll_help_1:
                HelpDetailActivity.start(this, 1);
                break;
            case R.id.ll_help_2:
                HelpDetailActivity.start(this, 2);
                break;
            case R.id.ll_help_3:
                HelpDetailActivity.start(this, 3);
                break;
            case R.id.ll_help_4:
                HelpDetailActivity.start(this, 4);
                break;
            case R.id.ll_help_5:
                HelpDetailActivity.start(this, 5);
                break;
        }
    }
}
