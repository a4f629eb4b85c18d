/*
 * Connects StatisticsActivity's three tab fields to their views in the source layout and routes
 * their clicks to onClickView. Each tab view is also kept in its own field so that unbind can
 * detach its listener later. unbind clears target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.CustomTabView;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  private View viewCtvWeek;

  private View viewCtvMonth;

  private View viewCtvYear;

  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and castView then requires a
    // CustomTabView. The description string names the field and method in that failure's message.
    view = Utils.findRequiredView(source, R.id.ctv_week, "field 'mCtvWeek' and method 'onClickView'");
    target.mCtvWeek = Utils.castView(view, R.id.ctv_week, "field 'mCtvWeek'", CustomTabView.class);
    viewCtvWeek = view;
    // ButterKnife's DebouncingOnClickListener calls doClick, which forwards the tapped view to
    // onClickView. The month and year tabs repeat the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_month, "field 'mCtvMonth' and method 'onClickView'");
    target.mCtvMonth = Utils.castView(view, R.id.ctv_month, "field 'mCtvMonth'", CustomTabView.class);
    viewCtvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_year, "field 'mCtvYear' and method 'onClickView'");
    target.mCtvYear = Utils.castView(view, R.id.ctv_year, "field 'mCtvYear'", CustomTabView.class);
    viewCtvYear = view;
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
    StatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtvWeek = null;
    target.mCtvMonth = null;
    target.mCtvYear = null;

    // Removing each listener drops its reference to the activity, which it holds through the final
    // target parameter.
    viewCtvWeek.setOnClickListener(null);
    viewCtvWeek = null;
    viewCtvMonth.setOnClickListener(null);
    viewCtvMonth = null;
    viewCtvYear.setOnClickListener(null);
    viewCtvYear = null;
  }
}
