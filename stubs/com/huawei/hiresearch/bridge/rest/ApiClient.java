package com.huawei.hiresearch.bridge.rest;

/**
 * Stand-in for the HiResearch SDK's client of one project's platform calls.
 */
public class ApiClient {
    private final UserSessionInfoManager userSessionInfoManager;

    public ApiClient(String projectCode) {
        userSessionInfoManager = new UserSessionInfoManager(projectCode);
    }

    public UserSessionInfoManager getUserSessionInfoProvider() {
        return userSessionInfoManager;
    }
}
