/*
 * Shows one weighing result. It reads a WeightDataBean and an entry-source code from the launching
 * Intent, then hosts a DetectResultFragment built from that bean in the fm_content container.
 * initData must run before initView, because initView reads both fields. When the source code is
 * 1, a history row and a finish button are made visible; tapping them opens the statistics screen
 * or closes this activity.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.ui.fragment.DetectResultFragment;
import com.misanix.liverfatstudy.util.ClickFilter;

public class DetectResultActivity extends BaseActivity {

	@BindView(R.id.rl_history)
	RelativeLayout mRlHistory;
	@BindView(R.id.btn_complete)
	Button mBtnComplete;
	@BindView(R.id.iv_history)
	ImageView mIvHistory;

	private WeightDataBean weightData;
	/**
	 * Source code read from "key_from". Only 1 reveals the history row and the complete button;
	 * any other value, including the default 2 used when start() omits the extra, keeps their
	 * visibility as the layout declares it.
	 */
	private int fromSource;

	/**
	 * Puts no "key_from" extra, so initData falls back to 2 and the extra controls stay as the
	 * layout declares them.
	 */
	public static void start(Context context, WeightDataBean bean) {
		Intent intent = new Intent(context, DetectResultActivity.class);
		intent.putExtra("bean", bean);
		context.startActivity(intent);
	}

	public static void startFrom(Context context, WeightDataBean bean, int from) {
		Intent intent = new Intent(context, DetectResultActivity.class);
		intent.putExtra("bean", bean);
		intent.putExtra("key_from", from);
		context.startActivity(intent);
	}

	@Override
	public void initData(Intent intent) {
		// With a null intent, weightData stays null and fromSource stays 0, so the fragment is
		// built from null.
		if (intent != null) {
			weightData = intent.getParcelableExtra("bean");
			fromSource = intent.getIntExtra("key_from", 2);
		}
	}

	@Override
	public void initView() {
		setTitleText(getString(R.string.detect_result));
		if (fromSource == 1) {
			mRlHistory.setVisibility(View.VISIBLE);
			mBtnComplete.setVisibility(View.VISIBLE);
		}
		// Loads a fixed drawable resource into the history icon; this does not depend on
		// fromSource.
		Glide.with(this).load(R.drawable.ic_guanshu).into(mIvHistory);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The bean is handed to the fragment through newInstance, and the fragment is added into
		// fm_content rather than replacing anything there.
		transaction.add(R.id.fm_content, DetectResultFragment.newInstance(weightData));
		transaction.commit();
	}

	@OnClick({R.id.rl_history, R.id.btn_complete})
	public void onClickView(View view) {
		// A true result from the filter drops this click, so quick repeated taps do not open
		// StatisticsActivity twice.
		if (ClickFilter.getInstance().onSingleClick(view)) {
			return;
		}
		switch (view.getId()) {
			case R.id.rl_history:
				// 跳转到历史记录
				startActivity(new Intent(this, StatisticsActivity.class));
				break;
			case R.id.btn_complete:
				// 完成
				finish();
				break;
			default:
				LogUtils.i(tag, "onClickView default ");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_detect_result;
	}

}
