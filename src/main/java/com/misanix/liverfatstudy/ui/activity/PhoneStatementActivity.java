/*
 * Shows the phone statement screen and turns two stretches of the tv_jump text into colored,
 * tappable links. The links open the user agreement and the privacy statement in
 * CustomWebViewActivity. initView reads both URLs from StringBoolPrefs, with AppConfig values as
 * defaults, then copies the current text into a SpannableStringBuilder. It colors and links
 * characters 21–33 and 37–53, and puts the result back. Because the offsets are fixed, the
 * layout's text must be at least 54 characters long, with the two phrases at exactly those
 * positions.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.huawei.hiresearch.update.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.StringBoolPrefs;

public class PhoneStatementActivity extends BaseActivity {
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Read by the span click handlers at tap time, not when the spans are built.
     */
    private String agreementUrl;
    private String statementUrl;

    @Override
    public void initData(Intent intent) {
    }

    @Override
    public void initView() {
        setTitleRes(R.string.phone_statement_title);
        agreementUrl = StringBoolPrefs.getString("key_agreement", AppConfig.userAgreementUrl);
        statementUrl = StringBoolPrefs.getString("key_statement", AppConfig.privacyUrl);
        // Span ends are exclusive: 21 to 34 covers 13 characters and 37 to 54 covers 17. An end
        // beyond the text length makes setSpan throw.
        CharSequence ssb = new SpannableStringBuilder(tvJump.getText().toString());
        ((SpannableStringBuilder) ssb)
                .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 21, 34,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableStringBuilder) ssb)
                .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 37, 54,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableStringBuilder) ssb).setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // When ClickFilter returns true, the tap is ignored.
                if (ClickFilter.getInstance().onSingleClick(widget)) {
                    return;
                }
                // If no URL was found, the tap opens nothing.
                if (agreementUrl == null) {
                    return;
                }
                CustomWebViewActivity.start(PhoneStatementActivity.this,
                        getString(R.string.user_agreement), agreementUrl,
                        2);
            }
        }, 21, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableStringBuilder) ssb).setSpan(new ClickableSpan() {
            // Same flow as the agreement link, but for the privacy statement range and URL.
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickFilter.getInstance().onSingleClick(widget)) {
                    return;
                }
                if (statementUrl == null) {
                    return;
                }
                CustomWebViewActivity.start(PhoneStatementActivity.this,
                        getString(R.string.privacy_statement), statementUrl,
                        2);
            }
        }, 37, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvJump.setText((CharSequence) ssb);
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, and
        // the links would only be colored.
        tvJump.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_statement;
    }
}
