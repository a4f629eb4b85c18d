package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.misanix.liverfatstudy.R;

/**
 * Draws one circle per page of a ViewPager (or per item of a paging list), centred in a row; the
 * current page's circle is filled with the accent colour, the others are outlined.
 */
public class CircleIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selected;

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        paint.setStrokeWidth(density);
    }

    /**
     * Takes the page count from the pager's adapter, which must be set first, and follows its page
     * changes.
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        setNumber(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        setPosition(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPosition(position);
            }
        });
    }

    /**
     * Shows count circles and selects the first.
     */
    public void setNumber(int count) {
        this.count = count;
        selected = 0;
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius + 2 * spacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        paint.setColor(getContext().getColor(R.color.colorAccent));
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
