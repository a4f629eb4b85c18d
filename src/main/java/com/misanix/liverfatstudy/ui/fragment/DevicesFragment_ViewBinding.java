/*
 * Connects DevicesFragment's annotated fields to views in the inflated layout, found by resource
 * id, and routes taps on tv_buy_device to onClickView through a debouncing listener. unbind
 * reverses this: it nulls the fields and detaches the listener, and it may be called only once.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View viewBuyDevice;

  @UiThread
  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    View view;
    target.rlvDeviceList = Utils.findRequiredViewAsType(source, R.id.rlv_device_list, "field 'rlvDeviceList'", RecyclerView.class);
    // findRequiredView fails immediately if the id is missing, and the message names both the
    // field and the click method it serves.
    view = Utils.findRequiredView(source, R.id.tv_buy_device, "field 'tvBuyDevice' and method 'onClickView'");
    target.tvBuyDevice = Utils.castView(view, R.id.tv_buy_device, "field 'tvBuyDevice'", TextView.class);
    viewBuyDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvHealthConnected = Utils.findRequiredViewAsType(source, R.id.tv_health_connected, "field 'tvHealthConnected'", TextView.class);
    target.tvDeviceSupport = Utils.findRequiredViewAsType(source, R.id.tv_device_support, "field 'tvDeviceSupport'", TextView.class);
    target.rlvDeviceSupport = Utils.findRequiredViewAsType(source, R.id.rlv_device_support, "field 'rlvDeviceSupport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesFragment target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDeviceList = null;
    target.tvBuyDevice = null;
    target.tvHealthConnected = null;
    target.tvDeviceSupport = null;
    target.rlvDeviceSupport = null;

    // Removing the listener stops a late tap from reaching the fragment after its fields have been
    // nulled.
    viewBuyDevice.setOnClickListener(null);
    viewBuyDevice = null;
  }
}
