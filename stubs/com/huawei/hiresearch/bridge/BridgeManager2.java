package com.huawei.hiresearch.bridge;

import android.content.Context;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.common.store.PlatformStore;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the HiResearch SDK's registry of projects: one BridgeManager per project code.
 */
public class BridgeManager2 {
    private static volatile BridgeManager2 instance;
    private final Map<String, BridgeManager> managers = new ConcurrentHashMap<>();

    public static synchronized void init(Context context) {
        PlatformStore.init(context);
        if (instance == null) {
            instance = new BridgeManager2();
        }
    }

    /** Null before init. */
    public static BridgeManager2 getInstance() {
        return instance;
    }

    /** The project's manager; null before init or for a project not added. */
    public static BridgeManager getInstance(String projectCode) {
        BridgeManager2 self = instance;
        return self == null ? null : self.getBridgeManager(projectCode);
    }

    public void addStudyProject(HttpClientConfig httpClientConfig, BridgeConfig bridgeConfig) {
        managers.put(bridgeConfig.getProjectCode(), new BridgeManager(bridgeConfig.getProjectCode()));
    }

    public BridgeManager getBridgeManager(String projectCode) {
        return projectCode == null ? null : managers.get(projectCode);
    }

    public Set<String> getProjectCodes() {
        return managers.keySet();
    }
}
