package com.huawei.hiresearch.sensor;

import android.content.Context;

import com.huawei.hiresearch.common.store.PlatformStore;
import com.huawei.hiresearch.sensor.config.SensorConfig;
import com.huawei.hiresearch.sensor.provider.UserProvider;

/**
 * Stand-in for the HiResearch SDK's sensor module; the app uses only its user profile.
 */
public class SensorManager {
    private static volatile SensorManager instance;
    private final UserProvider userProvider = new UserProvider();

    public static synchronized void init(Context context, SensorConfig config) {
        PlatformStore.init(context);
        if (instance == null) {
            instance = new SensorManager();
        }
    }

    /** Null before init or after destrory. */
    public static SensorManager getInstance() {
        return instance;
    }

    public static synchronized void destrory() {
        instance = null;
    }

    public UserProvider getUserProvider() {
        return userProvider;
    }
}
