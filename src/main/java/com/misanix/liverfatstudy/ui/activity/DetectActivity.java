/*
 * Runs one measurement screen. initView creates a DetectHelper, registers this activity as its
 * callback and starts detection, while a loading icon spins and the screen is kept awake. The
 * helper reports back through onData (a record to confirm in a dialog), onFinish (a finished
 * record) or onError (an integer code). onFinish and onError act at once only while the activity
 * is started; after onStop they park the record or the code in fields, and onStart replays it. The
 * outcomes lead to a result, error or help screen, or to a dialog whose buttons close this
 * activity, and onDestroy cancels detection and unregisters the callback.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.AuthRequestManager;
import com.misanix.liverfatstudy.cloudsync.ErrorDialogHelper;
import com.misanix.liverfatstudy.dialog.ConfirmDataDialog;
import com.misanix.liverfatstudy.model.algorithm.DataSyncManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.detect.DetectHelper;
import com.misanix.liverfatstudy.util.AppUtils;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.obrora.extra.dialog.AlertDialogBuilder;

/**
 * 测量界面
 */
public class DetectActivity extends BaseActivity implements DetectHelper.DetectCallback {

	/**
	 * Assigned in initView; onError and onDestroy call it without a null check, so both rely on
	 * initView having run first.
	 */
	private DetectHelper presenter;
	/**
	 * True between onStop and the next onStart; while it is true, onFinish and onError store their
	 * outcome instead of opening dialogs or screens.
	 */
	private boolean activityStopped = false;
	/**
	 * Set by onError while stopped, together with pendingErrorCode and pendingStartTime; onStart
	 * replays the code once and then clears this flag.
	 */
	private boolean hasPendingError = false;
	/**
	 * Set by onFinish while stopped, with the record in detectedData; onStart checks it before any
	 * pending error, so a parked result wins over a parked error.
	 */
	private boolean hasPendingResult = false;
	/**
	 * Non-null means a message dialog has been built, so showMessageDialog will not build or show
	 * a second one; either button sets it back to null.
	 */
	private AlertDialogBuilder generalDialog;
	private int pendingErrorCode;
	private long pendingStartTime;

	private WeightDataBean detectedData;

