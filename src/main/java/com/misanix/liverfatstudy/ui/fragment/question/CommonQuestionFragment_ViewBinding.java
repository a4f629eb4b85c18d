/*
 * Connects the three view fields of CommonQuestionFragment to the views with matching ids in an
 * inflated layout. unbind clears them again so the fragment stops referring to those views.
 */
package com.misanix.liverfatstudy.ui.fragment.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class CommonQuestionFragment_ViewBinding implements Unbinder {
  private CommonQuestionFragment target;

  @UiThread
  public CommonQuestionFragment_ViewBinding(CommonQuestionFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another type, so
    // the layout and the field types must agree.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.rlvQuestionAdvice = Utils.findRequiredViewAsType(source, R.id.rlv_question_advice, "field 'rlvQuestionAdvice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvAdvice = null;
    target.rlvQuestionAdvice = null;
  }
}
