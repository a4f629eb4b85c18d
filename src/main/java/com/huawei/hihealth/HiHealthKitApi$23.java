package com.huawei.hihealth;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiSportDataCallback;

class HiHealthKitApi$23 extends ISportDataCallback.Stub {
    final HiHealthKitApi this$0;
    final HiSportDataCallback val$callback;

    HiHealthKitApi$23(HiHealthKitApi this$0, HiSportDataCallback sportDataCallback) {
        this.this$0 = this$0;
        this.val$callback = sportDataCallback;
    }

    @Override
    public void onDataChanged(int sportState, Bundle result) {
        Log.i("HiHealthKit", "startRealTimeSportDataImpl onDataChanged sportState = " + sportState);
        // The whole Bundle is written to the info log through its string form.
        Log.i("HiHealthKit", "startRealTimeSportDataImpl onDataChanged bundle = " + result);
        this.val$callback.onDataChanged(sportState, result);
    }

    @Override
    public void onResult(int errCode) {
        Log.i("HiHealthKit", "startRealTimeSportDataImpl onResult errCode = " + errCode);
        // Only the filtered code reaches the callback; the raw code appears only in the log.
        int status = HiHealthError.filterResultCode(errCode);
        this.val$callback.onResult(status);
    }
}
