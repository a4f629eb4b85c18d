/*
 * Lays out text split at each line break and gives every line that opens with a number followed by
 * '.', '、' or ')', or with '•', '·' or '-', a hanging indent as wide as that marker plus its
 * trailing spaces. Lines without a marker stay flush left.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows numbered or bulleted lines, one per line break, with a hanging indent: the wrapped lines
 * of an item start under its text, not under its number ("1. ", "2、", "• ").
 */
public class EnterTextView extends AppCompatTextView {
    private static final Pattern MARKER = Pattern.compile("^(\\d+[.、)]|[•·-])\\s*");

    public EnterTextView(Context context) {
        super(context);
    }

    public EnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(String text) {
        if (text == null) {
            setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int start = 0;
        // The bound is <= so text ending in a newline gets one last, empty pass; it matches
        // nothing, and start then moves past the length.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            Matcher matcher = MARKER.matcher(text.substring(start, end));
            if (matcher.find()) {
                // Pixel width at the current text size, e.g. for "1. " the width of those three
                // characters; the span indents only the wrapped lines, not the first.
                int indent = (int) getPaint().measureText(matcher.group());
                spannable.setSpan(new LeadingMarginSpan.Standard(0, indent), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            start = end + 1;
        }
        setText(spannable);
    }
}
