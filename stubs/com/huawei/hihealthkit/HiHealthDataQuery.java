package com.huawei.hihealthkit;

/**
 * Stand-in for the HiHealth kit's data query: the records of one type whose start time lies in
 * [startTime, endTime].
 */
public class HiHealthDataQuery {
    private final int sampleType;
    private final long startTime;
    private final long endTime;

    public HiHealthDataQuery(int sampleType, long startTime, long endTime, HiHealthDataQueryOption option) {
        this.sampleType = sampleType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getSampleType() {
        return sampleType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
