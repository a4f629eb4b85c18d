/*
 * Binds MedicalHistoryActivity's list, no-data text and gray hint text from the layout onto its
 * fields, and clears them again on unbind. No click listeners are attached here.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class MedicalHistoryActivity_ViewBinding implements Unbinder {

    private MedicalHistoryActivity target;

    @UiThread
    public MedicalHistoryActivity_ViewBinding(MedicalHistoryActivity target, View source) {
        this.target = target;

        target.rlvMedicalHistory = Utils.findRequiredViewAsType(source, R.id.rlv_medical_history, "field 'rlvMedicalHistory'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvHintGrayData = Utils.findRequiredViewAsType(source, R.id.tv_hint_gray_data, "field 'tvHintGrayData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalHistoryActivity target = this.target;
        // Unbinding twice is rejected because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvMedicalHistory = null;
        target.tvNoData = null;
        target.tvHintGrayData = null;
    }
}
