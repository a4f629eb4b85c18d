package com.huawei.wearengine.device;

/**
 * Stand-in for a device bound to Huawei Health (a watch or a scale), as a test or run describes
 * it to DeviceClient.setBondedDevices.
 */
public class Device {
    private final String uuid;
    private final String name;
    private final String model;
    private final int productType;
    private final boolean connected;

    public Device(String uuid, String name, String model, int productType, boolean connected) {
        this.uuid = uuid;
        this.name = name;
        this.model = model;
        this.productType = productType;
        this.connected = connected;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public int getProductType() {
        return productType;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "Device{" + name + ", " + model + ", " + uuid + (connected ? ", connected}" : "}");
    }
}
