/*
 * Connects AbsSelectImageListFragment to its inflated view. It looks up the add button and the
 * image strip by id, stores them in the fragment's fields, and sends add-button clicks to
 * onViewClicked through a debouncing listener. unbind undoes this by clearing both fields and the
 * listener, and it may be called only once.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class AbsSelectImageListFragment_ViewBinding implements Unbinder {
    private AbsSelectImageListFragment target;

    private View viewIvAdd;

    @UiThread
    public AbsSelectImageListFragment_ViewBinding(final AbsSelectImageListFragment target, View
            source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mLayoutImages'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbsSelectImageListFragment target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAdd = null;
        target.mLayoutImages = null;

        // viewIvAdd keeps its own reference to the button, so its listener can still be removed
        // after the fragment's fields are cleared.
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
    }
}
