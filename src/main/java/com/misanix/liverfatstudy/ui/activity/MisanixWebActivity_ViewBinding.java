/*
 * Binds the two required views of MisanixWebActivity by id from the source view into its fields,
 * failing if either is missing or has the wrong type; unbind clears both fields and may run only
 * once.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.RefreshWebView;

public class MisanixWebActivity_ViewBinding implements Unbinder {
  private MisanixWebActivity target;

  @UiThread
  public MisanixWebActivity_ViewBinding(MisanixWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", RefreshWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MisanixWebActivity target = this.target;
    // A second unbind throws because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
