/*
 * Binds a DetectFailedFragment's mTvErrorMsg field and sends clicks on mTvReDetect to its onClick
 * through ButterKnife's debouncing listener; unbind reverses both, once. A missing or mistyped
 * view makes the constructor throw.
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

public class DetectFailedFragment_ViewBinding implements Unbinder {
  private DetectFailedFragment target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View reDetectView;

  @UiThread
  public DetectFailedFragment_ViewBinding(final DetectFailedFragment target, View source) {
    this.target = target;

    View view;
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.mTvErrorMsg, "field 'mTvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvReDetect, "method 'onClick'");
    reDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectFailedFragment target = this.target;
    // Fails on a second call, because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvErrorMsg = null;

    // Dropping the listener releases the captured fragment from the view.
    reDetectView.setOnClickListener(null);
    reDetectView = null;
  }
}
