/*
 * Links the login button to LoginActivity.onClick through a DebouncingOnClickListener and removes
 * that link in unbind; findRequiredView fails binding when the layout has no btn_login.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huawei.ocr.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;
  private View view2131361910;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View source) {
    this.activity = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131361910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind throws, so each binding may be unbound only once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    view2131361910.setOnClickListener(null);
    view2131361910 = null;
  }
}
