/*
 * Assigns SplashActivity's agreement ViewStub from the source layout, and fails if the id is
 * missing or is not a ViewStub. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_agreement, "field 'mViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStub = null;
  }
}
