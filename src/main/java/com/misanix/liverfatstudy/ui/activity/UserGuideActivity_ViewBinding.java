/*
 * Fills UserGuideActivity's pager, indicator row and begin-button fields from a root view, and
 * unbind clears them again. A binding can be unbound once.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so the layout must contain all three
    // ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.llGuideIndicators = Utils.findRequiredViewAsType(source, R.id.llGuideIndicators, "field 'llGuideIndicators'", LinearLayout.class);
    target.tvGuideBegin = Utils.findRequiredViewAsType(source, R.id.tvGuideBegin, "field 'tvGuideBegin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.llGuideIndicators = null;
    target.tvGuideBegin = null;
  }
}
