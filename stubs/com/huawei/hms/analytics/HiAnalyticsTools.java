package com.huawei.hms.analytics;

/**
 * Stand-in for HMS Core's analytics tools; there is no analytics log to turn on.
 */
public class HiAnalyticsTools {

    public static void enableLog() {
    }
}
