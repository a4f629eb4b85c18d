/*
 * ClickableSpan base whose empty updateDrawState drops the default link color and underline.
 */
package com.misanix.liverfatstudy.agreement;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ClickableLinkSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        //Remove underline
    }
}
