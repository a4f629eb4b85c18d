/*
 * Sets horizontal gaps between RecyclerView items: every item gets an R.dimen.dp_28 right gap, the
 * first item gets an R.dimen.dp_15 left inset, and the last item's right gap becomes
 * R.dimen.dp_15.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.misanix.liverfatstudy.R;

public class HorSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public HorSpacesItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = (int) context.getResources().getDimension(R.dimen.dp_28);
        // A single item takes this first branch, so it gets the left inset but keeps the dp_28
        // right gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = (int) context.getResources().getDimension(R.dimen.dp_15);
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = (int) context.getResources().getDimension(R.dimen.dp_15);
        }
    }
}
