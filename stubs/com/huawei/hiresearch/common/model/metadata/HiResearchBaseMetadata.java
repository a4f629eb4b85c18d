package com.huawei.hiresearch.common.model.metadata;

/**
 * Stand-in for the HiResearch SDK's base of uploaded metadata: record time (ms), unique id (a
 * record with the same id replaces the earlier one), group id and external id.
 */
public class HiResearchBaseMetadata {
    private long recordtime;
    private String uniqueid;
    private String groupid;
    private String externalid;

    public long getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(long recordtime) {
        this.recordtime = recordtime;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setExternalid(String externalid) {
        this.externalid = externalid;
    }
}
