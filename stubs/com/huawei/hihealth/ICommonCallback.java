package com.huawei.hihealth;

/**
 * Stand-in for the HiHealth kit's AIDL callback ICommonCallback: a code and its message. The Stub
 * is what the kit's anonymous callbacks (HiHealthKitApi$N) extend; no Binder runs here.
 */
public interface ICommonCallback {
    void onResult(int errCode, String errMsg);

    abstract class Stub implements ICommonCallback {
    }
}
