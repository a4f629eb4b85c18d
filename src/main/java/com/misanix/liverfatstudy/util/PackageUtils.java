/*
 * Package and window helpers: read the app's version name, check whether a package is installed,
 * launch another app, open a store page through a market URI, and tint the status bar. Each method
 * acts directly on the given Context or Activity and keeps no state.
 */
package com.misanix.liverfatstudy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.misanix.common.log.LogUtils;

import java.util.List;

public class PackageUtils {

    private static final String TAG = "g";


    /**
     * 获取app的版本号
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // Unlike AppUtils.getVersionName, this passes no flags to getPackageInfo and logs only the
        // exception message, but it also falls back to an empty string.
        String versionName = "";
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w(TAG, "获取版本号失败，error:" + e.getMessage());
        }
        return versionName;
    }

    /**
     * 是否安装某app
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying. Matching ignores case, so
        // "Com.Example" matches "com.example".
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo installedPackage : installedPackages) {
                if (packageName.equalsIgnoreCase(installedPackage.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动其他应用
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // A package that is not installed or has no launcher activity returns silently, without
        // starting anything.
        if (intent == null) {
            return;
        }
        // NEW_TASK allows starting from a non-activity context, and RESET_TASK_IF_NEEDED brings
        // the app's existing task to the front instead of stacking onto it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * 打开应用市场
     */
    public static void openMarket(Context context, String pkgName, String specifyMarket) {
        try {
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A non-empty specifyMarket limits the intent to that store package. Otherwise the
            // system chooses among the apps that handle market URIs.
            if (!TextUtils.isEmpty(specifyMarket)) {
                intent.setPackage(specifyMarket);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置支持Android M 6.0状态栏字体为暗色(黑色字体)。
     */
    public static void setLightStatusBar(Activity activity, int colorId) {
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the
        // decor view are cleared. Context.getColor exists only from API 23, which matches this
        // guard, and older versions do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(activity.getColor(colorId));
        }
    }

    /**
     * 设置状态栏颜色，Android M 6.0及以上有效
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(activity.getColor(colorId));
        }
    }

}
