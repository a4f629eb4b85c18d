/*
 * Binds the image, name text and description text of SupportDeviceAdapter.SupportViewHolder from a
 * row view. unbind nulls all three fields and may run only once.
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

public class SupportDeviceAdapter$SupportViewHolder_ViewBinding implements Unbinder {
  private SupportDeviceAdapter.SupportViewHolder target;

  @UiThread
  public SupportDeviceAdapter$SupportViewHolder_ViewBinding(
      SupportDeviceAdapter.SupportViewHolder target, View source) {
    this.target = target;

    // Each lookup checks the view type and throws on a missing id or a wrong type.
    target.ivDeviceSupport = Utils.findRequiredViewAsType(source, R.id.iv_device_support, "field 'ivDeviceSupport'", ImageView.class);
    target.tvSupportDevice = Utils.findRequiredViewAsType(source, R.id.tv_support_device, "field 'tvSupportDevice'", TextView.class);
    target.tvSupportDescribe = Utils.findRequiredViewAsType(source, R.id.tv_support_describe, "field 'tvSupportDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportDeviceAdapter.SupportViewHolder target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceSupport = null;
    target.tvSupportDevice = null;
    target.tvSupportDescribe = null;
  }
}
