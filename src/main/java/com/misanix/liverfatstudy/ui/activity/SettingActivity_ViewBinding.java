/*
 * Binds the settings screen's five clickable rows to one handler: each view is looked up in the
 * source view, given a debouncing listener that calls onViewClicked, and kept so unbind can detach
 * it.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

/**
 * Routes the five setting rows' clicks to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View[] clickViews;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // onViewClicked receives the clicked view, so it tells the rows apart by id; this array only
    // fixes which rows are wired.
    int[] ids = {R.id.tv_agreement, R.id.tv_privacy, R.id.tv_quit_project, R.id.tv_login_out, R.id.btn_license};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Throws if the layout has no view with that id.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
