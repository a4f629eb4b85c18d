/*
 * Connects ExpertTeamFragment's four image fields to views in the inflated layout by resource id.
 * It also routes taps on four views to onViewClicked, each through its own debouncing listener.
 * iv_introduction is both a bound field and a click source, while tv_expert_team, tv_intro_button
 * and btn_download are used for clicks only. unbind nulls the fields, detaches all four listeners
 * and refuses a second call.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class ExpertTeamFragment_ViewBinding implements Unbinder {
  private ExpertTeamFragment target;

  /**
   * Each of these four fields keeps a clicked view only so that unbind can remove its listener
   * afterwards.
   */
  private View viewIntroduction;

  private View viewExpertTeam;

  private View viewIntroButton;

  private View viewDownload;

  @UiThread
  public ExpertTeamFragment_ViewBinding(final ExpertTeamFragment target, View source) {
    this.target = target;

    View view;
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mIvExpertTeam = Utils.findRequiredViewAsType(source, R.id.iv_expert_team, "field 'mIvExpertTeam'", ImageView.class);
    // One lookup serves both the mIvIntroduction field and its click listener, so the id is
    // resolved once for both.
    view = Utils.findRequiredView(source, R.id.iv_introduction, "field 'mIvIntroduction' and method 'onViewClicked'");
    target.mIvIntroduction = Utils.castView(view, R.id.iv_introduction, "field 'mIvIntroduction'", ImageView.class);
    viewIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvDownloadBg = Utils.findRequiredViewAsType(source, R.id.iv_download_bg, "field 'mIvDownloadBg'", ImageView.class);
    // This view has no field in the fragment. Its lookup exists only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_expert_team, "method 'onViewClicked'");
    viewExpertTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro_button, "method 'onViewClicked'");
    viewIntroButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The download button also goes through onViewClicked, where its id picks the branch that
    // opens the external app.
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
    viewDownload = view;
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
    ExpertTeamFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQrCode = null;
    target.mIvExpertTeam = null;
    target.mIvIntroduction = null;
    target.mIvDownloadBg = null;

    // Each listener is removed before the reference to its view is dropped, so no later tap calls
    // into a fragment whose fields are null.
    viewIntroduction.setOnClickListener(null);
    viewIntroduction = null;
    viewExpertTeam.setOnClickListener(null);
    viewExpertTeam = null;
    viewIntroButton.setOnClickListener(null);
    viewIntroButton = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
