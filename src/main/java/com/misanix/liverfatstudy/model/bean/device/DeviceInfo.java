package com.misanix.liverfatstudy.model.bean.device;

/**
 * 设备信息: a device the participant has used, kept by its identifier.
 */
public class DeviceInfo {

    /**
     * Used as the primary key by DeviceInfoDao, so it must be set before the bean is stored.
     */
    private String deviceIdentify;

    private String deviceName;

    private int productType;

    /**
     * Argument order matches the column order that DeviceInfoDao.readEntity reads.
     */
    public DeviceInfo(String deviceIdentify, String deviceName, int productType) {
        this.deviceIdentify = deviceIdentify;
        this.deviceName = deviceName;
        this.productType = productType;
    }

    public DeviceInfo() {
    }

    public String getDeviceIdentify() {
        return this.deviceIdentify;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getProductType() {
        return this.productType;
    }

    public void setDeviceIdentify(String deviceIdentify) {
        this.deviceIdentify = deviceIdentify;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
