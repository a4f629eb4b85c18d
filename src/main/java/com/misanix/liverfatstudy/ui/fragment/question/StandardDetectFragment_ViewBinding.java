/*
 * Binds the rlv_show_correct RecyclerView into the field of StandardDetectFragment, failing at
 * once if the view is missing or of another type. unbind clears it once, and a second unbind
 * throws IllegalStateException.
 */
package com.misanix.liverfatstudy.ui.fragment.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class StandardDetectFragment_ViewBinding implements Unbinder {
  private StandardDetectFragment target;

  @UiThread
  public StandardDetectFragment_ViewBinding(StandardDetectFragment target, View source) {
    this.target = target;

    target.rlvShowCorrect = Utils.findRequiredViewAsType(source, R.id.rlv_show_correct, "field 'rlvShowCorrect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardDetectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding the RecyclerView after its views are
    // released.
    target.rlvShowCorrect = null;
  }
}
