/*
 * Reads installed app versions through the package manager and checks them against fixed minimum
 * versions for two packages, one of which has a separate minimum for beta builds. Every check goes
 * through compareVersion. It walks dotted segments in order and compares them as numbers when both
 * are all digits and as text otherwise. LogUtils records the values seen.
 */
package com.misanix.common.utils;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.misanix.common.log.LogUtils;

import java.util.List;

/**
 * 版本校验工具
 */
public class AppVersionUtils {
    private AppVersionUtils() {
    }

    private static final String TAG = "AppVersionUtils";
    /**
     * 华为HMS包名
     */
    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";
    /**
     * 华为HMS最小支持版本号
     */
    private static final String HMS_VERSION = "5.1.0.300";
    /**
     * 华为运动健康包名
     */
    private static final String SPORT_HEALTH_PACKAGE_NAME = "com.huawei.health";
    /**
     * 华为运动健康最小支持正式版本号
     */
    private static final String SPORT_HEALTH_VERSION = "11.0.7.512";
    /**
     * 华为运动健康最小支持beta版本号
     */
    private static final String SPORT_HEALTH_BETA_VERSION = "11.0.8.019-wearBeta";

    /**
     * 获取应用版本号
     */
    public static String getAppVersion(String packageName) {
        String version = "";
        // Takes the first installed package whose name contains packageName as a substring, so a
        // longer name that includes it also matches.
        List<PackageInfo> packages = Utils.getApp().getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.contains(packageName)) {
                    return packageInfo.versionName;
                }
            }
        }
        // An empty string here is what isSportHealthInstalled reads as not installed.
        return version;
    }

    /**
     * 获取华为运动健康版本号
     */
    private static String getSportHealthVersion() {
        return getAppVersion(SPORT_HEALTH_PACKAGE_NAME);
    }

    /**
     * 华为运动健康版本号校验
     */
    public static boolean isSportHealthSupport() {
        String versionName = getSportHealthVersion();
        LogUtils.i(TAG, "运动健康版本号：" + versionName);
        boolean compareVersion;
        // Builds with the -wearBeta suffix are measured against the beta minimum instead of the
        // release one.
        if (versionName.contains("-wearBeta")) {
            compareVersion = compareVersion(SPORT_HEALTH_BETA_VERSION, versionName);
        } else {
            compareVersion = compareVersion(SPORT_HEALTH_VERSION, versionName);
        }
        return compareVersion;
    }

    /**
     * 是否已经安装华为运动健康
     */
    public static boolean isSportHealthInstalled() {
        String sportHealthVersion = getSportHealthVersion();
        if (TextUtils.isEmpty(sportHealthVersion)) {
            return false;
        }
        return true;
    }

    /**
     * 获取华为HMS版本号
     */
    public static String getHealthVersionName() {
        return getAppVersion(HMS_PACKAGE_NAME);
    }

    /**
     * 华为HMS版本号校验
     */
    public static boolean isHMSVersionSupport() {
        String healthVersionName = getHealthVersionName();
        LogUtils.i(TAG, "HMS版本号：" + healthVersionName);
        // An empty name splits into one empty segment, which is not numeric, so comparing it as
        // text against "5" returns false.
        boolean compareVersion = compareVersion(HMS_VERSION, healthVersionName);
        return compareVersion;
    }

    /**
     * 判断当前版本是否不小于最小支持版本
     *
     * @param minVersion  最小支持版本
     * @param softVersion 当前版本
     * @return true | false  true:当前版本大于等于最小支持版本，false：当前版本小于最小支持版本
     */
    public static boolean compareVersion(String minVersion, String softVersion) {
        // An empty minimum means no requirement, so any version passes.
        if (TextUtils.isEmpty(minVersion)) {
            return true;
        }
        String[] minVersionArray = minVersion.split("\\.");
        String[] softVersionArray = softVersion.split("\\.");
        LogUtils.i(TAG, "minVersionArray:" + new Gson().toJson(minVersionArray));
        LogUtils.i(TAG, "softVersionArray:" + new Gson().toJson(softVersionArray));
        int softLength = softVersionArray.length;
        int minLength = minVersionArray.length;
        // Only the common prefix of segments is walked, and the first differing segment decides
        // the result.
        int length = softLength < minLength ? softLength : minLength;
        for (int i = 0; i < length; i++) {
            if (!(softVersionArray[i].equals(minVersionArray[i]))) {
                String soft = softVersionArray[i];
                String min = minVersionArray[i];
                if (isNumeric(soft) && isNumeric(min)) {
                    // For 11.0.10 against 11.0.7, the segments 11 and 0 match, then 10 >= 7
                    // numerically returns true.
                    if (Integer.valueOf(soft) >= Integer.valueOf(min)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // When a segment is not all digits, String.compareTo decides. For example,
                    // "512-x" against "512" shares the prefix and is longer, so it counts as
                    // newer.
                    if (soft.compareTo(min) >= 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            if (i == length - 1) {
                return softLength >= minLength;
            }
        }
        // Reached only when one side splits into no segments, such as a string made only of dots.
        return false;
    }

    /**
     * 判断字符是否是数字
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits, which Integer.valueOf parses as
            // well.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
