/*
 * Shows the about screen with its title and the app's version.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.huawei.ocr.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.PackageUtils;

public class AboutActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        setTitleRes(R.string.about_title);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The text is the version label followed by V and the version name, so a version name of
        // 1.2.0 shows as the label plus V1.2.0.
        tvVersion.setText(getString(R.string.about_version) + "V" + PackageUtils.getVersionName(this));
    }

    @Override
    public void initData(Intent intent) {

    }
}
