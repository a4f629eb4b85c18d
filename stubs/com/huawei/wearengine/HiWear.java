package com.huawei.wearengine;

import android.content.Context;

import com.huawei.wearengine.auth.AuthClient;
import com.huawei.wearengine.client.ServiceConnectionListener;
import com.huawei.wearengine.client.WearEngineClient;
import com.huawei.wearengine.device.DeviceClient;

/**
 * Stand-in for WearEngine's entry point to the devices bound to Huawei Health.
 */
public class HiWear {

    public static DeviceClient getDeviceClient(Context context) {
        return new DeviceClient();
    }

    public static AuthClient getAuthClient(Context context) {
        return new AuthClient();
    }

    public static WearEngineClient getWearEngineClient(Context context, ServiceConnectionListener listener) {
        return new WearEngineClient(listener);
    }
}
