package com.huawei.hiresearch.research;

import android.content.Context;

import com.huawei.hiresearch.common.store.PlatformStore;
import com.huawei.hiresearch.research.config.ResearchConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the HiResearch SDK's registry of research projects: one ResearchManager per project.
 */
public class ResearchManager2 {
    private static volatile ResearchManager2 instance;
    private final Map<String, ResearchManager> managers = new ConcurrentHashMap<>();

    public static synchronized void init(Context context) {
        PlatformStore.init(context);
        if (instance == null) {
            instance = new ResearchManager2();
        }
    }

    /** Null before init. */
    public static ResearchManager2 getInstance() {
        return instance;
    }

    /** The project's manager; null before init or for a project not added. */
    public static ResearchManager getInstance(String projectCode) {
        ResearchManager2 self = instance;
        return self == null ? null : self.getResearchManager(projectCode);
    }

    public void addStudyProject(ResearchConfig config) {
        managers.put(config.getProjectCode(), new ResearchManager(config.getProjectCode()));
    }

    public ResearchManager getResearchManager(String projectCode) {
        return projectCode == null ? null : managers.get(projectCode);
    }
}
