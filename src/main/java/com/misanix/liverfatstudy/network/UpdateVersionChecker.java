/*
 * Implements the update library's version-check hook. onCheck compares the server's latest version
 * with the installed one and records whether an update exists. It may toast that the app is
 * current, then notifies the caller and attaches download details. The before, after and
 * process-result hooks only log.
 */
package com.misanix.liverfatstudy.network;

import android.app.Activity;

import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.model.bean.UpdateVersionCheckResult;
import com.huawei.hiresearch.update.model.bean.VersionInfo;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionCheck;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.AppVersionUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;

public class UpdateVersionChecker implements IUpdateVersionCheck {

    private static final String TAG = UpdateVersionChecker.class.getSimpleName();
    private final Activity activity;
    private final boolean silent;
    private final String currentVersion;
    private UpdateCallback callback;

    public UpdateVersionChecker(final Activity activity, final boolean silent,
                                final String currentVersion, UpdateCallback aCallback) {
        this.activity = activity;
        this.silent = silent;
        this.currentVersion = currentVersion;
        this.callback = aCallback;
    }

    @Override
    public void onAfterCheck() {
        LogUtils.i(TAG, "onAfterCheck  ");
    }

    @Override
    public void onBeforeCheck() {
        LogUtils.i(TAG, "onBeforeCheck  ");
    }

    @Override
    public UpdateVersionCheckResult onCheck(VersionInfo versionInfo) {
        UpdateVersionCheckResult checkResult = new UpdateVersionCheckResult();
        LogUtils.i(TAG, "onCheck versionInfo " + versionInfo);
        // With no version info, the result says there is no update, carries no download info, and
        // the callback is not notified.
        if (versionInfo == null) {
            checkResult.setHasUpdate(false);
            return checkResult;
        }
        // 为true表示当前版本已不低于服务器端最新版本
        boolean hasNoUpdate = AppVersionUtils.compareVersion(versionInfo.getLatestVersion(), currentVersion);
        // hasUpdate is the inverse of the flag; for example, server 1.2.0 against installed 1.3.0
        // gives hasNoUpdate true and so no update.
        checkResult.setHasUpdate(!hasNoUpdate);
        // Only non-silent checks show the toast, and it is posted to the UI thread because toasts
        // must be shown there.
        if (!silent && hasNoUpdate) {
            activity.runOnUiThread(() -> ToastUtils.toastLong(activity.getString(R.string.slfs_verify_final_newVersion)));
        }
        if (callback != null) {
            callback.onChecked();
        }

        // Download info is filled in whether or not an update exists, and the package is cached in
        // the activity's external cache directory.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setVersionInfo(versionInfo);
        downloadInfo.setCacheDir(activity.getExternalCacheDir().getAbsolutePath());
        downloadInfo.setSize(versionInfo.getSize());
        checkResult.setDownloadInfo(downloadInfo);
        return checkResult;
    }

    @Override
    public void onProcessResult(UpdateVersionCheckResult updateVersionCheckResult) {
        LogUtils.i(TAG, "onProcessResult updateVersionCheckResult " + updateVersionCheckResult);
    }

    public interface UpdateCallback {
        void onChecked();
    }
}
