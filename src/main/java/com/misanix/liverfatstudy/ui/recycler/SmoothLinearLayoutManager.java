/*
 * Layout manager that changes only smooth scrolling, building a fresh scroller for each call.
 */
package com.misanix.liverfatstudy.ui.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition glides slower than the default, 100 ms per
 * inch, and snaps the target item to the start.
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this gives about 0.21 ms per pixel, so a 1000
                // px scroll takes roughly 208 ms.
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // Snapping to start aligns the target's leading edge with the list's, in either
                // orientation.
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target must be set before the scroll starts, or the scroller has nowhere to go.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
