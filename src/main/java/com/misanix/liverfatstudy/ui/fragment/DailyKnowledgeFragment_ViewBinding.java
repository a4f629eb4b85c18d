/*
 * Binds the recycler view and the RecyclerIndicator of a DailyKnowledgeFragment's layout into its
 * fields, and clears them again, as a ButterKnife Unbinder. The constructor looks both views up in
 * the given root view and throws if either id is missing or has another type.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.recycler.RecyclerIndicator;

public class DailyKnowledgeFragment_ViewBinding implements Unbinder {
  private DailyKnowledgeFragment target;

  @UiThread
  public DailyKnowledgeFragment_ViewBinding(DailyKnowledgeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerIndicator = Utils.findRequiredViewAsType(source, R.id.homepage_ll, "field 'mRecyclerIndicator'", RecyclerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyKnowledgeFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerIndicator = null;
  }
}
