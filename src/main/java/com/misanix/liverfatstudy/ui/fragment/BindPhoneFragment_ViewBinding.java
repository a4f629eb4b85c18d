/*
 * Connects BindPhoneFragment's annotated fields to views in the inflated layout and routes taps on
 * four of them to onViewClicked. The constructor finds each required view by id and casts it to
 * the field's type. For clickable views it also keeps the view so unbind can detach the listener
 * later. unbind clears the target's fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private BindPhoneFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled.
   */
  private View viewBtnNext;

  private View viewIvDelete;

  private View viewTvTipsBind;

  private View viewIvTipsBind;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly before forwarding to
    // onViewClicked. This sits on top of the fragment's own ClickFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit field needs only a field, not a click listener, so it is found and cast in one
    // step.
    target.mEtPhoneNumChange = Utils.findRequiredViewAsType(source, R.id.et_phoneNum_change, "field 'mEtPhoneNumChange'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPhoneNumChange = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum_change, "field 'mTvPhoneNumChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips_bind, "field 'mTvTipsBind' and method 'onViewClicked'");
    target.mTvTipsBind = Utils.castView(view, R.id.tv_tips_bind, "field 'mTvTipsBind'", TextView.class);
    viewTvTipsBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_bind, "field 'mIvTipsBind' and method 'onViewClicked'");
    target.mIvTipsBind = Utils.castView(view, R.id.iv_tips_bind, "field 'mIvTipsBind'", ImageView.class);
    viewIvTipsBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlChangeTips = Utils.findRequiredViewAsType(source, R.id.ll_change_tips, "field 'mLlChangeTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mEtPhoneNumChange = null;
    target.mIvDelete = null;
    target.mTvPhoneNumChange = null;
    target.mTvTipsBind = null;
    target.mIvTipsBind = null;
    target.mLlChangeTips = null;

    // Listeners are removed from the stored views so they no longer reach the fragment.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvTipsBind.setOnClickListener(null);
    viewTvTipsBind = null;
    viewIvTipsBind.setOnClickListener(null);
    viewIvTipsBind = null;
  }
}
