/*
 * Binds the image and instruction text of ShowCorrectAdapter.CorrectViewHolder from a row view.
 * unbind clears both fields once and refuses a second call.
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

public class ShowCorrectAdapter$CorrectViewHolder_ViewBinding implements Unbinder {
  private ShowCorrectAdapter.CorrectViewHolder target;

  @UiThread
  public ShowCorrectAdapter$CorrectViewHolder_ViewBinding(
      ShowCorrectAdapter.CorrectViewHolder target, View source) {
    this.target = target;

    target.ivCorrectImg = Utils.findRequiredViewAsType(source, R.id.iv_correct_img, "field 'ivCorrectImg'", ImageView.class);
    // The lookup throws if the id is absent or the view is not a TextView.
    target.tvCorrectIns = Utils.findRequiredViewAsType(source, R.id.tv_correct_ins, "field 'tvCorrectIns'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCorrectAdapter.CorrectViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCorrectImg = null;
    target.tvCorrectIns = null;
  }
}
