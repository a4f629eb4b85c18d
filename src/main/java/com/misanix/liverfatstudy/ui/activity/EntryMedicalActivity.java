/*
 * Lets a user enter medical check-up values. Values come either by hand, through step dialogs, or
 * from text recognition of screenshots picked in a QuestPrintScreenFragment; the resulting
 * MedicalResultBean is uploaded together with those images. initData creates the bean and four
 * presenters, with MedicalIndexPresenter built around that bean. initView then either refreshes
 * remote data or loads local recognition results, and these are reported back through callbacks
 * such as showOcrResults, showStep and showOcrProgress. Recognized labels are matched against the
 * medical_info_names array, written into the bean through MedicalIndexPresenter, and kept in
 * resultInfos, so removing an image can clear and renumber them. The bean's canOutPut code decides
 * whether the finish button shows and which warning comes before saving.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.ocr.bean.ResultInfo;
import com.misanix.common.http.CancelableLoadingDialog;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.dialog.DialogFactory;
import com.misanix.liverfatstudy.dialog.MedicalQuestionDialog;
import com.misanix.liverfatstudy.contract2.MedicalUploadPresenter;
import com.misanix.liverfatstudy.contract2.MedicalUploadView;
import com.misanix.liverfatstudy.contract2.OcrView;
import com.misanix.liverfatstudy.contract2.SuccessPresenter;
import com.misanix.liverfatstudy.contract2.SuccessView;
import com.misanix.liverfatstudy.presenter.data.MedicalDataPresenter;
import com.misanix.liverfatstudy.presenter.data.MedicalIndexPresenter;
import com.misanix.liverfatstudy.presenter.data.MedicalOcrPresenter;
import com.misanix.liverfatstudy.presenter.data.MedicalResultPresenter;
import com.misanix.liverfatstudy.model.bean.BloodParseLipid;
import com.misanix.liverfatstudy.model.bean.BloodParseRoutine;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.bean.LiverParseFunction;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.ui.adapter.MedicalAdapter;
import com.misanix.liverfatstudy.ui.fragment.AbsSelectImageListFragment;
import com.misanix.liverfatstudy.ui.fragment.QuestPrintScreenFragment;
import com.misanix.liverfatstudy.util.AnalyticsUtils;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.util.TextSpanUtils;
import com.obrora.extra.dialog.AlertDialogBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 体检结果录入
 */
