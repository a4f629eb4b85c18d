package com.huawei.hihealth;

import android.os.Bundle;

/**
 * Stand-in for the HiHealth kit's AIDL callback ISportDataCallback: a start code, then each change
 * of a sport's data. The Stub is what the kit's anonymous callbacks (HiHealthKitApi$N) extend; no
 * Binder runs here.
 */
public interface ISportDataCallback {
    void onResult(int errCode);

    void onDataChanged(int sportState, Bundle result);

    abstract class Stub implements ISportDataCallback {
    }
}
