package com.huawei.hihealth;

/**
 * Stand-in for the HiHealth kit's AIDL callback IReadCallback: a code, its message and the bytes
 * read from a wearable. The Stub is what the kit's anonymous callbacks (HiHealthKitApi$N) extend;
 * no Binder runs here.
 */
public interface IReadCallback {
    void onResult(int errCode, String errMsg, byte[] data);

    abstract class Stub implements IReadCallback {
    }
}
