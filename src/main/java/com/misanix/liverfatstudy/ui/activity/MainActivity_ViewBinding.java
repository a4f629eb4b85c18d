/*
 * Wires MainActivity's views: tabLayout, container and mLavDetect are looked up, type-checked and
 * written into the activity's fields. Five clickable views, the four tabs and the view found by
 * 2131361895, each get a DebouncingOnClickListener that forwards to onViewClicked, which branches
 * on the view id. unbind reverses this: it nulls the three fields on the activity, removes each
 * click listener and drops the stored views.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.ocr.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;
  private View view2131361962;
  private View view2131361961;
  private View view2131361960;
  private View view2131361963;
  private View view2131361895;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType fails binding when a view is missing or has the wrong class, so the
    // layout must provide all three.
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    activity.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    activity.mLavDetect = Utils.findRequiredViewAsType(source, R.id.lavDetect, "field 'mLavDetect'", LottieAnimationView.class);
    // Each clickable view is kept in its own field so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.homeTab, "method 'onViewClicked'");
    view2131361962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.findTab, "method 'onViewClicked'");
    view2131361961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.devicesTab, "method 'onViewClicked'");
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineTab, "method 'onViewClicked'");
    view2131361963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // Taps on this view reach onViewClicked like the tabs do, and that method acts only on the ids
    // it lists.
    view = Utils.findRequiredView(source, 2131361895, "method 'onViewClicked'");
    view2131361895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The activity is kept in a local before the field is nulled so its view fields can still be
    // cleared, and a second unbind throws.
    MainActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.tabLayout = null;
    target.container = null;
    target.mLavDetect = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131361962.setOnClickListener(null);
    view2131361962 = null;
    view2131361961.setOnClickListener(null);
    view2131361961 = null;
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
    view2131361895.setOnClickListener(null);
    view2131361895 = null;
  }
}
