package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;

class HiHealthKitApi$13 extends IRealTimeDataCallback.Stub {
    final HiHealthKitApi this$0;
    final HiRealTimeListener val$hiRealTimeListener;

    HiHealthKitApi$13(HiHealthKitApi this$0, HiRealTimeListener hiRealTimeListener) {
        this.this$0 = this$0;
        this.val$hiRealTimeListener = hiRealTimeListener;
    }

    @Override
    public void onResult(int errCode) {
        Log.i("HiHealthKit", "startReadingRriImpl onResult:" + errCode);
        // Logs the raw code, then delivers the filtered one.
        this.val$hiRealTimeListener.onResult(HiHealthError.filterResultCode(errCode));
    }

    @Override
    public void onChange(int status, String data) {
        // The data string goes on unchanged; only the status is filtered.
        int hiRealTimeStatus = HiHealthError.filterResultCode(status);
        this.val$hiRealTimeListener.onChange(hiRealTimeStatus, data);
    }
}
