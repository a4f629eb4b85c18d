/*
 * Wires the seven views of one detection-history row into a
 * DetectHistoryAdapter.HistoryViewHolder, and releases them again on unbind. The constructor looks
 * each view up by id inside the row's root view. unbind can run only once, because it sets target
 * to null and a second call then throws.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class DetectHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private DetectHistoryAdapter.HistoryViewHolder target;

  @UiThread
  public DetectHistoryAdapter$HistoryViewHolder_ViewBinding(
      DetectHistoryAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field if the layout lacks the id
    // or the view has another type. A layout edit that drops an id therefore breaks when the
    // holder is created, not when it is bound.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvHistoryBfr = Utils.findRequiredViewAsType(source, R.id.tvHistoryBfr, "field 'tvHistoryBfr'", TextView.class);
    target.tvHistoryWeight = Utils.findRequiredViewAsType(source, R.id.tvHistoryWeight, "field 'tvHistoryWeight'", TextView.class);
    target.tvHistoryTime = Utils.findRequiredViewAsType(source, R.id.tvHistoryTime, "field 'tvHistoryTime'", TextView.class);
    target.ivHistoryActive = Utils.findRequiredViewAsType(source, R.id.ivHistoryActive, "field 'ivHistoryActive'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectHistoryAdapter.HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, so a repeated unbind is caught
    // by the check above.
    this.target = null;

    target.tvResult = null;
    target.tvHistoryBfr = null;
    target.tvHistoryWeight = null;
    target.tvHistoryTime = null;
    target.ivHistoryActive = null;
    target.ivArrow = null;
    target.tvLevel = null;
  }
}
