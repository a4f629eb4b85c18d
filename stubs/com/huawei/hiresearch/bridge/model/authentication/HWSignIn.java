package com.huawei.hiresearch.bridge.model.authentication;

/**
 * Stand-in for the HiResearch SDK's sign-in request with a Huawei ID.
 */
public class HWSignIn {
    private final String projectCode;
    private final String hwOpenId;
    private final String accessToken;
    private final String authorizationCode;

    public HWSignIn(String projectCode, String hwOpenId, String accessToken, String authorizationCode) {
        this.projectCode = projectCode;
        this.hwOpenId = hwOpenId;
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getHwOpenId() {
        return hwOpenId;
    }
}
