package com.misanix.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.misanix.common.log.LogUtils;

/**
 * 打开外部应用或链接
 */
public final class OpenLinkUtils {

    private static final String TAG = "OpenLinkUtils";
    private static final String HEALTH_PACKAGE_NAME = "com.huawei.health";

    private OpenLinkUtils() {
    }

    /**
     * Whether the package is installed.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开华为运动健康；未安装时打开它在应用市场的页面
     */
    public static void jumpToHwHealth(Context context) {
        openApp(context, HEALTH_PACKAGE_NAME);
    }

    /**
     * Opens the installed app, or its page in the app market when it is not installed.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        } else if (HEALTH_PACKAGE_NAME.equals(packageName)) {
            AppApplicationUtils.setIsHuaWeiHealthIntent(true);
        }
        start(context, intent, !(context instanceof Activity));
    }

    public static void openBrowser(Context context, String url) {
        openBrowser(context, Uri.parse(url), !(context instanceof Activity));
    }

    /**
     * Hands the uri to whatever app handles it.
     *
     * @param newTask start it in a new task, needed for a context that is not an activity
     */
    public static void openBrowser(Context context, Uri uri, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        start(context, intent, newTask);
    }

    private static void start(Context context, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.w(TAG, "no app handles " + intent.getData());
        }
    }
}
