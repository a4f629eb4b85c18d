package com.misanix.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕密度换算
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Before Utils.init the system metrics are used.
     */
    private static DisplayMetrics getMetrics() {
        Resources resources = Utils.getApp() != null ? Utils.getApp().getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /**
     * dp 转 px, rounded to the nearest pixel.
     */
    public static int dip2Px(float dpValue) {
        return (int) (dpValue * getMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度 px
     */
    public static int getWidth() {
        return getMetrics().widthPixels;
    }
}
