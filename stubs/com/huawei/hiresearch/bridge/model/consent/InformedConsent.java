package com.huawei.hiresearch.bridge.model.consent;

/**
 * Stand-in for the HiResearch SDK's informed consent of a project (agreement or privacy statement),
 * as read from hiresearch-data/consents.json.
 */
public class InformedConsent {
    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
