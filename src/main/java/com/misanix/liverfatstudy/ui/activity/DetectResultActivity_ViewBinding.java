/*
 * Connects DetectResultActivity's layout to its fields. The constructor finds the three required
 * views in the source view, casts them to the field types and stores them on the target. It also
 * sends clicks on the history row and the complete button to target.onClickView through debouncing
 * listeners. unbind reverses all of this and may run only once.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class DetectResultActivity_ViewBinding implements Unbinder {
	private DetectResultActivity target;

	/**
	 * Kept so that unbind can remove the click listeners after the target fields have been
	 * cleared.
	 */
	private View rlHistoryView;
	private View completeView;

	@UiThread
	public DetectResultActivity_ViewBinding(final DetectResultActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the id is absent; the description string names the field and
		// the method for that error.
		view = Utils.findRequiredView(source, R.id.rl_history, "field 'mRlHistory' and method 'onClickView'");
		target.mRlHistory = Utils.castView(view, R.id.rl_history, "field 'mRlHistory'", RelativeLayout.class);
		rlHistoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClickView'");
		target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
		completeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
		target.mIvHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'mIvHistory'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DetectResultActivity target = this.target;
		// A second call throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRlHistory = null;
		target.mBtnComplete = null;
		target.mIvHistory = null;

		// Detaching the listeners releases the anonymous classes that hold the target.
		rlHistoryView.setOnClickListener(null);
		rlHistoryView = null;
		completeView.setOnClickListener(null);
		completeView = null;
	}
}
