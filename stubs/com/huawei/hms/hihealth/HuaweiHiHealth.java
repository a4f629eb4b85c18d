package com.huawei.hms.hihealth;

import android.content.Context;

/**
 * Stand-in for the HMS Health kit's entry point.
 */
public class HuaweiHiHealth {

    public static SettingController getSettingController(Context context) {
        return new SettingController();
    }
}
