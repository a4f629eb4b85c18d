/*
 * Builds tappable agreement text for a TextView. Each method joins localized resource strings into
 * one SpannableString and works out where the two link phrases sit from the lengths of the pieces.
 * It then puts a click span and a color span over each phrase. The click spans log the tap and
 * open CustomWebViewActivity with a title resource and a URL: agreementUrl for the first phrase
 * and statementUrl for the second. The two methods differ in the head text, the resources used for
 * the phrases, a trailing full stop, and a bold span that only the first method applies.
 */
package com.misanix.liverfatstudy.agreement;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.activity.CustomWebViewActivity;

public class AgreementText {
    private static final String TAG = "AgreementText";
    public static SpannableString buildAgreementSpan(final Activity activity, final String statementUrl, final String agreementUrl) {

        String anchorHead = activity.getString(R.string.agreement_login_head);
        String anchorText1 = activity.getString(R.string.agreement_login_agreement);
        String anchorText2 = activity.getString(R.string.agreement_login_statement);
        String and = activity.getString(R.string.agreement_and);
        String strText = anchorHead+anchorText1 + and + anchorText2;
        // The offsets are running sums of lengths. For example, a 4-char head, a 6-char first
        // phrase, a 1-char joiner and a 6-char second phrase give a first link over [4, 10) and a
        // second over [11, 17), because spanText2EndLen minus the phrase length equals
        // spanAndEndLen.
        int spanTextStartLen = anchorHead.length();
        int spanTextEndLen = spanTextStartLen+ anchorText1.length();
        int spanAndEndLen = spanTextEndLen+and.length();
        int spanText2EndLen = spanAndEndLen + anchorText2.length();
        SpannableString spanEffText = new SpannableString(strText);
        // 第5、6个字符加粗
        spanEffText.setSpan(new StyleSpan(Typeface.BOLD), 4, 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 第一个点击区域

        spanEffText.setSpan(new ClickableLinkSpan() {

            @Override
            public void onClick(View widget) {
                LogUtils.i(TAG, "协议1有点击 agreement "+ agreementUrl);
                // The anonymous span captures activity, so that activity stays reachable for as
                // long as the text holding this span is alive.
                CustomWebViewActivity.start(activity, R.string.user_agreement, agreementUrl, 2);
            }
        }, spanTextStartLen, spanTextEndLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second range starts at spanAndEndLen, so the joiner between the phrases is neither
        // clickable nor colored. Taps only reach these spans if the hosting TextView has a
        // movement method such as LinkMovementMethod.
        spanEffText.setSpan(new ClickableLinkSpan() {

            @Override
            public void onClick(View widget) {
                LogUtils.i(TAG, "协议2有点击 statement "+ statementUrl);
                CustomWebViewActivity.start(activity, R.string.privacy_statement, statementUrl, 2);
            }
        }, spanText2EndLen - anchorText2.length(), spanText2EndLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // ClickableLinkSpan draws no link styling, so these color spans, over the same ranges as
        // the click spans, are what make the phrases look like links.
        spanEffText.setSpan(new ForegroundColorSpan(Color.parseColor("#0A59F7")),
                spanTextStartLen, spanTextEndLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanEffText.setSpan(new ForegroundColorSpan(Color.parseColor("#0A59F7")),
                spanText2EndLen - anchorText2.length(), spanText2EndLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanEffText;
    }

    /**
     * Built like buildAgreementSpan, but the phrases reuse the user_agreement and
     * privacy_statement title strings and no bold span is set.
     */
    public static SpannableString buildAgreementSpanWithPeriod(final Activity activity, final String statementUrl, final String agreementUrl) {

        String anchorHead = activity.getString(R.string.agreement_read_head);
        String anchorText1 = activity.getString(R.string.user_agreement);
        String anchorText2 = activity.getString(R.string.privacy_statement);
        String and = activity.getString(R.string.agreement_and);
        // The appended full stop lies past spanText2EndLen, so it stays outside both the click and
        // the color spans.
        String strText = anchorHead+anchorText1 + and + anchorText2+"。";
        int spanTextStartLen = anchorHead.length();
        int spanTextEndLen = spanTextStartLen + anchorText1.length();
        int spanAndEndLen = spanTextEndLen+and.length();
        int spanText2EndLen = spanAndEndLen + anchorText2.length();
        SpannableString spanEffText = new SpannableString(strText);

        // 第一个点击区域

        spanEffText.setSpan(new ClickableLinkSpan() {

            @Override
            public void onClick(View widget) {
                LogUtils.i(TAG, "协议1有点击 agreement "+ agreementUrl);
                CustomWebViewActivity.start(activity, R.string.user_agreement, agreementUrl, 2);
            }
        }, spanTextStartLen, spanTextEndLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spanEffText.setSpan(new ClickableLinkSpan() {

            @Override
            public void onClick(View widget) {
                LogUtils.i(TAG, "协议2有点击 statement "+ statementUrl);
                CustomWebViewActivity.start(activity, R.string.privacy_statement, statementUrl, 2);
            }
        }, spanText2EndLen - anchorText2.length(), spanText2EndLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanEffText.setSpan(new ForegroundColorSpan(Color.parseColor("#0A59F7")),
                spanTextStartLen, spanTextEndLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanEffText.setSpan(new ForegroundColorSpan(Color.parseColor("#0A59F7")),
                spanText2EndLen - anchorText2.length(), spanText2EndLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanEffText;
    }

}