public class EntryMedicalActivity extends BaseActivity
		implements OcrView, SuccessView, AbsSelectImageListFragment.ImageChangeListener, MedicalUploadView {

	@BindView(R.id.tv_age)
	TextView tvAge;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_medical_history)
	TextView tvMedicalHistory;
	@BindView(R.id.cv_medicalHistory)
	CardView cvMedicalHistory;
	@BindView(R.id.tv_scan_title)
	TextView tvScanTitle;
	@BindView(R.id.tv_pic_example)
	TextView tvPicExample;
	@BindView(R.id.tv_scan_text)
	TextView tvScanText;
	@BindView(R.id.tv_scan_advice)
	TextView tvScanAdvice;
	@BindView(R.id.rlv_medical)
	RecyclerView rlvMedical;
	@BindView(R.id.nsv_scroll)
	NestedScrollView nsvScroll;

	/**
	 * The bean being edited. showOcrResults resets its three parsed groups on every run, and
	 * setMedicalResult replaces it with the object returned by the edit dialog.
	 */
	private MedicalResultBean medicalResult;

	private QuestPrintScreenFragment printScreenFragment;
	/**
	 * The same object as printScreenFragment, seen through its screenshot interface; it supplies
	 * the Uris for recognition and the files for upload.
	 */
	private QuestionAdviceActivity.ScreenshotSource adviceCallback;
	/**
	 * Recognized entries. Each fileName holds the zero-based position of its source image as text.
	 * The field is null until the first results arrive.
	 */
	private List<ResultInfo> resultInfos;

	private MedicalOcrPresenter ocrPresenter;
	private SuccessPresenter uploadPresenter;
	/**
	 * Built on the initial bean. applyValue(index, text) stores a value for a label index and
	 * returns the number; showOcrResults treats 0 as invalid or out of range.
	 */
	private MedicalIndexPresenter dataChecker;
	private MedicalUploadPresenter savePresenter;

	/**
	 * Matching starts at index 1, so the name at position i fills slot i - 1 of the fromLabel
	 * array.
	 */
	private String[] labelNames;
	private String[] unitNames;
	private MedicalAdapter adapter;
	/**
	 * Last canOutPut code. 0 saves directly, 1 to 4 choose a specific format warning, 5 hides the
	 * finish button, and any other value gets the generic warning.
	 */
	private int errorType;
	/**
	 * Set by onImageRemoved so that the following showOcrResults run shows no dialog; showScanHint
	 * clears it after that single use.
	 */
	private boolean skipHint;
	/**
	 * Action bar height in pixels, left at 0 if the theme attribute can't be resolved;
	 * showScanHint subtracts it when scrolling.
	 */
	private int actionBarHeight;

	/**
	 * Starts empty and is later replaced by server results or by the list the history screen
	 * returns; only the first entry's time is displayed.
	 */
	private List<MedicalResultBean> medicalHistoryList = new ArrayList<>(0);

	private CancelableLoadingDialog cancelableLoadingDialog;
	private AlertDialogBuilder hintDialogFragment;

	@OnClick({R.id.cv_medicalHistory, R.id.tv_scan_text})
	public void onViewClicked(View v) {
		if (ClickFilter.getInstance().onSingleClick(v)) {
			return;
		}
		switch (v.getId()) {
			case R.id.cv_medicalHistory:
				Intent historyIntent = new Intent(this, MedicalHistoryActivity.class);
				// The current list goes to the history screen as JSON under "flag";
				// onActivityResult matches request code 124.
				historyIntent.putExtra("flag", ConfigHolder.getInstance().toJson(medicalHistoryList));
				startActivityForResult(historyIntent, 124);
				break;
			case R.id.tv_scan_text:
				LogUtils.i(tag, "开始识别文字");
				Uri[] uris = adviceCallback.getUris();
				// The wait dialog opens before recognition starts, so cancelling it can reach
				// showCancelDialog, which stops recognition.
				showWaitDialog();
				AnalyticsUtils.trackOcrClick(tag);
				ocrPresenter.startRecognition(uris);
				break;
		}
	}

	private void goTakePhoto() {
		IntentUtils.startActivity(this, GuideTakePhotoActivity.class);
	}

	/**
	 * Must run before any recognition or save, because both read adviceCallback, which is assigned
	 * at the end of this method.
	 */
	private void addPrintScreenFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		printScreenFragment = new QuestPrintScreenFragment();
		printScreenFragment.setShowNumber(true);
		// Registering this activity sends image changes to onHasImagesChanged and onImageRemoved.
		printScreenFragment.setListener(this);
		ft.add(R.id.fl_print, printScreenFragment, tag);
		ft.commit();
		adviceCallback = printScreenFragment;
	}

	private void refreshScanAdvice() {
		if (resultInfos == null || resultInfos.isEmpty()) {
			tvScanAdvice.setText(R.string.medical_scan_advice);
		}
		else {
			tvScanAdvice.setText(R.string.medical_scan_success);
		}
	}

	private void refreshView() {
		errorType = medicalResult.canOutPut();
		LogUtils.i(tag, "reSetView ErrorType: " + errorType);
		// Only code 5 hides the finish button. Errors 1 to 4 keep it visible, so the user can
		// still save after the warning dialog.
		if (errorType != 5) {
			setRightVisible(true);
		}
		else {
			setRightVisible(false);
		}
	}

	@Override
	public void onSuccess() {
		ocrPresenter.loadLocalResults();
	}

	private void dismissLoadingDialog() {
		// The outer check runs on the caller's thread. The null check is repeated inside the
		// posted runnable because showCancelDialog may clear the field before it runs.
		if (cancelableLoadingDialog != null && cancelableLoadingDialog.isShowing()) {
			this.runOnUiThread(() -> {
				if (cancelableLoadingDialog != null) {
					cancelableLoadingDialog.dismiss();
					cancelableLoadingDialog = null;
				}
			});
		}
	}

	private double getOffsetPx() {
		// 25 dp in pixels, rounded up. For example, density 2.75 gives 68.75, which becomes 69.
		return Math.ceil(getResources().getDisplayMetrics().density * 25);
	}

	private void loadActionBarSize() {
		TypedValue typedValue = new TypedValue();
		// complexToDimensionPixelSize converts the resolved dimension to whole pixels for this
		// display.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
		}
	}

	private void showCancelDialog() {
		AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
		builder.setTitleId(R.string.tip_notice);
		builder.setMessage(getString(R.string.medical_cancel_scan));
		builder.setPositiveTextId(R.string.ok);
		// Confirming stops recognition and drops the wait dialog, so showWaitDialog builds a new
		// one next time.
		builder.setPositiveListener(v -> {
			LogUtils.d(tag, "触发shutdown");
			ocrPresenter.stopRecognition();
			if (cancelableLoadingDialog != null) {
				cancelableLoadingDialog.dismiss();
				cancelableLoadingDialog = null;
			}
		});
		// Kept in a field so that showOcrResults can close this dialog if results arrive while it
		// is open.
		hintDialogFragment = builder.build();
		hintDialogFragment.show(getFragmentManager(), "onCancelDialog");
	}

	@Override
	public void onImageRemoved(int position) {
		if (resultInfos != null) {
			LogUtils.i(tag, "触发删除操作: " + position);
			Iterator<ResultInfo> iterator = resultInfos.iterator();
			int index = 1;
			while (iterator.hasNext()) {
				ResultInfo resultInfo = iterator.next();
				String fileName = resultInfo.fileName;
				// Entries whose fileName equals the removed position are deleted through the
				// iterator, which keeps the loop valid.
				if (fileName.equals(String.valueOf(position))) {
					iterator.remove();
					String empty = "";
					dataChecker.applyValue(index, empty);
				}
				index++;
			}

			if (resultInfos.isEmpty()) {
				tvScanAdvice.setText(R.string.medical_scan_advice);
			}
			else {
				// Renumbers later entries to match the fragment's new order. With images 0, 1 and
				// 2, removing position 1 turns an entry from image "2" into "1".
				for (ResultInfo info : resultInfos) {
					int p = Integer.parseInt(info.getFileName());
					if (p > position) {
						p--;
						info.setFileName(String.valueOf(p));
					}
				}
			}
			LogUtils.d(tag, "删除后: " + ConfigHolder.getInstance().toJson(resultInfos));

			skipHint = true; // 为true 跳过提示
			// Rebuilds the bean from the remaining entries; skipHint keeps the result dialog from
			// appearing again.
			showOcrResults(resultInfos); // 跳过提示再次 识别结果
		}
		// Runs even while resultInfos is null, so the fragment reloads and the finish button
		// updates for removals made before any recognition.
		printScreenFragment.reloadImages();
		refreshView();
	}

	@Override
	protected void onRightButtonClick(View v) {
		if (errorType != 0) {
			int message;
			switch (errorType) {
				case 1:
					message = R.string.medical_format_age_error;
					break;
				case 2:
					message = R.string.medical_format_height_error;
					break;
				case 3:
					message = R.string.medical_format_weight_error;
					break;
				case 4:
					message = R.string.medical_format_waist_error;
					break;
				default:
					message = R.string.medical_format_error;
			}
			AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
			builder.setTitleId(R.string.tip_notice);
			builder.setPositiveTextId(R.string.ok);
			builder.setMessageId(message);
			builder.setPositiveListener(v1 -> {
				// For code 1 (age), confirming only closes the dialog; every other error code
				// still saves after the user confirms.
				if (this.errorType != 1) {
					saveMedical();
				}
			});
			AlertDialogBuilder alertDialogBuilder = builder.build();
			alertDialogBuilder.show(getFragmentManager(), "medicalError" + errorType);
		}
		else {
			// When both the liver-function and blood-lipid groups report 6, a notice appears first
			// and saving starts when it is dismissed.
			if (medicalResult.getLiverFunction().canOutPut() == 6 && medicalResult.getBloodLipid().canOutPut() == 6) {
				String msg = getString(R.string.medical_save_first);
				showHint(R.string.tip_notice, msg, dialog -> saveMedical());
			}
			else {
				saveMedical();
			}
		}
	}

	@Override
	public void onHasImagesChanged(boolean hasImages) {
		refreshScanAdvice();
		if (hasImages) {
			tvScanText.setEnabled(true);
		}
		else {
			tvScanText.setEnabled(false);
		}
	}

	@Override
	public void showStep(int code) {
		// Posted to the UI thread because these callbacks may arrive from elsewhere.
		this.runOnUiThread(() -> {
			// 209 means the session is invalid, so the session handler takes over and no local
			// reload happens. Code 1 shows the network dialog; any other code only logs. Both of
			// those paths then load local results.
			if (code == 209) {
				LogUtils.w(tag, "parse session失效了");
				dismissLoading();
				tvMedicalHistory.setText(R.string.medical_last_always);
				SessionUtils.onInvalidSession(this);
			}
			else if (code == 1) {
				dismissLoading();
				NetworkUtils.showDialogFragment(this);
				ocrPresenter.loadLocalResults();
			}
			else {
				LogUtils.w(tag, "parse 查数据失败了 code: " + code);
				ocrPresenter.loadLocalResults();
			}
		});
	}

	@Override
	public void showOcrProgress(int code) {
		this.runOnUiThread(() -> {
			dismissLoading();
			dismissLoadingDialog();
			// 1 means no network, 2 means nothing new since an earlier fetch, and 3 and 4 are
			// recognition failures; any other code only closes both loaders.
			switch (code) {
				case 1:
					LogUtils.i(tag, "没网络");
					NetworkUtils.showDialogFragment(this);
					tvMedicalHistory.setText(R.string.medical_last_always);
					break;
				case 2:
					LogUtils.i(tag, "没数据  之前已经在parse获取过数据");
					tvMedicalHistory.setText(R.string.medical_last_always);
					break;
				case 3:
					ToastUtils.toastLong("识别功能开启失败，请尝试手动输入或退出重试");
					break;
				case 4:
					ToastUtils.toastLong("识别失败,请重新尝试");
					break;
			}
		});
	}

	@Override
	public void showOcrResults(List<ResultInfo> results) {
		if (hintDialogFragment != null) {
			hintDialogFragment.dismiss();
		}
		dismissLoadingDialog();
		refreshScanAdvice();
		// The three parsed groups are reset so that values from an earlier run don't survive; only
		// labels matched below are applied again.
		medicalResult.setBloodLipid(new BloodParseLipid());
		medicalResult.setBloodRoutine(new BloodParseRoutine());
		medicalResult.setLiverFunction(new LiverParseFunction());
		LogUtils.i(tag, "mResultInfo: " + ConfigHolder.getInstance().toJson(results));
		if (results != null && !results.isEmpty()) {
			adapter.setShowLabels(true);
			// One slot per label after position 0, holding the 1-based number of the image the
			// value came from, or null. For example, labelNames[3] found in fileName "0" sets
			// index[2] to 1.
			Integer[] index = new Integer[12];
			Iterator<ResultInfo> iterator = results.iterator();
			while (iterator.hasNext()) {
				ResultInfo info = iterator.next();
				// Labels are compared exactly; one entry is applied once for every position whose
				// name it equals.
				for (int i = 1; i < labelNames.length; i++) {
					if (info.label.equals(labelNames[i])) {
						double value = dataChecker.applyValue(i, info.value);
						if (value == 0) {
							// 数据无效 跳过该条数据
							LogUtils.i(tag, "识别为0  可能为超出范围或本身为0");
							iterator.remove();
						}
						else {
							index[i - 1] = Integer.parseInt(info.fileName) + 1;// 从1开始
						}
					}
				}
			}
			// Keeps the caller's list, minus the entries removed above, so later removals and
			// renumbering work on it.
			resultInfos = results;
			medicalResult.setFromLabel(index);
			showScanHint();
			LogUtils.i(tag, "label: " + ConfigHolder.getInstance().toJson(medicalResult));
			adapter.setResult(medicalResult);
			refreshView();
		}
		else {
			// Null or empty results clear every source marker; refreshView is not called in this
			// branch.
			resultInfos = results;
			medicalResult.setFromLabel(new Integer[12]);
			adapter.setResult(medicalResult);
			showScanHint();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_entry_medical;
	}

	@Override
	public void initData(Intent intent) {
		medicalResult = new MedicalResultBean();
		Resources resources = activity.getResources();
		labelNames = resources.getStringArray(R.array.medical_info_names);
		unitNames = resources.getStringArray(R.array.medical_info_units);

		ocrPresenter = new MedicalOcrPresenter(this);
		addPresenter(ocrPresenter);

		uploadPresenter = new MedicalDataPresenter();
		addPresenter(uploadPresenter);

		// The checker is bound to the bean created just above.
		dataChecker = new MedicalIndexPresenter(medicalResult);
		addPresenter(dataChecker);

		savePresenter = new MedicalResultPresenter();
		addPresenter(savePresenter);

	}

	@Override
	public void initView() {
		showLoading();
		// A stored success flag decides whether remote data is fetched first or local recognition
		// results are loaded directly.
		if (!PrefsUtils.getBoolean("key_medical_load_success", false)) {
			uploadPresenter.refreshData();
		}
		else {
			ocrPresenter.loadLocalResults();
		}
		setTitleText(getString(R.string.medical_entry_title));

		tvScanTitle.setText(TextSpanUtils.appendStarSpan(getString(R.string.medical_ocr_title)));
		String exampleText = getString(R.string.medical_ocr_text);
		// The last six characters of the example text become a blue clickable span that opens the
		// photo guide.
		tvPicExample.setText(TextSpanUtils.clickableSpan(exampleText, exampleText.length() - 6, exampleText.length(), getResources().getColor(R.color.blue_0071E3), view -> goTakePhoto()));
		tvPicExample.setMovementMethod(LinkMovementMethod.getInstance());
		rlvMedical.setHasFixedSize(true);
		rlvMedical.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MedicalAdapter(labelNames, unitNames, this, this::onItemEdit);
		rlvMedical.setAdapter(adapter);
		UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
		tvName.setText(userInfo.getUserName());
		int age = UserInfoManager.getInstance().getAge();
		// getAge reports -1 when the age is unknown, which is shown as "- -".
		tvAge.setText(age == -1 ? "- -" : age + "" + "");
		setRightButtonText(R.string.medical_finish);
		addPrintScreenFragment();
		// Scanning stays disabled until onHasImagesChanged reports images.
		tvScanText.setEnabled(false); // 一开始不给点
		loadActionBarSize();
	}

	private void onItemEdit(int step) {
		showDateOrEditDialog(step);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 124) {
			if (resultCode == RESULT_OK) {
				// The history screen returns the list as JSON under "bundle"; the TypeToken keeps
				// the generic element type for parsing.
				String json = data.getStringExtra("bundle");
				Type type = new TypeToken<List<MedicalResultBean>>() {
				}.getType();
				List<MedicalResultBean> temp = ConfigHolder.getInstance().fromJson(json, type);
				this.medicalHistoryList = temp;
				refreshHistoryText();
			}
		}
	}

	private void setMedicalResult(MedicalResultBean result) {
		// Replaces the edited bean with the dialog's result, pushes it to the adapter and
		// recomputes errorType.
		medicalResult = result;
		adapter.setResult(result);
		LogUtils.i(tag, "reSetView  MedicalResult: " + ConfigHolder.getInstance().toJson(result));
		refreshView();
	}

	private void refreshHistoryText() {
		if (medicalHistoryList == null || medicalHistoryList.isEmpty()) {
			tvMedicalHistory.setText(R.string.medical_last_always);
		}
		else {
			String date = medicalHistoryList.get(0).getTime();
			tvMedicalHistory.setText(date);
		}
	}

	private void saveMedical() {
		// The network is checked before showLoading, so no spinner is left open when the device is
		// offline.
		if (!NetworkUtils.isAvailable()) {
			NetworkUtils.showDialogFragment(this);
			return;
		}
		showLoading();
		LogUtils.i(tag, "触发保存操作");
		// Must be set before the id below is built, because the id reads the submit time back.
		medicalResult.setSubmitTime(System.currentTimeMillis()); // 设置提交时间
		// 由健康码和提交时间组成唯一标识
		medicalResult.setDataUniqueId(medicalResult.getHealthCode() + "_" + medicalResult.getSubmitTime());
		savePresenter.uploadMedicalResult(medicalResult, adviceCallback.getFiles());
	}

	private void showWaitDialog() {
		if (cancelableLoadingDialog == null) {
			// Created once and reused while it is still open; its cancel callback asks for
			// confirmation instead of closing directly.
			cancelableLoadingDialog = new CancelableLoadingDialog(this, () -> showCancelDialog());
			cancelableLoadingDialog.setCancelable(true);
		}
		if (!cancelableLoadingDialog.isShowing()) {
			cancelableLoadingDialog.show();
		}
	}

	private void showScanHint() {
		if (!skipHint) {
			if (resultInfos == null || resultInfos.isEmpty()) {
				String message = getString(R.string.medical_recognition_blank_hint);
				showEmptyHint(R.string.tip_notice, message, R.string.go_photo_scan, v -> goTakePhoto());
			}
			else {
				String message = String.format(getString(R.string.medical_recognition_success_hint), resultInfos.size());
				showHint(R.string.tip_notice, message, null);
			}
			// Scrolls to the top first so that getLocationInWindow measures from an unscrolled
			// position. It then scrolls so the advice text sits below the action bar with a 25 dp
			// margin. For example, y 900 with bar 168 and offset 69 scrolls to 663.
			nsvScroll.scrollTo(0, 0);
			int[] location = new int[2];
			tvScanAdvice.getLocationInWindow(location);
			nsvScroll.scrollTo(location[0], (int) (location[1] - actionBarHeight - getOffsetPx()));
		}
		// Reset on every call, so skipHint silences only one call.
		skipHint = false;
	}

	private void showHint(int title, String message, DialogInterface.OnDismissListener dismiss) {
		AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
		builder.setSingleButton(true);
		builder.setTitleId(title);
		builder.setMessage(message);
		builder.setPositiveTextId(R.string.ok);
		builder.setOnDismissListener(dismiss);
		// Kept in a local variable, not the field, so showOcrResults does not close this dialog.
		AlertDialogBuilder hintDialogFragment = builder.build();
		hintDialogFragment.show(getFragmentManager(), "showHint");
	}

	private void showEmptyHint(
			int title,
			String message,
			int positiveTextId,
			View.OnClickListener listener) {
		AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
		builder.setSingleButton(true);
		builder.setTitleId(title);
		builder.setMessage(message);
		builder.setPositiveTextId(positiveTextId);
		builder.setPositiveListener(listener);
		AlertDialogBuilder hintDialogFragment = builder.build();
		hintDialogFragment.show(getFragmentManager(), "showNoDataHint");
	}

	private void showDateOrEditDialog(int step) {
		// Step 0 picks the check-up date and then moves on to step 1. Other steps open
		// MedicalQuestionDialog, whose extra click listener returns to the date picker.
		if (step == 0) {
			Calendar calendar = Calendar.getInstance();
			DialogFactory.showAgePicker(this, calendar,
					R.string.medical_age_input, -1,
					R.string.confirm, R.string.cancel,
					(year, month, dayOfMonth) -> {
						// Month and day are zero-padded; for example, 3 and 7 become "03" and
						// "07".
						String time = year + "-"
								+ String.format("%02d", month) + "-"
								+ String.format("%02d", dayOfMonth);
						LogUtils.d(tag, "设置血检时间: " + time);
						medicalResult.setTime(time);
						showDateOrEditDialog(1);
					});
		}
		else {
			MedicalQuestionDialog.Builder builder = new MedicalQuestionDialog.Builder(this);
			builder.setLeftButton(R.string.confirm);
			builder.setStep(step);
			// The dialog's result replaces the bean through setMedicalResult, which also refreshes
			// the finish button.
			builder.setResultListener(this::setMedicalResult);
			builder.setClickListener(v -> showDateOrEditDialog(0));
			MedicalQuestionDialog dialog = builder.build(medicalResult);
			dialog.show(getFragmentManager(), "EditDialog" + step);
		}
	}

	@Override
	public void showUploadProgress(int code) {
		// The loader is closed on the calling thread, before the posted runnable runs.
		dismissLoading();
		LogUtils.w(tag, "parse上传失败 错误码: " + code);
		this.runOnUiThread(() -> {
			// An unavailable network takes priority over the 209 session code.
			if (!NetworkUtils.isAvailable()) {
				NetworkUtils.showDialogFragment(this);
			}
			else if (209 == code) {
				SessionUtils.onInvalidSession(this);
			}
			else {
				ToastUtils.toast(this, "体检信息保存失败，请稍后再试");
			}
		});
	}

	@Override
	public void showMedicalResults(List<MedicalResultBean> list) {
		this.runOnUiThread(() -> {
			dismissLoading();
			// The server list replaces the current history, and its first entry's time becomes the
			// last check-up text.
			medicalHistoryList = list;
			refreshHistoryText();
		});
	}

	@Override
	public void onUploadComplete() {
		dismissLoading();
		ToastUtils.toast(this, "保存成功");
		// Posts event code 18 before closing, so that subscribers can react to the saved result.
		EventBusBean.post(18);
		finish();
	}

	@Override
	public void onBackPressed() {
		// A visible finish button means there is something to save, so the user must confirm
		// before leaving; otherwise back behaves as usual.
		if (rightButton.getVisibility() == View.VISIBLE) {
			AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
			builder.setTitleId(R.string.tip_notice);
			builder.setPositiveTextId(R.string.ok);
			builder.setMessage("是否放弃本次修改");
			builder.setPositiveListener(v1 -> finish());
			AlertDialogBuilder alertDialogBuilder = builder.build();
			alertDialogBuilder.show(getFragmentManager(), "medicalError" + errorType);
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the index presenter after the base class has run its own teardown.
		dataChecker.detach();
	}
}
