/*
 * Item decoration that reserves dividerSize pixels under every item and then paints one strip per
 * visible child with the drawable, the paint, or both. onDraw picks the strip placement from
 * orientation: for LinearLayoutManager.VERTICAL each strip sits to the right of its child and
 * spans the padded height; any other value puts it below the child across the padded width.
 * getItemOffsets applies the same bottom inset whatever the orientation, so the space reserved and
 * the place painted match only in the below-the-child case.
 */
package com.misanix.liverfatstudy.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * des:RecycleView分隔线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Paint paint;
    private Drawable drawable;
    /**
     * Used twice: as the bottom inset in getItemOffsets and as the thickness of each painted
     * strip.
     */
    private int dividerSize;
    private int orientation;


    /**
     * Draws a strip under each child. For a child with bottom 100, bottomMargin 8 and dividerSize
     * 2, the strip covers y 108 to 110 from the left padding to the right padding.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent){
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();

        for (int i = 0;i < childSize; i ++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            // The drawable and the paint are checked on their own: with both set, the paint's
            // rectangle is drawn over the drawable, and with neither set nothing is drawn.
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Same loop as drawHorizontal turned sideways: the strip starts at the child's right edge plus
     * its rightMargin and is dividerSize wide.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent){
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i ++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerSize;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 测量item,item周内有padding
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect,  view,  parent,  state);
        // The rectangle from super is overwritten, leaving only a bottom inset of dividerSize.
        outRect.set(0, 0, 0, dividerSize); //item底部
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // onDraw paints beneath the item views, so the strip shows only where the items leave room
        // for it.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        }else {
            drawHorizontal(c, parent);
        }
    }
}
