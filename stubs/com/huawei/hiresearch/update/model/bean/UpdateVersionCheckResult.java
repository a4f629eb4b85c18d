package com.huawei.hiresearch.update.model.bean;

/**
 * Stand-in for the HiResearch SDK's outcome of an update check.
 */
public class UpdateVersionCheckResult {
    private boolean hasUpdate;
    private DownloadInfo downloadInfo;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public String toString() {
        return "UpdateVersionCheckResult{hasUpdate=" + hasUpdate + ", downloadInfo=" + downloadInfo + '}';
    }
}
