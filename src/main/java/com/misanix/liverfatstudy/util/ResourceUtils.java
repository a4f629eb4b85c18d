/*
 * Looks up resources through the application returned by Utils.getApp(). getColor uses the
 * one-argument Resources.getColor, which resolves without a theme.
 */
package com.misanix.liverfatstudy.util;

import android.content.res.Resources;

import com.misanix.common.utils.Utils;

/**
 * 用于获取资源及常用资源信息类
 */
public class ResourceUtils {

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static Resources getResources() {
        return Utils.getApp().getResources();
    }
}
