package com.loopeer.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for the loopeer ShadowView library (no registry serves it): a FrameLayout that draws
 * a soft rounded shadow (radius 6dp, offset 2dp, corners 8dp) under each visible child. It leaves
 * room for the shadow by a 6dp padding unless the layout sets one. It reads no XML attributes.
 */
public class ShadowView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float corner;
    private final float offset;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        corner = 8 * density;
        offset = 2 * density;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(6 * density, 0, offset, Color.argb(60, 0, 0, 0));
        // Shadow layers on shapes need software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            int pad = Math.round(6 * density);
            setPadding(pad, pad, pad, pad);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                canvas.drawRoundRect(new RectF(child.getLeft(), child.getTop(), child.getRight(),
                        child.getBottom()), corner, corner, paint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
