package com.huawei.hms.analytics;

import android.os.Bundle;

/**
 * Stand-in for HMS Core's analytics instance; events are dropped.
 */
public class HiAnalyticsInstance {

    public void onEvent(String eventName, Bundle params) {
    }
}
