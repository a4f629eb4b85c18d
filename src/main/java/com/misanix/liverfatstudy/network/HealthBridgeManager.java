/*
 * Provides one process-wide entry point to the HiResearch bridge for AppConfig.projectId: session
 * lookups, sign-out, data uploads and the app update check. Most calls resolve the BridgeManager
 * afresh on every use. uploadWithAttachment instead caches its data provider in a field. Upload
 * results arrive on an io scheduler thread, so UploadCallback implementations must switch threads
 * before touching views.
 */
package com.misanix.liverfatstudy.network;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.update.R;
import com.huawei.hiresearch.update.UpdateManager;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.AppUtils;

import java.util.List;

@SuppressLint("CheckResult")
public final class HealthBridgeManager {
	private static final String TAG = HealthBridgeManager.class.getSimpleName();
	private static final String SC_URL_UPLOAD = AppConfig.baseUrl + "/bridgeservice/v1/study/data";
	/**
	 * Set on the first uploadWithAttachment call and never replaced; no other method reads it.
	 */
	private BridgeDataProvider dataProvider;

	/**
	 * Holder idiom: the JVM initializes this nested class, and so the instance, lazily and
	 * thread-safely on the first getInstance call.
	 */
	private static final class InstanceHolder {
		private static final HealthBridgeManager instance = new HealthBridgeManager();
	}
	
	
	public static HealthBridgeManager getInstance() {
		return HealthBridgeManager.InstanceHolder.instance;
	}
	
	/**
	 * 检查更新2
	 *
	 * @param activity       活动
	 * @param silent         无声
	 * @param updateCallback 更新回调
	 */
	public void checkUpdate2(final Activity activity, final boolean silent,
	                         final UpdateVersionChecker.UpdateCallback updateCallback) {
		String currentVersion = AppUtils.getVersionName(activity);
		String projectCode = AppConfig.projectId;
		UpdateManager.Builder updateBuilder = new UpdateManager.Builder(activity, currentVersion, projectCode);
		UpdateVersionChecker updateVersionChecker = new UpdateVersionChecker(activity, silent,
				currentVersion, updateCallback);
		// Sets automatic install and the accent colour, which is taken from the update library's
		// own R class rather than the app's.
		updateBuilder.autoInstall(true)
				.themeColor(R.color.colorAccent)
				.updateVersionCheck(updateVersionChecker);
		UpdateManager updateManager = updateBuilder.build();
		updateManager.checkUpdate();
	}
	
	public AuthenticationProvider getAuthenticationProvider2() {
		return this.getBridgeManager().getAuthenticationProvider();
	}
	
	public BridgeDataProvider getBridgeDataProvider2() {
		return this.getBridgeManager().getBridgeDataProvider();
	}

	public BridgeManager getBridgeManager() {
		return BridgeManager2.getInstance(AppConfig.projectId);
	}
	
	/**
	 * 获得医疗代码
	 *
	 * @return String 医疗代码
	 */
	public String getHealthCode() {
		UserSessionInfo info = getUserSessionInfo();
		// An empty string, not null, stands for no provider or no session, so callers need no null
		// check.
		return info != null ? info.getHealthCode() : "";
	}

	public UserSessionInfo getUserSessionInfo() {
		AuthenticationProvider provider = getAuthenticationProvider2();
		if (provider != null) {
			return provider.getUserSessionInfo();
		}
		return null;
	}
	
	/**
	 * 注销
	 */
	public void signOut() {
		AuthenticationProvider provider = getAuthenticationProvider2();
		// A missing provider is treated as already signed out and is only logged.
		if (provider == null) {
			LogUtils.i(TAG, "signOut \u5e10\u53f7\u5df2\u7ecf\u9000\u51fa\u767b\u5f55");
			return;
		}
		provider.signOut();
	}
	
	/**
	 * 上传2
	 *
	 * @param list     表
	 * @param callback 上传回调
	 */
	public void upload2(final List<? extends HiResearchBaseMetadata> list, final UploadCallback callback) {
		// The second upload argument is null. Results are observed on an io thread, so both
		// callbacks run off the main thread.
		getBridgeDataProvider2().upload(list, null).observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(r ->
						{
							// A response with getSuccess() false still arrives here, so it is
							// reported as a failure with the full response text; transport errors
							// go to the error lambda instead.
							if (r.getSuccess()) {
								callback.onSuccess(); //上传成功
								LogUtils.i(TAG, "upload \u4e0a\u4f20\u6570\u636e\u6210\u529f resp " + r.toString());
							} else {
								callback.onFailure(r.toString());//上传失败
								LogUtils.w(TAG, "upload \u4e0a\u4f20\u6570\u636e\u5931\u8d25 resp " + r.toString());
							}
							
						},
						err -> {
							callback.onFailure(err.getMessage()); //上传失败
							LogUtils.w(TAG, "upload \u4e0a\u4f20\u6570\u636e\u5230HiResearch\u5f02\u5e38 err " + err.getMessage());
						}
				);
	}
	
	/**
	 * The failure message is the response text, a response code or an exception message; an
	 * exception message may be null.
	 */
	public interface UploadCallback {
		
		void onSuccess();
		
		void onFailure(String msg);
	}
	
	public void uploadWithAttachment(final Object data, final UploadCallback callback) {
		// Anything that is not HiResearchBaseMetadata is ignored and the callback is never called.
		if (data instanceof HiResearchBaseMetadata) {
			final HiResearchBaseMetadata metadata = (HiResearchBaseMetadata) data;
			if (dataProvider == null) {
				dataProvider = BridgeManager2.getInstance(AppConfig.projectId).getBridgeDataProvider();
			}
			// The third argument is true. Unlike upload2, a failed response reports only
			// r.getCode().
			dataProvider.uploadWithAttachment(metadata, null, true).observeOn(io.reactivex.schedulers.Schedulers.io())
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.subscribe(r ->
									{
										if (r.getSuccess()) {
											callback.onSuccess(); //上传成功
											LogUtils.i(TAG,
													"upload uploadWithAttachment \u4e0a\u4f20\u6570\u636e\u6210\u529f resp ");
										} else {
											callback.onFailure(r.getCode());//上传失败
											LogUtils.e(TAG,
													"upload \u4e0a\u4f20\u6570\u636e\u5931\u8d25 resp " + r.toString());
										}

									},
									err -> {
										callback.onFailure(err.getMessage()); //上传失败
										LogUtils.e(TAG, "uploadWithAttachment \u4e0a\u4f20\u6570\u636e\u5230HiResearch\u5f02\u5e38 err " + err.getMessage());
									}
							);
		}
	}

	/**
	 * Private, so the holder's instance is the only one.
	 */
	private HealthBridgeManager() {

	}

}
