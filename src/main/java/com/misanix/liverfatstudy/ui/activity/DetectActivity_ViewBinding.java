/*
 * Binds DetectActivity's views with ButterKnife. The constructor looks up the loading image and
 * the course link in the source view, and sends debounced clicks on the link to
 * DetectActivity.onClick; unbind reverses this once.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class DetectActivity_ViewBinding implements Unbinder {
  private DetectActivity target;

  private View viewCourse;

  @UiThread
  public DetectActivity_ViewBinding(final DetectActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has another type, and the message names
    // the field or method.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_course, "method 'onClick'");
    viewCourse = view;
    // DebouncingOnClickListener drops clicks that come before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;

    // Removing the listener drops the view's reference back to the activity, which the anonymous
    // listener holds.
    viewCourse.setOnClickListener(null);
    viewCourse = null;
  }
}
