/*
 * Binds DetectCourseActivity's course list and its confirm button with ButterKnife. Debounced
 * clicks on the button go to DetectCourseActivity.onClick until unbind clears the references.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class DetectCourseActivity_ViewBinding implements Unbinder {
  private DetectCourseActivity target;

  private View viewKnown;

  @UiThread
  public DetectCourseActivity_ViewBinding(final DetectCourseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_course is missing from the layout or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_known, "method 'onClick'");
    viewKnown = view;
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
    DetectCourseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the view's reference back to the activity.
    viewKnown.setOnClickListener(null);
    viewKnown = null;
  }
}
