/*
 * Item decoration that only adds bottom offsets; the space is in pixels, so callers convert from
 * dp.
 */
package com.misanix.liverfatstudy.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given pixels below every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets the gap too.
        outRect.bottom = space;
    }
}
