package com.huawei.hihealth;

/**
 * Stand-in for the HiHealth kit's AIDL callback IRealTimeDataCallback: a start or stop code, then
 * each real-time reading as a string. The Stub is what the kit's anonymous callbacks
 * (HiHealthKitApi$N) extend; no Binder runs here.
 */
public interface IRealTimeDataCallback {
    void onResult(int errCode);

    void onChange(int status, String data);

    abstract class Stub implements IRealTimeDataCallback {
    }
}
