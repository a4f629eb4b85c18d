/*
 * Binds a MineFragment to its inflated layout: the constructor fills the three display fields,
 * then gives eight menu rows a debouncing click listener that forwards to
 * MineFragment.onViewClicked, where the row is told apart by its id. The rows have no fragment
 * fields, so their views are kept here, and unbind clears the fields, detaches every listener and
 * throws if called a second time.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; a null here marks the binding as already cleared.
   */
  private MineFragment target;

  /**
   * One kept view per clickable row, held only so unbind can remove its listener.
   */
  private View personalInfoView;

  private View bindPhoneView;

  private View questionAdviceView;

  private View webViewView;

  private View checkingView;

  private View settingView;

  private View aboutView;

  private View entryMedicalView;

  /**
   * Must run on the UI thread; any lookup that finds no view, or a view of another class, throws
   * and names the field or method from its description string.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // Two of the lookups use a literal id instead of an R.id constant; the lookup and the error
    // message behave the same either way.
    target.mTvName = Utils.findRequiredViewAsType(source, 2131362257, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, 2131362103, "field 'mCivAvatar'", CircleImageView.class);
    // Only the listener is attached; nothing on the fragment refers to this view.
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'onViewClicked'");
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "method 'onViewClicked'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question_advice, "method 'onViewClicked'");
    questionAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362206, "method 'onViewClicked'");
    webViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checking, "method 'onViewClicked'");
    checkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_entry_medical, "method 'onViewClicked'");
    entryMedicalView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check instead of resetting the
    // fragment again.
    this.target = null;

    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mCivAvatar = null;
    // Each listener captures target, so it is detached before the view reference is dropped.
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    questionAdviceView.setOnClickListener(null);
    questionAdviceView = null;
    webViewView.setOnClickListener(null);
    webViewView = null;
    checkingView.setOnClickListener(null);
    checkingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    entryMedicalView.setOnClickListener(null);
    entryMedicalView = null;
  }
}
