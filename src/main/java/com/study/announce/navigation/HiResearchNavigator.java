package com.study.announce.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.misanix.common.log.LogUtils;

/**
 * 跳转到 HiResearch 应用
 */
public final class HiResearchNavigator {

    private static final String HIRESEARCH_PACKAGE = "com.huawei.hiresearch.app";

    private HiResearchNavigator() {
    }

    /**
     * Opens the HiResearch app, or its page in the app market when it is not installed.
     */
    public static void openHiResearchApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(HIRESEARCH_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HIRESEARCH_PACKAGE));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.w("HiResearchNavigator", "cannot open HiResearch: " + e.getMessage());
        }
    }
}
