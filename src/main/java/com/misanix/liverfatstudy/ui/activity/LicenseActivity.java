/*
 * Shows the license text from a bundled HTML asset in a WebView and frees that WebView when the
 * activity ends.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;

public class LicenseActivity extends BaseActivity {
    @BindView(R.id.wv_license)
    WebView wvLicense;

    @Override
    public int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    public void initData(Intent intent) {
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.license_title));
        WebSettings webSettings = wvLicense.getSettings();
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        wvLicense.loadUrl("file:////android_asset/license.html");
    }

    @Override
    protected void onDestroy() {
        // The null check skips cleanup if the field has already been cleared.
        if (wvLicense != null) {
            wvLicense.clearHistory();
            // destroy releases the WebView's resources, and the field is nulled afterwards so it
            // is not used again.
            wvLicense.destroy();
            wvLicense = null;
        }
        super.onDestroy();
    }
}
