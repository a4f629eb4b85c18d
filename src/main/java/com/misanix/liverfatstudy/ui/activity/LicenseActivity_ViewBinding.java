/*
 * Binds LicenseActivity's WebView field to its view under a layout root and clears the field on
 * unbind.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LicenseActivity_ViewBinding implements Unbinder {
    private LicenseActivity target;

    @UiThread
    public LicenseActivity_ViewBinding(LicenseActivity target, View source) {
        this.target = target;

        target.wvLicense = Utils.findRequiredViewAsType(source, 2131362719, "field 'wvLicense'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LicenseActivity target = this.target;
        // Only the first unbind passes this check, because target is nulled right after it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wvLicense = null;
    }
}
