package com.huawei.hiresearch.bridge.model.bridge;

/**
 * Stand-in for the HiResearch SDK's address of a stored object (an article's image).
 */
public class PresignConstrainedUrlInfo {
    private final String url;

    public PresignConstrainedUrlInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
