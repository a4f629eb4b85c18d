/*
 * Binds the privacy screen's switch image to PrivacyActivity.mIvJoinSwitch and sends its taps to
 * onViewClicked through a debouncing listener. The same view is also kept in joinSwitchView, so
 * unbind, which may run only once, can remove the listener after clearing the activity field.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View joinSwitchView;

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once and used both as the field value and as the click target. A missing view or one
    // of the wrong class makes the lookup throw.
    view = Utils.findRequiredView(source, 2131362145, "field 'mIvJoinSwitch' and method 'onViewClicked'");
    target.mIvJoinSwitch = Utils.castView(view, 2131362145, "field 'mIvJoinSwitch'", ImageView.class);
    joinSwitchView = view;
    // Debouncing ignores repeat taps that arrive before its posted reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvJoinSwitch = null;

    // Removing the listener drops the view's reference to the activity.
    joinSwitchView.setOnClickListener(null);
    joinSwitchView = null;
  }
}
