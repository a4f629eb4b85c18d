/*
 * Screen with two entries, the privacy statement and the user agreement, each opening its URL in
 * CustomWebViewActivity. Both URLs are read from StringBoolPrefs once in initView, falling back to
 * the AppConfig values when the keys are absent.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.huawei.ocr.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.misanix.liverfatstudy.util.AppConfig;

public class AgreementsActivity extends BaseActivity {
    private String agreementUrl;
    private String statementUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreements;
    }

    @Override
    public void initData(Intent intent) {

    }

    @Override
    public void initView() {
        setTitle(R.string.agreements_title);
        agreementUrl = StringBoolPrefs.getString("key_agreement", AppConfig.userAgreementUrl);
        statementUrl = StringBoolPrefs.getString("key_statement", AppConfig.privacyUrl);
    }

    @OnClick({R.id.statement, R.id.agreements})
    public void onViewClicked(View view) {
        // When onSingleClick returns true the click is filtered out, so quick repeat taps do
        // nothing.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.statement:
                // 隐私声明
                LogUtils.d(tag, "onViewClicked mStatement " + statementUrl);
                // The last argument 2 is the from value. CustomWebViewActivity consumes long
                // presses on non-image content only when from is 2.
                CustomWebViewActivity.start(this, getString(R.string.privacy_statement), statementUrl, 2);
                break;
            case R.id.agreements:
                // 用户协议
                LogUtils.d(tag, "onViewClicked mAgreement " + agreementUrl);
                CustomWebViewActivity.start(this, getString(R.string.user_agreement), agreementUrl, 2);
                break;
        }
    }
}
