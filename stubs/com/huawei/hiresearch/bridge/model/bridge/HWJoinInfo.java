package com.huawei.hiresearch.bridge.model.bridge;

/**
 * Stand-in for the HiResearch SDK's request to join a project with a Huawei ID.
 */
public class HWJoinInfo {
    private final String hwOpenId;

    public HWJoinInfo(String hwOpenId) {
        this.hwOpenId = hwOpenId;
    }

    public String getHwOpenId() {
        return hwOpenId;
    }
}
