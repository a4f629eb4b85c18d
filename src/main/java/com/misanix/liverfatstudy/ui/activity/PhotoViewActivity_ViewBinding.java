/*
 * Looks up vp_img by resource id and stores it in PhotoViewActivity's mVpImg field. The lookup
 * throws if the view is missing or is not a PhotoViewPager. unbind clears that field and may be
 * called only once.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.ui.view.PhotoViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    target.mVpImg = Utils.findRequiredViewAsType(source, 2131362709, "field 'mVpImg'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpImg = null;
  }
}
