/*
 * Connects ProvincePickerActivity's annotated fields to views in the inflated layout and sends
 * taps on the location row to onViewClicked; unbind undoes this. The constructor looks up each id
 * in the source view and fails at once if one is missing. unbind works only once, because a second
 * call finds target null and throws.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class ProvincePickerActivity_ViewBinding implements Unbinder {
  private ProvincePickerActivity target;

  private View viewRlLocation;

  @UiThread
  public ProvincePickerActivity_ViewBinding(final ProvincePickerActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_city_location, "field 'mRlLocation' and method 'onViewClicked'");
    target.mRlLocation = Utils.castView(view, R.id.rl_city_location, "field 'mRlLocation'", RelativeLayout.class);
    viewRlLocation = view;
    // The debouncing listener drops quick repeat taps before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_city_location, "field 'mTvLocation'", TextView.class);
    target.mLlAllArea = Utils.findRequiredViewAsType(source, R.id.ll_city_list, "field 'mLlAllArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvincePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLocation = null;
    target.mTvLocation = null;
    target.mLlAllArea = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
  }
}
