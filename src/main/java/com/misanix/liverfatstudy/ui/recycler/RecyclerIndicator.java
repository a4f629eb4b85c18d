package com.misanix.liverfatstudy.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.misanix.liverfatstudy.ui.view.CircleIndicatorView;

/**
 * The dots under a paging list, one per item, the current one in the accent colour: the list
 * drives it through setNumber and setPosition.
 */
public class RecyclerIndicator extends CircleIndicatorView {

    public RecyclerIndicator(Context context) {
        this(context, null);
    }

    public RecyclerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
