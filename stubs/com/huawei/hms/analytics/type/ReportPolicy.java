package com.huawei.hms.analytics.type;

/**
 * Stand-in for HMS Core's analytics report policies; nothing is reported, so a threshold has
 * nothing to act on.
 */
public enum ReportPolicy {
    ON_MOVE_BACKGROUND_POLICY,
    ON_SCHEDULED_TIME_POLICY;

    public void setThreshold(long seconds) {
    }
}
