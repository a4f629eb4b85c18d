/*
 * Binds a HomeFragment to its inflated layout: the constructor finds each required view under
 * source, stores it in the matching fragment field, and gives a set of views a debouncing click
 * listener that forwards to target.onViewClicked. Every view that carries a listener is also kept
 * in a private field of this binding, because six of them have no fragment field and unbind needs
 * a handle on each to detach its listener. unbind undoes the constructor once: it clears every
 * fragment field, removes every listener and drops the fragment reference. A missing view, or one
 * of the wrong class, makes the constructor throw instead of leaving a field null.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loopeer.shadow.ShadowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.ExpandTextView;
import com.misanix.liverfatstudy.ui.view.QuarterView;

/**
 * The fragment and the kept views are held only between the constructor and unbind; after unbind
 * this object refers to nothing.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  private HomeFragment target;

  /**
   * Same view as target.ivCardIns, kept here so unbind can still reach it after the fragment field
   * has been nulled.
   */
  private View cardInsView;

  private View cardTestCountView;

  private View cardStatementView;

  private View cardOneView;

  private View medicalHintView;

  /**
   * Click-only view with no field on the fragment; this reference is the only way unbind can
   * detach its listener.
   */
  private View clickViewOne;

  private View clickViewTwo;

  private View clickViewThree;

  private View clickViewFour;

  private View clickViewFive;

  private View clickViewSix;

  /**
   * Must run on the UI thread. Each Utils lookup throws IllegalStateException, quoting its
   * description string, when source has no view with that id or the view is not of the requested
   * class, so a layout missing any of these views fails here rather than later.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: findRequiredView fetches it
    // untyped, castView checks its class for the field, then the same reference is kept and wired.
    View view;
    // Plain field lookups like this one attach no listener, so they need no kept reference and
    // unbind only nulls the field.
    target.mSvConfirmationData = Utils.findRequiredViewAsType(source, R.id.sv_confirmation_data, "field 'mSvConfirmationData'", ShadowView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.llSyncDataFailure = Utils.findRequiredViewAsType(source, R.id.ll_sync_data_failure, "field 'llSyncDataFailure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_card_ins, "field 'ivCardIns' and method 'onViewClicked'");
    target.ivCardIns = Utils.castView(view, R.id.iv_card_ins, "field 'ivCardIns'", ImageView.class);
    cardInsView = view;
    // The debouncing listener ignores further clicks until the main thread has processed a
    // re-enable it posts after a click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same method; passing v is what lets that one handler tell
        // the clicked views apart.
        target.onViewClicked(v);
      }
    });
    target.tvCardVerticalLine = Utils.findRequiredViewAsType(source, R.id.tv_card_vertical_line, "field 'tvCardVerticalLine'", TextView.class);
    target.tvCardVerticalLineTwo = Utils.findRequiredViewAsType(source, R.id.tv_card_vertical_line_two, "field 'tvCardVerticalLineTwo'", TextView.class);
    target.tvCardResult = Utils.findRequiredViewAsType(source, R.id.tv_card_result, "field 'tvCardResult'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    target.tvTestCount = Utils.findRequiredViewAsType(source, R.id.tv_test_count, "field 'tvTestCount'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card_test_count, "field 'llCardTestCount' and method 'onViewClicked'");
    target.llCardTestCount = Utils.castView(view, R.id.ll_card_test_count, "field 'llCardTestCount'", LinearLayout.class);
    cardTestCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_statement, "field 'tvCardStatement' and method 'onViewClicked'");
    target.tvCardStatement = Utils.castView(view, R.id.tv_card_statement, "field 'tvCardStatement'", TextView.class);
    cardStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mExpandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandTextView'", ExpandTextView.class);
    target.tvHistoryTendency = Utils.findRequiredViewAsType(source, R.id.tv_history_tendency, "field 'tvHistoryTendency'", TextView.class);
    target.tvHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'tvHistoryCount'", TextView.class);
    target.tvHistoryLevel = Utils.findRequiredViewAsType(source, R.id.tv_history_level, "field 'tvHistoryLevel'", TextView.class);
    target.mSrlMainRefresh = Utils.findRequiredViewAsType(source, R.id.srl_main_refresh, "field 'mSrlMainRefresh'", SmartRefreshLayout.class);
    // The field and id names differ here; the lookup goes by R.id.qv_v1 and the error message by
    // the field name qvHistory.
    target.qvHistory = Utils.findRequiredViewAsType(source, R.id.qv_v1, "field 'qvHistory'", QuarterView.class);
    target.tvCardFatLevel = Utils.findRequiredViewAsType(source, R.id.tv_card_fat_level, "field 'tvCardFatLevel'", TextView.class);
    target.ivCardLiver = Utils.findRequiredViewAsType(source, R.id.iv_card_liver, "field 'ivCardLiver'", ImageView.class);
    // rlCardOne gets a listener while rlCardTwo below is bound only as a field, so taps on the
    // second card reach no handler from this binding.
    view = Utils.findRequiredView(source, R.id.rl_card_one, "field 'rlCardOne' and method 'onViewClicked'");
    target.rlCardOne = Utils.castView(view, R.id.rl_card_one, "field 'rlCardOne'", RelativeLayout.class);
    cardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCardTwo = Utils.findRequiredViewAsType(source, R.id.rl_card_two, "field 'rlCardTwo'", RelativeLayout.class);
    target.tvResultInterpret = Utils.findRequiredViewAsType(source, R.id.tv_result_interpret, "field 'tvResultInterpret'", TextView.class);
    target.ivHistoryTendency = Utils.findRequiredViewAsType(source, R.id.iv_history_tendency, "field 'ivHistoryTendency'", ImageView.class);
    target.tvCardFatLevelTwo = Utils.findRequiredViewAsType(source, R.id.tv_card_fat_level_two, "field 'tvCardFatLevelTwo'", TextView.class);
    target.tvCardResultTwo = Utils.findRequiredViewAsType(source, R.id.tv_card_result_two, "field 'tvCardResultTwo'", TextView.class);
    target.tvCardTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_card_time_two, "field 'tvCardTimeTwo'", TextView.class);
    target.ivCardLiverTwo = Utils.findRequiredViewAsType(source, R.id.iv_card_liver_two, "field 'ivCardLiverTwo'", ImageView.class);
    target.tvCardCountTwo = Utils.findRequiredViewAsType(source, R.id.tv_card_count_two, "field 'tvCardCountTwo'", TextView.class);
    target.llCardTestCountTwo = Utils.findRequiredViewAsType(source, R.id.ll_card_test_count_two, "field 'llCardTestCountTwo'", LinearLayout.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.cvQuestionnaire = Utils.findRequiredViewAsType(source, R.id.cv_questionnaire, "field 'cvQuestionnaire'", ShadowView.class);
    target.tvQuestionnaireName = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_name, "field 'tvQuestionnaireName'", TextView.class);
    target.mTvMedialAdvice = Utils.findRequiredViewAsType(source, R.id.tv_medial_advice, "field 'mTvMedialAdvice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_medical_hint, "field 'mLlMedicalHint' and method 'onViewClicked'");
    target.mLlMedicalHint = Utils.castView(view, R.id.ll_medical_hint, "field 'mLlMedicalHint'", LinearLayout.class);
    medicalHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last six views are looked up by a literal id and bound only for clicks, so the
    // description names just the method; a missing one fails with a message about onViewClicked.
    view = Utils.findRequiredView(source, 2131362210, "method 'onViewClicked'");
    clickViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362154, "method 'onViewClicked'");
    clickViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362658, "method 'onViewClicked'");
    clickViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362573, "method 'onViewClicked'");
    clickViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362142, "method 'onViewClicked'");
    clickViewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362156, "method 'onViewClicked'");
    clickViewSix = view;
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
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so unbind pairs one-to-one with the
    // constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the old view tree, so a fragment that
    // outlives its view does not keep those views reachable.
    target.mSvConfirmationData = null;
    target.mScrollView = null;
    target.llSyncDataFailure = null;
    target.ivCardIns = null;
    target.tvCardVerticalLine = null;
    target.tvCardVerticalLineTwo = null;
    target.tvCardResult = null;
    target.tvCardTime = null;
    target.tvTestCount = null;
    target.tvCardCount = null;
    target.llCardTestCount = null;
    target.tvCardStatement = null;
    target.mExpandTextView = null;
    target.tvHistoryTendency = null;
    target.tvHistoryCount = null;
    target.tvHistoryLevel = null;
    target.mSrlMainRefresh = null;
    target.qvHistory = null;
    target.tvCardFatLevel = null;
    target.ivCardLiver = null;
    target.rlCardOne = null;
    target.rlCardTwo = null;
    target.tvResultInterpret = null;
    target.ivHistoryTendency = null;
    target.tvCardFatLevelTwo = null;
    target.tvCardResultTwo = null;
    target.tvCardTimeTwo = null;
    target.ivCardLiverTwo = null;
    target.tvCardCountTwo = null;
    target.llCardTestCountTwo = null;
    target.tvErrorMsg = null;
    target.cvQuestionnaire = null;
    target.tvQuestionnaireName = null;
    target.mTvMedialAdvice = null;
    target.mLlMedicalHint = null;
    // Each listener captures target, so it is removed from its kept view before the reference is
    // dropped; a view that outlived the binding would otherwise still call into the fragment on a
    // tap.
    cardInsView.setOnClickListener(null);
    cardInsView = null;
    cardTestCountView.setOnClickListener(null);
    cardTestCountView = null;
    cardStatementView.setOnClickListener(null);
    cardStatementView = null;
    cardOneView.setOnClickListener(null);
    cardOneView = null;
    medicalHintView.setOnClickListener(null);
    medicalHintView = null;
    clickViewOne.setOnClickListener(null);
    clickViewOne = null;
    clickViewTwo.setOnClickListener(null);
    clickViewTwo = null;
    clickViewThree.setOnClickListener(null);
    clickViewThree = null;
    clickViewFour.setOnClickListener(null);
    clickViewFour = null;
    clickViewFive.setOnClickListener(null);
    clickViewFive = null;
    clickViewSix.setOnClickListener(null);
    clickViewSix = null;
  }
}
