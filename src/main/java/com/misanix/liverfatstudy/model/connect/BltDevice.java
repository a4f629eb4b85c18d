/*
 * Plain device record, built from a wear engine Device, read back from Gson JSON, or passed
 * through a Parcel. The SerializedName keys fix the JSON names of three fields, independent of the
 * Java field names. The Parcel writer and the Parcel constructor must keep the same field order.
 */
package com.misanix.liverfatstudy.model.connect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import com.huawei.wearengine.device.Device;
import com.misanix.common.log.LogUtils;

/**
 * 非huawei的device类
 */
public class BltDevice implements Parcelable, Cloneable{

    @SerializedName("mDeviceConnectState")
    private int deviceConnectState;
    @SerializedName("mDeviceName")
    private String deviceName;
    @SerializedName("mProductType")
    private int productType;
    /**
     * A newly built object starts with an empty string rather than null; a Parcel can still set it
     * to null through readString.
     */
    private String deviceIdentify = "";
    private String version;
    private String model;

    public BltDevice() {
    }

    /**
     * Copies the uuid as the identify key, plus the name, product type and model; version stays
     * null. The connection state is 2 when the wear engine reports the device connected, and 3
     * otherwise.
     */
    public static BltDevice fromDevice(Device wearEngineDevice) {
        BltDevice device = new BltDevice();
        device.setDeviceIdentify(wearEngineDevice.getUuid());
        device.setDeviceName(wearEngineDevice.getName());
        device.setProductType(wearEngineDevice.getProductType());
        device.setModel(wearEngineDevice.getModel());
        device.setDeviceConnectState(wearEngineDevice.isConnected() ? 2 : 3);
        LogUtils.i("BltDevice", "device:" + wearEngineDevice.toString());
        return device;
    }

    public int getDeviceConnectState() {
        return deviceConnectState;
    }

    /**
     * Field-by-field copy from Object.clone; the String fields are shared references.
     */
    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getDeviceIdentify() {
        return deviceIdentify;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceConnectState(int deviceConnectState) {
        this.deviceConnectState = deviceConnectState;
    }

    public void setDeviceIdentify(String deviceIdentify) {
        this.deviceIdentify = deviceIdentify;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    @Override
    public String toString() {
        return "BltDevice{" +
                "deviceIdentify='" + deviceIdentify + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceConnectState=" + deviceConnectState +
                "', productType=" + productType +
                "', version=" + version +
                "', model=" + model +
                '}';
    }

    /**
     * The parcel holds no file descriptors, so no flags are returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the read order in BltDevice(Parcel): int, String, int, then three Strings.
     * Changing one side alone shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceConnectState);
        dest.writeString(deviceName);
        dest.writeInt(productType);
        dest.writeString(deviceIdentify);
        dest.writeString(version);
        dest.writeString(model);
    }

    protected BltDevice(Parcel in) {
        this.deviceConnectState = in.readInt();
        this.deviceName = in.readString();
        this.productType = in.readInt();
        this.deviceIdentify = in.readString();
        this.version = in.readString();
        this.model = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<BltDevice> CREATOR = new Creator<BltDevice>() {
        @Override
        public BltDevice createFromParcel(Parcel source) {
            return new BltDevice(source);
        }

        @Override
        public BltDevice[] newArray(int size) {
            return new BltDevice[size];
        }
    };


}
