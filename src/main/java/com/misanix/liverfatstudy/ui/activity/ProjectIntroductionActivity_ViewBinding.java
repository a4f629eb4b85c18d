/*
 * Attaches a debouncing click listener that calls ProjectIntroductionActivity.onClickView, and
 * gives the activity no field for the view. joinView keeps the only reference, so unbind, which
 * may run once, can detach the listener. That also lets the view drop its hold on the activity.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProjectIntroductionActivity_ViewBinding implements Unbinder {
  private ProjectIntroductionActivity target;

  private View joinView;

  @UiThread
  public ProjectIntroductionActivity_ViewBinding(final ProjectIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, 2131361908, "method 'onClickView'");
    joinView = view;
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
    ProjectIntroductionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    joinView.setOnClickListener(null);
    joinView = null;
  }
}
