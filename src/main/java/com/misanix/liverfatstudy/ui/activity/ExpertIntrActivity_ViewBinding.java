/*
 * Fills ExpertIntrActivity's list and title image fields from a layout root and clears them again
 * on unbind. Each lookup fails at once if its view is missing or has the wrong type.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpertIntrActivity_ViewBinding implements Unbinder {
    private ExpertIntrActivity target;

    @UiThread
    public ExpertIntrActivity_ViewBinding(ExpertIntrActivity target, View source) {
        this.target = target;

        target.mRlvExpert = Utils.findRequiredViewAsType(source, 2131362368, "field 'mRlvExpert'", RecyclerView.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, 2131362135, "field 'mIvTitle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertIntrActivity target = this.target;
        // The first unbind nulls target, so a second unbind finds it null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRlvExpert = null;
        target.mIvTitle = null;
    }
}
