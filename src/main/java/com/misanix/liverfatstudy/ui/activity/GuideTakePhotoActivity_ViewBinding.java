/*
 * Binds GuideTakePhotoActivity's tvToOther field to its view under a layout root and clears the
 * field on unbind.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideTakePhotoActivity_ViewBinding implements Unbinder {
    private GuideTakePhotoActivity target;

    @UiThread
    public GuideTakePhotoActivity_ViewBinding(GuideTakePhotoActivity target, View source) {
        this.target = target;

        target.tvToOther = Utils.findRequiredViewAsType(source, 2131362671, "field 'tvToOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideTakePhotoActivity target = this.target;
        // target is nulled below, so only the first unbind passes this check and later calls
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvToOther = null;
    }
}
