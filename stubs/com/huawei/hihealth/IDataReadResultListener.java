package com.huawei.hihealth;

import java.util.List;

/**
 * Stand-in for the HiHealth kit's AIDL callback IDataReadResultListener: a read's records, its code
 * and whether more are to come. The Stub is what the kit's anonymous callbacks (HiHealthKitApi$N)
 * extend; no Binder runs here.
 */
public interface IDataReadResultListener {
    void onResult(List dataList, int errorCode, int resultStatus);

    abstract class Stub implements IDataReadResultListener {
    }
}
