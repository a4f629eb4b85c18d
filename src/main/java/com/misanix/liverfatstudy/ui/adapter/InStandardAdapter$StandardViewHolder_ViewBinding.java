/*
 * Binds the single EnterTextView of InStandardAdapter.StandardViewHolder from a row view by id,
 * throwing with the field name if it is missing or of another type. unbind clears it, and throws
 * if called again because target is already null.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.EnterTextView;

public class InStandardAdapter$StandardViewHolder_ViewBinding implements Unbinder {
  private InStandardAdapter.StandardViewHolder target;

  @UiThread
  public InStandardAdapter$StandardViewHolder_ViewBinding(
      InStandardAdapter.StandardViewHolder target, View source) {
    this.target = target;

    target.tvStandards = Utils.findRequiredViewAsType(source, R.id.tvStandards, "field 'tvStandards'", EnterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InStandardAdapter.StandardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStandards = null;
  }
}
