package com.huawei.hiresearch.common.model.metadata.schemas.basictypes;

/**
 * Stand-in for the HiResearch SDK's point in time of a record (ms).
 */
public class TimeFrame {
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
