package com.huawei.hiresearch.update;

import android.app.Activity;
import android.util.Log;

import com.huawei.hiresearch.common.store.PlatformStore;
import com.huawei.hiresearch.update.model.bean.UpdateVersionCheckResult;
import com.huawei.hiresearch.update.model.bean.VersionInfo;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionCheck;

import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the HiResearch SDK's update check: off the main thread, the latest version comes
 * from hiresearch-data/update.json and goes through the check's hooks. Nothing is downloaded or
 * installed here; a newer version is only logged.
 */
public class UpdateManager {
    private final IUpdateVersionCheck check;
    private final boolean autoInstall;

    private UpdateManager(Builder builder) {
        check = builder.check;
        autoInstall = builder.autoInstall;
    }

    public void checkUpdate() {
        Schedulers.io().scheduleDirect(() -> {
            check.onBeforeCheck();
            UpdateVersionCheckResult result = check.onCheck(PlatformStore.data("update.json", VersionInfo.class));
            check.onProcessResult(result);
            if (result != null && result.isHasUpdate() && autoInstall) {
                Log.i("UpdateManager", "new version to install: " + result.getDownloadInfo());
            }
            check.onAfterCheck();
        });
    }

    public static class Builder {
        private IUpdateVersionCheck check;
        private boolean autoInstall;

        public Builder(Activity activity, String currentVersion, String projectCode) {
        }

        public Builder autoInstall(boolean autoInstall) {
            this.autoInstall = autoInstall;
            return this;
        }

        public Builder themeColor(int colorRes) {
            return this;
        }

        public Builder updateVersionCheck(IUpdateVersionCheck check) {
            this.check = check;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
