package com.huawei.hihealth;

import java.util.List;

/**
 * Stand-in for the HiHealth kit's AIDL callback IDataOperateListener: a code and the status codes
 * of a data operation. The Stub is what the kit's anonymous callbacks (HiHealthKitApi$N) extend; no
 * Binder runs here.
 */
public interface IDataOperateListener {
    void onResult(int errorCode, List hiHealthStatusCodeList);

    abstract class Stub implements IDataOperateListener {
    }
}