	/**
	 * Called from onCreate; clearKeepScreenOn removes the flag when onFinish or onError delivers
	 * an outcome.
	 */
	private void keepScreenOn() {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Builds, but does not show, a non-cancelable tip dialog with the given text. The positive
	 * button calls OpenLinkUtils.jumpToHwHealth, both buttons reset generalDialog, and the dismiss
	 * listener finishes the activity.
	 */
	private void buildMessageDialog(String msg) {
		AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
		builder.setTitleRes(R.string.dialog_title_tip);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				generalDialog = null;
			}
		});
		builder.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenLinkUtils.jumpToHwHealth(activity);
				generalDialog = null;
			}
		});
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		generalDialog = builder.build();
	}

	/**
	 * 处理测量过程中回调code
	 * @param code 错误码
	 * @param startTime 测量开始时间
	 */
	private void handleDetectCode(int code, long startTime) {
		// Maps a code from DetectHelper to a UI reaction; any code without a case falls to
		// default, does nothing, and leaves the activity open on the loading view.
		switch (code) {
			// Codes 1, 2, 4 and 5 share one notice dialog: OK finishes the activity, and the other
			// button opens a bundled FAQ page in CustomWebViewActivity without finishing.
			case 1:
			case 2:
			case 4:
			case 5: {
				AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
				builder.setTitleRes(R.string.dialog_title_notice);
				builder.setMessageRes(R.string.detect_sync_failed);
				builder.setNegativeText(R.string.dialog_ok);
				builder.setCancelable(false);
				builder.setNegativeListener(v -> finish());
				builder.setPositiveListener(v -> CustomWebViewActivity.start(DetectActivity.this, getString(R.string.help),
						"file:////android_asset/FAQ_help/FAQ_syncFiled_01.html", 2));
				builder.setNegativeListener(v -> finish());
				builder.build().show(getFragmentManager(), tag);
				break;
			}
			// Hands off to AuthRequestManager, passing a callback that finishes this activity.
			case 1001: {
				AuthRequestManager.getInstance()
						.showPermissionDialog(DetectActivity.this, dialog -> finish());
				break;
			}
			// Goes through showMessageDialog, so a repeat of this code while generalDialog is
			// still held is ignored.
			case 1003:
				showMessageDialog(getString(R.string.detect_health_no_login));
				break;
			// The start time is non-zero when it comes from a run, so DetectErrorActivity shows
			// DetectFailedFragment for it; this screen then closes.
			case 226001: {
				getString(R.string.detect_measure_abnormal);
				DetectErrorActivity.launchWithStartTime(this, startTime);
				finish();
				break;
			}
			// Notice dialog whose positive button opens a fixed URL via AppUtils.openUrl; both
			// buttons finish the activity.
			case 227001:
				AlertDialogBuilder.Builder hmsUpdateBuilder = new AlertDialogBuilder.Builder(this);
				hmsUpdateBuilder.setTitleRes(R.string.dialog_title_notice);
				hmsUpdateBuilder.setMessageRes(R.string.detect_hms_update);
				hmsUpdateBuilder.setNegativeText(R.string.dialog_ok);
				hmsUpdateBuilder.setCancelable(false);
				hmsUpdateBuilder.setPositiveListener(v -> {
					AppUtils.openUrl(DetectActivity.this,
							"http://a.vmall.com/appdl/C10132067");
					finish();
				});
				hmsUpdateBuilder.setNegativeListener(v -> finish());
				hmsUpdateBuilder.build().show(getFragmentManager(), tag);
				break;
			// Only a short toast, then the activity finishes right away.
			case 227002:
				ToastUtils.toastShort(getString(R.string.detect_health_version_low));
				finish();
				break;
			// Same pattern as the case above: the positive button opens a fixed URL, and both
			// buttons finish.
			case 227006:
				AlertDialogBuilder.Builder healthMissingBuilder = new AlertDialogBuilder.Builder(this);
				healthMissingBuilder.setTitleRes(R.string.dialog_title_notice);
				healthMissingBuilder.setMessageRes(R.string.error_msg_health_not_installed);
				healthMissingBuilder.setNegativeText(R.string.dialog_ok);
				healthMissingBuilder.setCancelable(false);
				healthMissingBuilder.setNegativeListener(v -> finish());
				healthMissingBuilder.setPositiveListener(v -> {
					AppUtils.openUrl(DetectActivity.this, "http://a.vmall.com/appdl/C10414141");
					finish();
				});
				healthMissingBuilder.build().show(getFragmentManager(), tag);
				break;
			// Here the positive button calls OpenLinkUtils.jumpToHwHealth instead of opening a
			// URL; both buttons finish.
			case 227007:
				AlertDialogBuilder.Builder noDeviceBuilder = new AlertDialogBuilder.Builder(this);
				noDeviceBuilder.setTitleRes(R.string.dialog_title_notice);
				noDeviceBuilder.setMessageRes(R.string.error_msg_health_no_device);
				noDeviceBuilder.setNegativeText(R.string.dialog_ok);
				noDeviceBuilder.setCancelable(false);
				noDeviceBuilder.setNegativeListener(v -> finish());
				noDeviceBuilder.setPositiveListener(v -> {
					OpenLinkUtils.jumpToHwHealth(this);
					finish();
				});
				noDeviceBuilder.build().show(getFragmentManager(), tag);
				break;
			// Its button only calls OpenLinkUtils.jumpToHwHealth; nothing in this case finishes
			// the activity.
			case 227009:
				ErrorDialogHelper.getInstance().showErrorDialog(this,
						R.string.error_msg_health_sync_off,
						v -> OpenLinkUtils.jumpToHwHealth(DetectActivity.this));
				break;

			default:
				break;
		}
	}

	/**
	 * generalDialog is the guard that keeps this to one dialog at a time: the text of a later call
	 * is dropped while the earlier dialog is still referenced.
	 */
	private void showMessageDialog(String msgText) {
		LogUtils.i(tag, "enter goToHuaweiHealth()");
		if (generalDialog == null) {
			buildMessageDialog(msgText);
			LogUtils.i(tag, "createDialog");
			generalDialog.showDialog(getFragmentManager(), "LocalDevicesActivity");
		} else {
			LogUtils.i(tag, "mGeneralDialog is showing");
		}
	}

	private void clearKeepScreenOn() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Asks the user about a record delivered through onData. Both choices report the decision to
	 * DataSyncManager.handleBreakDataConfirm (true on confirm, false on ignore) before finishing,
	 * and only confirming opens DetectResultActivity with the record.
	 */
	private void showConfirmDialog(final WeightDataBean data) {
		final ConfirmDataDialog dialog = new ConfirmDataDialog();
		dialog.setWeightData(data);
		dialog.setListener(new ConfirmDataDialog.ConfirmListener() {
			@Override
			public void onIgnore() {
				DataSyncManager.getInstance().handleBreakDataConfirm(data, false);
				finish();
			}

			@Override
			public void onConfirm() {
				DataSyncManager.getInstance().handleBreakDataConfirm(data, true);
				DetectResultActivity.startFrom(DetectActivity.this, data, 1);
				finish();
			}
		});
		dialog.showDialog(getFragmentManager(), ConfirmDataDialog.class.getSimpleName());
	}

	/**
	 * Routes a finished record by its algorithm result. A result of 0 or above opens
	 * DetectResultActivity, and any negative value opens DetectErrorActivity, which picks its
	 * fragment from the same value: -4 lands in DataExceptionFragment, -1 in DetectErrorFragment.
	 * A null record only logs and returns without finishing.
	 */
	private void navigateToResult(WeightDataBean weightDataBean) {
		if (null == weightDataBean) {
			LogUtils.i(tag, "toResult null == bean");
			return;
		}
		int result = weightDataBean.getAlgResult();
		LogUtils.i(tag, "toResult result > 0 " + (result >= 0));
		LogUtils.d(tag, "toResult result " + result);
		if (result >= 0) {
			DetectResultActivity.startFrom(this, weightDataBean, 1);
		} else {
			DetectErrorActivity.launchWithData(this, weightDataBean);
		}
		finish();
	}

	@Override
	public void onFinish(WeightDataBean weightDataBean) {
		LogUtils.i(tag, "detect success mActivityStop:" + activityStopped);
		LogUtils.d(tag, "detect success:" + new com.google.gson.Gson().toJson(weightDataBean));
		clearKeepScreenOn();
		// Stored before the stopped check so that the parked path in onStart can read it.
		detectedData = weightDataBean;
		if (!activityStopped) {
			navigateToResult(weightDataBean);
		} else {
			hasPendingResult = true;
		}
	}

	@Override
	public void initView() {
		setTitleRes(R.string.detect_title);
		// The callback is added before startDetect so the run reports to this activity.
		presenter = DetectHelper.newInstance();
		presenter.addCallback(this);
		presenter.startDetect();

		// Turns mIvLoading one full turn every 1000 ms at constant speed, repeating indefinitely.
		ObjectAnimator objectAnimator = ObjectAnimator
				.ofFloat(mIvLoading, "rotation", 0.f, 360f);
		objectAnimator.setInterpolator(new LinearInterpolator());
		objectAnimator.setDuration(1000);
		objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		objectAnimator.start();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_detect;
	}

	@Override
	public void initData(Intent intent) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i(tag, "onCreate");
		// The screen stays on during measurement; onFinish or onError clears the flag.
		keepScreenOn();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any running detection and unregisters, so the helper stops calling into this
		// activity.
		presenter.cancelDetect();
		presenter.removeCallback(this);
		LogUtils.i(tag, "onDestroy");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The error flag is cleared after its replay, while hasPendingResult stays set.
		activityStopped = false;
		if (hasPendingResult) {
			navigateToResult(detectedData);
		} else if (hasPendingError) {
			handleDetectCode(pendingErrorCode, pendingStartTime);
			hasPendingError = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// From here until onStart, onFinish and onError store their outcome instead of acting.
		activityStopped = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onError(int code) {
		clearKeepScreenOn();
		LogUtils.i(tag, "onDetectError code:" + code);
		// Captured at callback time and stored with the code, so a replay from onStart passes the
		// same start time to handleDetectCode.
		long detectStartTime = presenter.getStartTime();
		if (activityStopped) {
			hasPendingError = true;
			pendingErrorCode = code;
			pendingStartTime = detectStartTime;
		} else {
			handleDetectCode(code, detectStartTime);
		}
	}

	@Override
	public void onData(WeightDataBean bean) {
		// Not gated on activityStopped; the confirm dialog is shown whatever the lifecycle state.
		showConfirmDialog(bean);
	}

	@BindView(R.id.iv_loading)
	ImageView mIvLoading;

	/**
	 * Opens DetectFirstCourseActivity and closes the measurement screen, and onDestroy then
	 * cancels the detection.
	 */
	@OnClick({R.id.tv_course})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_course:
				IntentUtils.startActivity(this, DetectFirstCourseActivity.class);
				finish();
				break;
		}
	}

}
