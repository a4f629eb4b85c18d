package com.huawei.hms.analytics;

import android.content.Context;

/**
 * Stand-in for HMS Core's analytics entry point; analytics records nothing here.
 */
public class HiAnalytics {

    public static HiAnalyticsInstance getInstance(Context context) {
        return new HiAnalyticsInstance();
    }
}
