/*
 * Looks up SupportDeviceActivity's pager, description text, indicator and buy button in the source
 * layout and assigns each to its field. Buy-button clicks go to onClickView through ButterKnife's
 * DebouncingOnClickListener. unbind nulls those fields and detaches the listener; it clears target
 * first, so calling it twice throws IllegalStateException.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.CircleIndicatorView;

public class SupportDeviceActivity_ViewBinding implements Unbinder {
  private SupportDeviceActivity target;

  private View viewBuyDevice;

  @UiThread
  public SupportDeviceActivity_ViewBinding(final SupportDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field description, if the id is missing or the
    // view has another type.
    target.vpDeviceImg = Utils.findRequiredViewAsType(source, R.id.vp_device_img, "field 'vpDeviceImg'", ViewPager.class);
    target.tvDeviceContent = Utils.findRequiredViewAsType(source, R.id.tv_device_content, "field 'tvDeviceContent'", TextView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", CircleIndicatorView.class);
    // The buy button is fetched untyped first so the same view can be stored, cast to TextView,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_device, "field 'tvBuyDevice' and method 'onClickView'");
    target.tvBuyDevice = Utils.castView(view, R.id.tv_buy_device, "field 'tvBuyDevice'", TextView.class);
    // Kept so that unbind can remove the click listener, which holds the target activity.
    viewBuyDevice = view;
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
    SupportDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDeviceImg = null;
    target.tvDeviceContent = null;
    target.indicatorView = null;
    target.tvBuyDevice = null;

    viewBuyDevice.setOnClickListener(null);
    viewBuyDevice = null;
  }
}
