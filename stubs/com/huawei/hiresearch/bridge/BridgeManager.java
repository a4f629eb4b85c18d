package com.huawei.hiresearch.bridge;

import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.huawei.hiresearch.bridge.provider.CommonProvider;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.huawei.hiresearch.bridge.rest.ApiClient;

/**
 * Stand-in for the HiResearch SDK's access to one project on the platform: its providers.
 */
public class BridgeManager {
    private final AuthenticationProvider authenticationProvider;
    private final StudyProjectProvider studyProjectProvider;
    private final BridgeDataProvider bridgeDataProvider;
    private final CommonProvider commonProvider;
    private final ApiClient apiClient;

    BridgeManager(String projectCode) {
        authenticationProvider = new AuthenticationProvider(projectCode);
        studyProjectProvider = new StudyProjectProvider(projectCode);
        bridgeDataProvider = new BridgeDataProvider(projectCode);
        commonProvider = new CommonProvider();
        apiClient = new ApiClient(projectCode);
    }

    public AuthenticationProvider getAuthenticationProvider() {
        return authenticationProvider;
    }

    public StudyProjectProvider getStudyProjectProvider() {
        return studyProjectProvider;
    }

    public BridgeDataProvider getBridgeDataProvider() {
        return bridgeDataProvider;
    }

    public CommonProvider getCommonProvider() {
        return commonProvider;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }
}
