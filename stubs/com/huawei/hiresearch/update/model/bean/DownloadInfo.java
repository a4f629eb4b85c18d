package com.huawei.hiresearch.update.model.bean;

/**
 * Stand-in for the HiResearch SDK's download of a new version: what, where to and how large.
 */
public class DownloadInfo {
    private VersionInfo versionInfo;
    private String cacheDir;
    private long size;

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "DownloadInfo{versionInfo=" + versionInfo + ", cacheDir='" + cacheDir + "', size=" + size + '}';
    }
}
