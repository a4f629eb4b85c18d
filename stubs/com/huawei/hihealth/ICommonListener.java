package com.huawei.hihealth;

import java.util.List;

/**
 * Stand-in for the HiHealth kit's AIDL callback ICommonListener: a query's result list on success
 * or failure. The Stub is what the kit's anonymous callbacks (HiHealthKitApi$N) extend; no Binder
 * runs here.
 */
public interface ICommonListener {
    void onSuccess(int errorCode, List result);

    void onFailure(int errorCode, List result);

    abstract class Stub implements ICommonListener {
    }
}
