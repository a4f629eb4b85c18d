/*
 * Binds the four views of DeviceAdapter.DeviceViewHolder from a row view, and clears them again on
 * unbind. Each id is looked up in the given root view. unbind can run only once, since it nulls
 * target and a second call then throws.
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

public class DeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.DeviceViewHolder target;

  @UiThread
  public DeviceAdapter$DeviceViewHolder_ViewBinding(DeviceAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.ivDeviceConnected = Utils.findRequiredViewAsType(source, R.id.ivDeviceConnected, "field 'ivDeviceConnected'", ImageView.class);
    target.tvConnectedDevice = Utils.findRequiredViewAsType(source, R.id.tvConnectedDevice, "field 'tvConnectedDevice'", TextView.class);
    target.tvConnectedDescribe = Utils.findRequiredViewAsType(source, R.id.tvConnectedDescribe, "field 'tvConnectedDescribe'", TextView.class);
    // The divider line is kept as a plain View, so it is looked up without a type check. The other
    // three are cast to their declared types and throw, naming the field, if missing or mistyped.
    target.vDeviceConnectedLine = Utils.findRequiredView(source, R.id.vDeviceConnectedLine, "field 'vDeviceConnectedLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivDeviceConnected = null;
    target.tvConnectedDevice = null;
    target.tvConnectedDescribe = null;
    target.vDeviceConnectedLine = null;
  }
}
