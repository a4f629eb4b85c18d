/*
 * Binds QuestionnaireActivity's views for ButterKnife. The constructor looks up each view by id
 * inside source and stores it in the activity's field. It also routes clicks on both navigation
 * buttons to onViewClick through a DebouncingOnClickListener, which drops a click that follows too
 * soon after another. unbind clears those fields and removes both click listeners; it can run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.QuestionListView;
import com.misanix.liverfatstudy.ui.view.QuestionScoreView;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  private QuestionnaireActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View viewLastQuestion;

  private View viewNextQuestion;

  @UiThread
  public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.mTvQuestionnaireTitle = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_title, "field 'mTvQuestionnaireTitle'", TextView.class);
    target.mTvQuestionnaireDescription = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_description, "field 'mTvQuestionnaireDescription'", TextView.class);
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'mTvQuestionTitle'", TextView.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mTvQuestionPrompt = Utils.findRequiredViewAsType(source, R.id.tv_question_prompt, "field 'mTvQuestionPrompt'", TextView.class);
    target.mLvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'mLvQuestion'", QuestionListView.class);
    target.mViewScore = Utils.findRequiredViewAsType(source, R.id.view_score, "field 'mViewScore'", QuestionScoreView.class);
    // Each button is found once as a plain view, so the same view gets both the field assignment
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_last_question, "field 'mBtnLastQuestion' and method 'onViewClick'");
    target.mBtnLastQuestion = Utils.castView(view, R.id.btn_last_question, "field 'mBtnLastQuestion'", TextView.class);
    viewLastQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_question, "field 'mBtnNextQuestion' and method 'onViewClick'");
    target.mBtnNextQuestion = Utils.castView(view, R.id.btn_next_question, "field 'mBtnNextQuestion'", TextView.class);
    viewNextQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lvAnswer = Utils.findRequiredViewAsType(source, R.id.lv_answer, "field 'lvAnswer'", QuestionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.mTvQuestionnaireTitle = null;
    target.mTvQuestionnaireDescription = null;
    target.mTvQuestionTitle = null;
    target.mTvQuestionType = null;
    target.mTvQuestionPrompt = null;
    target.mLvQuestion = null;
    target.mViewScore = null;
    target.mBtnLastQuestion = null;
    target.mBtnNextQuestion = null;
    target.lvAnswer = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    viewLastQuestion.setOnClickListener(null);
    viewLastQuestion = null;
    viewNextQuestion.setOnClickListener(null);
    viewNextQuestion = null;
  }
}
