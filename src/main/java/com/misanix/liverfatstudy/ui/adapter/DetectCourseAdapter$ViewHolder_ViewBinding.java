/*
 * Fills DetectCourseAdapter.ViewHolder's tip, image and tip-content fields from a row view, and
 * unbind clears them. ButterKnife.bind in the holder's constructor creates it.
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

public class DetectCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetectCourseAdapter.ViewHolder target;

  @UiThread
  public DetectCourseAdapter$ViewHolder_ViewBinding(DetectCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, so item_detect_course must contain all three
    // views.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
    target.mIvDetectCourse = Utils.findRequiredViewAsType(source, R.id.ivDetectCourse, "field 'mIvDetectCourse'", ImageView.class);
    target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.tvTipsContent, "field 'mTvTipsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectCourseAdapter.ViewHolder target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mIvDetectCourse = null;
    target.mTvTipsContent = null;
  }
}
