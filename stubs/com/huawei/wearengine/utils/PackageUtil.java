package com.huawei.wearengine.utils;

import android.os.Looper;

/**
 * Stand-in for WearEngine's package and thread helpers.
 */
public class PackageUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
