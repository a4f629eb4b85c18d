/*
 * Connects an EntryMedicalActivity's view fields to the views under a layout root, and wires two
 * clickable views to the activity's onViewClicked handler. The constructor looks up each view by
 * id and casts it to the field's type. It keeps the two clickable views so that unbind can detach
 * their listeners later. unbind can run only once after the constructor, because a second call
 * throws.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EntryMedicalActivity_ViewBinding implements Unbinder {
  private EntryMedicalActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field is nulled
   * separately.
   */
  private View viewCvMedicalHistory;

  private View viewTvScanText;

  @UiThread
  public EntryMedicalActivity_ViewBinding(final EntryMedicalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the view is missing or has another type; the quoted
    // text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, 2131362610, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, 2131362507, "field 'tvAge'", TextView.class);
    target.rlvMedical = Utils.findRequiredViewAsType(source, 2131362369, "field 'rlvMedical'", RecyclerView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // stored for unbind.
    view = Utils.findRequiredView(source, 2131361978, "field 'cvMedicalHistory' and method 'onViewClicked'");
    target.cvMedicalHistory = Utils.castView(view, 2131361978, "field 'cvMedicalHistory'", CardView.class);
    viewCvMedicalHistory = view;
    // The debouncing listener drops a tap that comes too soon after the previous one. Both
    // clickable views share one handler, which tells them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMedicalHistory = Utils.findRequiredViewAsType(source, 2131362604, "field 'tvMedicalHistory'", TextView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, 2131362649, "field 'tvScanTitle'", TextView.class);
    target.tvPicExample = Utils.findRequiredViewAsType(source, 2131362600, "field 'tvPicExample'", TextView.class);
    target.tvScanAdvice = Utils.findRequiredViewAsType(source, 2131362647, "field 'tvScanAdvice'", TextView.class);
    view = Utils.findRequiredView(source, 2131362648, "field 'tvScanText' and method 'onViewClicked'");
    target.tvScanText = Utils.castView(view, 2131362648, "field 'tvScanText'", TextView.class);
    viewTvScanText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsvScroll = Utils.findRequiredViewAsType(source, 2131362308, "field 'nsvScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryMedicalActivity target = this.target;
    // target is nulled before any field is cleared, so a later call fails here and never touches a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAge = null;
    target.rlvMedical = null;
    target.cvMedicalHistory = null;
    target.tvMedicalHistory = null;
    target.tvScanTitle = null;
    target.tvPicExample = null;
    target.tvScanAdvice = null;
    target.tvScanText = null;
    target.nsvScroll = null;

    // Removing the listeners drops the anonymous classes that still hold the final target
    // reference.
    viewCvMedicalHistory.setOnClickListener(null);
    viewCvMedicalHistory = null;
    viewTvScanText.setOnClickListener(null);
    viewTvScanText = null;
  }
}
