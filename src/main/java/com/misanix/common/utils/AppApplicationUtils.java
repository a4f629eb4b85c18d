package com.misanix.common.utils;

/**
 * 应用级状态
 */
public final class AppApplicationUtils {

    /**
     * Set while the app has sent the user to the Huawei Health app.
     */
    private static volatile boolean isHuaWeiHealthIntent;

    private AppApplicationUtils() {
    }

    public static void setIsHuaWeiHealthIntent(boolean value) {
        isHuaWeiHealthIntent = value;
    }
}
