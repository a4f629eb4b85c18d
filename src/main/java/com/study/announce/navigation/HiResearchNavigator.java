package com.study.announce.navigation;

import android.content.Context;

import com.misanix.common.utils.OpenLinkUtils;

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
        OpenLinkUtils.openApp(context, HIRESEARCH_PACKAGE);
    }
}
