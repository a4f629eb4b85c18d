/*
 * Connects a DataExceptionFragment to its layout as a ButterKnife Unbinder: the constructor fills
 * the two text fields and routes btnBack clicks to onClickView, and unbind undoes both. Each
 * lookup throws if its id is missing or of the wrong type.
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

public class DataExceptionFragment_ViewBinding implements Unbinder {
  private DataExceptionFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnBackView;

  @UiThread
  public DataExceptionFragment_ViewBinding(final DataExceptionFragment target, View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.mTvTips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickView'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataExceptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTips = null;

    // Removing the listener drops the view's reference to the anonymous class that captured the
    // fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
