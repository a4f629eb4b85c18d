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
        return 2131558446;
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(2131362493);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        PackageUtils.setLightStatusBar(this, R.color.colorPrimary);
        setTitleRes(2131886810);
    }

    /**
     * The five entries map to question numbers 1 to 5 passed to HelpDetailActivity, following the
     * case order below, not the id order.
     */
    @OnClick({2131362331, 2131362335, 2131362333,
            2131362332, 2131362334})
    public void onViewClicked(View view) {
        // A true result means this click is to be ignored, so nothing opens.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        // Ids outside the five cases do nothing.
        switch (view.getId()) {
            case 2131362331:
                HelpDetailActivity.start(this, 1);
                break;
            case 2131362335:
                HelpDetailActivity.start(this, 2);
                break;
            case 2131362333:
                HelpDetailActivity.start(this, 3);
                break;
            case 2131362332:
                HelpDetailActivity.start(this, 4);
                break;
            case 2131362334:
                HelpDetailActivity.start(this, 5);
                break;
        }
    }
}
