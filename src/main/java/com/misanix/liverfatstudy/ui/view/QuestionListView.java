/*
 * Forces an AT_MOST height spec with a very large limit, so the ListView measures every row and
 * expands to show the whole list.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 以AT_MOST方式测量高度，使列表展开显示全部条目
 */
public class QuestionListView extends ListView {
    public QuestionListView(Context context) {
        super(context);
    }

    public QuestionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two because MeasureSpec keeps the mode in the top two bits, so the size
        // must fit in 30 bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
