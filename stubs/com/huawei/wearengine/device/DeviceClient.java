package com.huawei.wearengine.device;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WearEngine's device queries, answered from the devices that a test or run bound
 * (setBondedDevices; none until then).
 */
public class DeviceClient {
    private static final List<Device> BONDED = new ArrayList<>();

    public static synchronized void setBondedDevices(List<Device> devices) {
        BONDED.clear();
        BONDED.addAll(devices);
    }

    public Task<List<Device>> getAllBondedDevices() {
        synchronized (DeviceClient.class) {
            return Task.forResult(new ArrayList<>(BONDED));
        }
    }
}
