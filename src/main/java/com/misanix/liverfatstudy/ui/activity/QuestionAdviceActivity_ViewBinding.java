/*
 * Connects QuestionAdviceActivity's annotated fields to views in the inflated layout. It sends
 * taps on the commit button, the six question-type labels and the messaging button to the
 * activity's single onViewClicked, which tells them apart by id. Each private View field keeps a
 * clicked view so unbind can detach its listener. The constructor fails at once on any missing id.
 * unbind works only once: it clears the target, nulls every bound field and removes every
 * listener, and a second call throws.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class QuestionAdviceActivity_ViewBinding implements Unbinder {
  private QuestionAdviceActivity target;

  /**
   * These views are kept so unbind can remove the click listeners set on them.
   */
  private View viewBtnCommit;
  private View viewTypeOne;
  private View viewTypeTwo;
  private View viewTypeThree;
  private View viewTypeFour;
  private View viewTypeFive;
  private View viewTypeSix;
  private View viewGotoWechat;

  @UiThread
  public QuestionAdviceActivity_ViewBinding(final QuestionAdviceActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from the layout.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_advice_content, "field 'mEtContent'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_advice_contact, "field 'mEtContact'", EditText.class);
    // The commit button is both a bound field and a click source, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    // Debouncing drops quick repeat taps before they reach the activity, on top of the activity's
    // own ClickFilter check on commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlType1 = Utils.findRequiredViewAsType(source, R.id.ll_question_type1, "field 'mLlType1'", LinearLayout.class);
    target.mLlType2 = Utils.findRequiredViewAsType(source, R.id.ll_question_type2, "field 'mLlType2'", LinearLayout.class);
    target.mWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'mWechatNumber'", TextView.class);
    target.mCbCommitLog = Utils.findRequiredViewAsType(source, R.id.cb_commit_log, "field 'mCbCommitLog'", CheckBox.class);
    // The type labels are click sources only; the activity gets the tapped label from the View
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_question_type_one, "method 'onViewClicked'");
    viewTypeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_type_two, "method 'onViewClicked'");
    viewTypeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_type_three, "method 'onViewClicked'");
    viewTypeThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_type_four, "method 'onViewClicked'");
    viewTypeFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_type_five, "method 'onViewClicked'");
    viewTypeFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_type_six, "method 'onViewClicked'");
    viewTypeSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The messaging button likewise has no activity field and calls the same handler.
    view = Utils.findRequiredView(source, R.id.btn_goto_wechat, "method 'onViewClicked'");
    viewGotoWechat = view;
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
    QuestionAdviceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so activity code that runs later sees null views.
    target.mEtContent = null;
    target.mEtContact = null;
    target.mBtnCommit = null;
    target.mLlType1 = null;
    target.mLlType2 = null;
    target.mWechatNumber = null;
    target.mCbCommitLog = null;

    // Removing each listener breaks the link from that view back to the activity through the
    // anonymous listener.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTypeOne.setOnClickListener(null);
    viewTypeOne = null;
    viewTypeTwo.setOnClickListener(null);
    viewTypeTwo = null;
    viewTypeThree.setOnClickListener(null);
    viewTypeThree = null;
    viewTypeFour.setOnClickListener(null);
    viewTypeFour = null;
    viewTypeFive.setOnClickListener(null);
    viewTypeFive = null;
    viewTypeSix.setOnClickListener(null);
    viewTypeSix = null;
    viewGotoWechat.setOnClickListener(null);
    viewGotoWechat = null;
  }
}
