/*
 * Binds MedicalHistoryDetailActivity's rlv_medical_history RecyclerView to rlvMedicalHistory and
 * clears that field on unbind. The detail screen shares this view id because it reuses the history
 * layout.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class MedicalHistoryDetailActivity_ViewBinding implements Unbinder {

    private MedicalHistoryDetailActivity target;

    @UiThread
    public MedicalHistoryDetailActivity_ViewBinding(MedicalHistoryDetailActivity target, View source) {
        this.target = target;

        target.rlvMedicalHistory = Utils.findRequiredViewAsType(source, R.id.rlv_medical_history, "field 'rlvMedicalHistory'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalHistoryDetailActivity target = this.target;
        // A second unbind is rejected, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvMedicalHistory = null;
    }
}
