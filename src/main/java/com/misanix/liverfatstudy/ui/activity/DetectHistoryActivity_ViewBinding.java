/*
 * Binds DetectHistoryActivity's list, refresh layout, empty-state text, FAQ link and tip views
 * with ButterKnife. The FAQ link is both stored as a field and given a debounced click listener
 * that calls onClickView; unbind nulls every bound field and removes that listener.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misanix.liverfatstudy.R;

public class DetectHistoryActivity_ViewBinding implements Unbinder {
  private DetectHistoryActivity target;

  private View viewSolveFaq;

  @UiThread
  public DetectHistoryActivity_ViewBinding(final DetectHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rlvDetectHistory = Utils.findRequiredViewAsType(source, R.id.rsv_detect_history, "field 'rlvDetectHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // One lookup serves both the mTvSolveFaq field and the onClickView handler, so the error
    // message names both; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_solve_faq, "field 'mTvSolveFaq' and method 'onClickView'");
    target.mTvSolveFaq = Utils.castView(view, R.id.tv_solve_faq, "field 'mTvSolveFaq'", TextView.class);
    viewSolveFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // These lookups come after the click wiring, and a missing id still throws before the
    // constructor returns.
    target.mTvDataTips = Utils.findRequiredViewAsType(source, R.id.tv_data_tips, "field 'mTvDataTips'", TextView.class);
    target.llTipsFour = Utils.findRequiredViewAsType(source, R.id.ll_tips_four, "field 'llTipsFour'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectHistoryActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDetectHistory = null;
    target.refreshLayout = null;
    target.mTvNoData = null;
    target.mTvSolveFaq = null;
    target.mTvDataTips = null;
    target.llTipsFour = null;

    // Removing the listener drops the view's reference to the activity that the anonymous listener
    // captured.
    viewSolveFaq.setOnClickListener(null);
    viewSolveFaq = null;
  }
}
