package com.huawei.hiresearch.update.proxy.interfaces;

import com.huawei.hiresearch.update.model.bean.UpdateVersionCheckResult;
import com.huawei.hiresearch.update.model.bean.VersionInfo;

/**
 * Stand-in for the HiResearch SDK's hooks of an update check, called in this order.
 */
public interface IUpdateVersionCheck {
    void onBeforeCheck();

    /** Decides from the latest version (null if none is known) whether to update. */
    UpdateVersionCheckResult onCheck(VersionInfo versionInfo);

    void onProcessResult(UpdateVersionCheckResult result);

    void onAfterCheck();
}
