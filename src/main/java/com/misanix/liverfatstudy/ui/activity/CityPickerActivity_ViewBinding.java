/*
 * Binds CityPickerActivity's mLlCityList field to the ll_city_list view and clears it in unbind.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huawei.ocr.R;

public class CityPickerActivity_ViewBinding implements Unbinder {
    private CityPickerActivity target;

    @UiThread
    public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
        this.target = target;

        // Throws if the view is missing from the layout or is not a LinearLayout.
        target.mLlCityList = Utils.findRequiredViewAsType(source, R.id.ll_city_list, "field 'mLlCityList'",
            LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CityPickerActivity target = this.target;
        // Calling unbind a second time throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlCityList = null;
    }
}
