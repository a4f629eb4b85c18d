/*
 * Connects a DetectResultFragment to its layout as a ButterKnife Unbinder. The constructor fills
 * fifteen view fields and attaches a debouncing click listener to ivCardIns and tvCardStatement,
 * both calling onViewClicked; unbind nulls every field, detaches both listeners, and can run only
 * once.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.ExpandTextView;

public class DetectResultFragment_ViewBinding implements Unbinder {
  private DetectResultFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners; tvCardStatement
   * has no field in the fragment.
   */
  private View cardInsView;

  private View cardStatementView;

  @UiThread
  public DetectResultFragment_ViewBinding(final DetectResultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from the
    // source view, so the layout must contain every id below.
    target.rlCardOne = Utils.findRequiredViewAsType(source, R.id.rlCardOne, "field 'rlCardOne'", RelativeLayout.class);
    // ivCardIns serves as both a field and a click target, so it is found once as a plain View,
    // then cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ivCardIns, "field 'ivCardIns' and method 'onViewClicked'");
    // castView fails if the view is not an ImageView.
    target.ivCardIns = Utils.castView(view, R.id.ivCardIns, "field 'ivCardIns'", ImageView.class);
    cardInsView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until its posted reset runs on
    // the main thread, before the fragment's own MultiClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardVerticalLine = Utils.findRequiredViewAsType(source, R.id.tvCardVerticalLine, "field 'tvCardVerticalLine'", TextView.class);
    target.tvCardFatLevel = Utils.findRequiredViewAsType(source, R.id.tvCardFatLevel, "field 'tvCardFatLevel'", TextView.class);
    target.tvCardResult = Utils.findRequiredViewAsType(source, R.id.tvCardResult, "field 'tvCardResult'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tvCardTime, "field 'tvCardTime'", TextView.class);
    target.ivCardLiver = Utils.findRequiredViewAsType(source, R.id.ivCardLiver, "field 'ivCardLiver'", ImageView.class);
    target.tvResultInterpret = Utils.findRequiredViewAsType(source, R.id.tvResultInterpret, "field 'tvResultInterpret'", TextView.class);
    target.mExpandTextView = Utils.findRequiredViewAsType(source, R.id.mExpandTextView, "field 'mExpandTextView'", ExpandTextView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.mTvCurrent, "field 'mTvCurrent'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.mTvWeight, "field 'mTvWeight'", TextView.class);
    target.mTvBfr = Utils.findRequiredViewAsType(source, R.id.mTvBfr, "field 'mTvBfr'", TextView.class);
    target.mIvWeight = Utils.findRequiredViewAsType(source, R.id.mIvWeight, "field 'mIvWeight'", ImageView.class);
    target.mIvBfr = Utils.findRequiredViewAsType(source, R.id.mIvBfr, "field 'mIvBfr'", ImageView.class);
    target.llCardTestCount = Utils.findRequiredViewAsType(source, R.id.llCardTestCount, "field 'llCardTestCount'", LinearLayout.class);
    // Only the listener is needed for the statement link, so no cast is made.
    view = Utils.findRequiredView(source, R.id.tvCardStatement, "method 'onViewClicked'");
    cardStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectResultFragment target = this.target;
    // A second unbind throws here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCardOne = null;
    target.ivCardIns = null;
    target.tvCardVerticalLine = null;
    target.tvCardFatLevel = null;
    target.tvCardResult = null;
    target.tvCardTime = null;
    target.ivCardLiver = null;
    target.tvResultInterpret = null;
    target.mExpandTextView = null;
    target.mTvCurrent = null;
    target.mTvWeight = null;
    target.mTvBfr = null;
    target.mIvWeight = null;
    target.mIvBfr = null;
    target.llCardTestCount = null;

    // Detaching the listeners releases the anonymous classes that hold the fragment.
    cardInsView.setOnClickListener(null);
    cardInsView = null;
    cardStatementView.setOnClickListener(null);
    cardStatementView = null;
  }
}
