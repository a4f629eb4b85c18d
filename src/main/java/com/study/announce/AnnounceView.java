/*
 * Container that inflates the announcement layout and shows a notice's content followed by a fixed
 * suffix string, whose last four characters become a link. Tapping the link passes the notice's
 * URL to the listener. All binding happens once in the constructor; the AttributeSet constructor
 * has no notice, so it shows nothing.
 */
package com.study.announce;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.study.announce.bridge.NoticeBeanResp;
import com.study.announce.listener.AnnounceListener;

/**
 * des:公告父容器视图
 */
public class AnnounceView extends LinearLayout {
    private Context context;
    private NoticeBeanResp notice;
    private AnnounceListener listener;

    public AnnounceView(Context context, NoticeBeanResp noticeBeanResp, AnnounceListener announceListener) {
        super(context);
        this.context = context;
        this.notice = noticeBeanResp;
        this.listener = announceListener;
        this.bindContent();
    }

    private void bindContent(){
        // With no notice, nothing is inflated and the view stays empty. This is always the case
        // for the AttributeSet constructor.
        if(notice == null) {
            return;
        }
        String preTxt;
        // Null or empty content becomes "", so the builder starts from a valid string and the text
        // is just the suffix.
        if (TextUtils.isEmpty(notice.getContent())) {
            preTxt = "";
        }else {
            preTxt = notice.getContent();
        }
        String url = notice.getUrl();
        LayoutInflater.from(context).inflate(R.layout.announce_layout, this);
        TextView contentView = this.findViewById(R.id.announce_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(preTxt);
        ssb.append(context.getString(R.string.announce_content_suffix));
        // start is the total length, so the span covers the last four characters. For example, 10
        // characters of content and an 8-character suffix give 18, so the span is 14 to 18. If the
        // whole text is shorter than four characters, setSpan throws.
        int start = ssb.length();
        // the last 4 characters of the suffix are the clickable link
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The URL is captured when the view is bound. The listener must be non-null by the
                // time of the click.
                listener.onUrlClick(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in click_color with no underline, in place of the default link
                // style.
                ds.setColor(ContextCompat.getColor(context, R.color.click_color));
                ds.setUnderlineText(false);
            }
        }, start - 4, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(ssb);
    }


    public AnnounceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.bindContent();
    }
}
