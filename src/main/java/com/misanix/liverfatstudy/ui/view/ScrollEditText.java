/*
 * Multi-line edit text that stops its parent from intercepting touches while its own text scrolls,
 * then lets the parent take over once the scroll reaches the top or the bottom. onMeasure works
 * out the bottom scroll limit, onScrollChanged marks the edge, and onTouchEvent keeps the parent
 * blocked until then.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * des:解决multiple和scrollable冲突问题以及监听文本框最大滚动
 */
public class ScrollEditText extends AppCompatEditText {

    /**
     * Becomes true once the scroll lands on 0 or maxScrollY during the current gesture.
     * dispatchTouchEvent clears it on each ACTION_DOWN.
     */
    private boolean atEdage = false;
    private int maxScrollY;

    public ScrollEditText(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                atEdage = false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The text layout's height plus the padding, minus the view's height. For example, 600 +
        // 20 + 20 − 300 = 340. The value is zero or negative when all the text fits.
        maxScrollY = this.getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom()
                - this.getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Needs exact equality, so only a scroll that stops exactly on 0 or maxScrollY counts as
        // reaching the edge.
        if (t == maxScrollY || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atEdage = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touch = super.onTouchEvent(event);
        // Runs after the EditText has handled the event, and repeats on every event until an edge
        // is reached in this gesture.
        if (!atEdage){
            //拦截父布局（如获取焦点）
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return touch;

    }

    public ScrollEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
