package com.huawei.hiresearch.update.model.bean;

/**
 * Stand-in for the HiResearch SDK's latest released version of the app, as read from
 * hiresearch-data/update.json.
 */
public class VersionInfo {
    private String latestVersion;
    private long size;
    private String downloadUrl;
    private String description;

    public String getLatestVersion() {
        return latestVersion;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "VersionInfo{latestVersion='" + latestVersion + "', size=" + size + ", downloadUrl='"
                + downloadUrl + "', description='" + description + "'}";
    }
}
