/*
 * Wires the mBtnBack view of a DetectErrorFragment to its onClickView through ButterKnife's
 * debouncing listener, and unbinds it once. No field of the fragment is set; only the button is
 * kept, for unbind.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class DetectErrorFragment_ViewBinding implements Unbinder {
  private DetectErrorFragment target;

  private View btnBackView;

  @UiThread
  public DetectErrorFragment_ViewBinding(final DetectErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBtnBack, "method 'onClickView'");
    btnBackView = view;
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
    DetectErrorFragment target = this.target;
    // A second unbind call throws here, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the listener lets the button drop its reference to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
