package com.huawei.hiresearch.research.config;

/**
 * Stand-in for the HiResearch SDK's research project settings: the project code.
 */
public class ResearchConfig {
    private final String projectCode;

    public ResearchConfig(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectCode() {
        return projectCode;
    }
}
