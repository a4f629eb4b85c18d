/*
 * Binds the name text and divider of MedicalHistoryAdapter.MHistoryViewHolder from a row view, and
 * unbind nulls them once.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class MedicalHistoryAdapter$MHistoryViewHolder_ViewBinding implements Unbinder {
  private MedicalHistoryAdapter.MHistoryViewHolder target;

  @UiThread
  public MedicalHistoryAdapter$MHistoryViewHolder_ViewBinding(
      MedicalHistoryAdapter.MHistoryViewHolder target, View source) {
    this.target = target;

    target.tvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'tvMedicalName'", TextView.class);
    // The divider is looked up as a plain View, since only its visibility is changed.
    target.vLine = Utils.findRequiredView(source, R.id.v_medical_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalHistoryAdapter.MHistoryViewHolder target = this.target;
    // Calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicalName = null;
    target.vLine = null;
  }
}
