package com.huawei.hiresearch.bridge.config;

import android.content.Context;

/**
 * Stand-in for the HiResearch SDK's project settings. The local platform keeps its data under the
 * context's files dir; environment and base URL are kept as given, since nothing goes out.
 */
public class BridgeConfig {
    private final Context context;
    private int env;
    private String baseUrl;
    private String projectCode;

    public BridgeConfig(Context context) {
        this.context = context;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
