/*
 * Tab label that switches its look with setChecked: text colour, selected state and a bar drawn
 * under the text in onDraw.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.misanix.liverfatstudy.R;

/**
 * A tab title: checked, it shows in the accent colour over a short bar; unchecked, in the
 * secondary text colour.
 */
public class CustomTabView extends AppCompatTextView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private boolean checked;

    public CustomTabView(Context context) {
        this(context, null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 3 * density;
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        setPadding(padding, padding, padding, padding);
        barPaint.setColor(context.getColor(R.color.colorAccent));
        // Applies the unchecked colour at once, so a new tab looks unchecked before anyone calls
        // setChecked.
        setChecked(false);
    }

    public void setTextBold(boolean bold) {
        // Derives the typeface from the current one, keeping its family and changing only the
        // weight.
        setTypeface(Typeface.create(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Setting selected lets state-list drawables and colours in the layout follow the checked
        // state.
        setSelected(checked);
        setTextColor(getContext().getColor(checked ? R.color.colorAccent : R.color.text_secondary));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            // The bar is as wide as the text, capped at the view's width: with width 200 and text
            // 80 it runs from 60 to 140, ending at the bottom edge.
            float barWidth = Math.min(getWidth(), getPaint().measureText(getText().toString()));
            float left = (getWidth() - barWidth) / 2;
            canvas.drawRect(left, getHeight() - barHeight, left + barWidth, getHeight(), barPaint);
        }
    }
}
