package com.huawei.hiresearch.bridge.config;

import android.content.Context;

/**
 * Stand-in for the HiResearch SDK's project settings; only the project code is kept. Context,
 * environment and base URL are not: the local platform's store follows the context given to the
 * managers' init, and nothing goes out.
 */
public class BridgeConfig {
    private String projectCode;

    public BridgeConfig(Context context) {
    }

    public void setEnv(int env) {
    }

    public void setBaseUrl(String baseUrl) {
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
