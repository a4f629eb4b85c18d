package com.misanix.liverfatstudy.ui.recycler;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.misanix.liverfatstudy.R;

/**
 * A row of small dots under a paging list, one per item, the current one in the accent colour.
 */
public class RecyclerIndicator extends LinearLayout {
    private static final int DOT_DP = 6;

    private int position;

    public RecyclerIndicator(Context context) {
        this(context, null);
    }

    public RecyclerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the row with count dots and selects the first.
     */
    public void setNumber(int count) {
        removeAllViews();
        int size = Math.round(DOT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            addView(dot, params);
        }
        position = 0;
        refreshDots();
    }

    public void setPosition(int position) {
        this.position = position;
        refreshDots();
    }

    private void refreshDots() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getContext().getColor(i == position ? R.color.colorAccent : R.color.text_secondary));
            getChildAt(i).setBackground(dot);
        }
    }
}
