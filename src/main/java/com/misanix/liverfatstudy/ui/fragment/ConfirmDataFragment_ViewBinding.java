/*
 * Binds the three text fields of ConfirmDataFragment and sends taps on the upload and cancel views
 * to onClickView. The fragment has no fields for those two clickable views, so they are kept here
 * only so unbind can remove their listeners. unbind also nulls the text fields and throws if
 * called twice.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class ConfirmDataFragment_ViewBinding implements Unbinder {
  private ConfirmDataFragment target;

  private View viewConfirmUpload;

  private View viewCancel;

  @UiThread
  public ConfirmDataFragment_ViewBinding(final ConfirmDataFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    // Click-only view: found without a cast because no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_confirm_upload, "method 'onClickView'");
    viewConfirmUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cancel, "method 'onClickView'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvTime = null;
    target.mTvWeight = null;

    // Detaching both listeners drops their references to the fragment.
    viewConfirmUpload.setOnClickListener(null);
    viewConfirmUpload = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
