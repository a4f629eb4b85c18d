package com.huawei.hihealth;

import java.util.Map;

/**
 * Stand-in for the HiHealth kit's AIDL callback IBaseCallback: a code and a map of named results.
 * The Stub is what the kit's anonymous callbacks (HiHealthKitApi$N) extend; no Binder runs here.
 */
public interface IBaseCallback {
    void onResult(int errorCode, Map result);

    abstract class Stub implements IBaseCallback {
    }
}
