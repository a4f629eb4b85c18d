/*
 * Wraps one HiAnalytics instance held in a static field: initAnalytics creates it from the
 * application context and gives it its reporting policies, and trackOcrClick sends a single
 * OCR-click event through it. Both methods share that field, so initAnalytics must run before any
 * trackOcrClick call, or the event call hits a null reference.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.analytics.type.ReportPolicy;
import com.misanix.common.log.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsUtils {

    private static final String TAG = "m";

    /**
     * Assigned only by initAnalytics and null until then; a second initAnalytics call replaces it.
     */
    private static HiAnalyticsInstance analyticsInstance;

    private static final Object LOCK = new Object();


    public static void initAnalytics(Context context){
        HiAnalyticsTools.enableLog();
        analyticsInstance = HiAnalytics.getInstance(context.getApplicationContext());
        ReportPolicy onMoveBackgroundPolicy = ReportPolicy.ON_MOVE_BACKGROUND_POLICY;
        ReportPolicy scheduledTimePolicy = ReportPolicy.ON_SCHEDULED_TIME_POLICY;
        // The scheduled policy gets a threshold of 300, and then both policies go to the instance
        // together as one set.
        scheduledTimePolicy.setThreshold(300L);
        Set<ReportPolicy> reportPolicySet = new HashSet<>();
        reportPolicySet.add(scheduledTimePolicy);
        reportPolicySet.add(onMoveBackgroundPolicy);
        analyticsInstance.setReportPolicies(reportPolicySet);
    }

    /**
     * 用户点击OCR按钮，上报打点数据
     */
    public static void trackOcrClick(String sourcePage){
        LogUtils.i(TAG, "OCR click onEventTrack() start");
        // LOCK is used only here, so concurrent OCR-click reports are built and sent one at a
        // time.
        synchronized (LOCK) {
            Bundle bundle = new Bundle();
            //内容名称
            bundle.putString("ContentName", "ocr_click");
            //内容类型
            bundle.putString("ContentType", "ocr_click");
            //备注信息
            bundle.putString("Remark", "ocr_click");
            //商品ID
            bundle.putString("ProductId", "ocr");
            //来源页面
            bundle.putString("SourcePage", sourcePage);
            analyticsInstance.onEvent("Click_Ocr", bundle);
        }
    }
}
