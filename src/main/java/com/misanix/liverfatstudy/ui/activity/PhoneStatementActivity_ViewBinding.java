/*
 * Looks up tv_jump by resource id and stores it in PhoneStatementActivity's tvJump field. The
 * lookup throws if the view is missing or is not a TextView. unbind clears that field and may be
 * called only once.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhoneStatementActivity_ViewBinding implements Unbinder {
  private PhoneStatementActivity target;

  @UiThread
  public PhoneStatementActivity_ViewBinding(PhoneStatementActivity target, View source) {
    this.target = target;

    target.tvJump = Utils.findRequiredViewAsType(source, 2131362590, "field 'tvJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneStatementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJump = null;
  }
}
