package com.huawei.hms.analytics;

import android.os.Bundle;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.Set;

/**
 * Stand-in for HMS Core's analytics instance; events are dropped, so report policies have nothing
 * to act on.
 */
public class HiAnalyticsInstance {

    public void onEvent(String eventName, Bundle params) {
    }

    public void setReportPolicies(Set<ReportPolicy> policies) {
    }
}
