/*
 * Item decoration that reserves space under each row and paints the divider into it; one check
 * decides both, so the drawn dividers match the reserved gaps.
 */
package com.misanix.liverfatstudy.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable, at its intrinsic height, between the rows of a vertical list. No
 * divider follows the last row.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private boolean showDivider = true;

    public ListItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * A row gets a divider only when dividers are on, one was given, the row is bound to an
     * adapter position and it is not the last; with 5 items, positions 0 to 3 qualify.
     */
    private boolean hasDividerBelow(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return showDivider && divider != null && position != RecyclerView.NO_POSITION
                && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDividerBelow(view, parent) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerBelow(child, parent)) {
                continue;
            }
            // The divider starts below the row's bottom margin, inside the gap getItemOffsets
            // reserved, and spans the list's width between its paddings.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
