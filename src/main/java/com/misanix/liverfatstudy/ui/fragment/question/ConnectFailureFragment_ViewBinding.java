/*
 * Looks up the four EnterTextView description views of ConnectFailureFragment by id in an inflated
 * layout and assigns them to its fields; unbind undoes this once.
 */
package com.misanix.liverfatstudy.ui.fragment.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.EnterTextView;

public class ConnectFailureFragment_ViewBinding implements Unbinder {
  private ConnectFailureFragment target;

  @UiThread
  public ConnectFailureFragment_ViewBinding(ConnectFailureFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not an EnterTextView, stops binding with an error, so the
    // layout must declare all four.
    target.tvQuestionDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_question_description1, "field 'tvQuestionDescription1'", EnterTextView.class);
    target.tvQuestionDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_question_description2, "field 'tvQuestionDescription2'", EnterTextView.class);
    target.tvQuestionDescription3 = Utils.findRequiredViewAsType(source, R.id.tv_question_description3, "field 'tvQuestionDescription3'", EnterTextView.class);
    target.tvQuestionDescription4 = Utils.findRequiredViewAsType(source, R.id.tv_question_description4, "field 'tvQuestionDescription4'", EnterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target and nulling it before clearing the fields makes any second unbind call
    // throw instead of silently repeating.
    ConnectFailureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionDescription1 = null;
    target.tvQuestionDescription2 = null;
    target.tvQuestionDescription3 = null;
    target.tvQuestionDescription4 = null;
  }
}
