/*
 * Fills FindFragment's five view fields from the inflated root and clears them again on unbind.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.misanix.liverfatstudy.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the view is missing or of the
    // wrong type, so the layout must contain all five ids.
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.view_pager_banner, "field 'mVpBanner'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.alBar = Utils.findRequiredViewAsType(source, R.id.al, "field 'alBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpBanner = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.alBar = null;
  }
}
