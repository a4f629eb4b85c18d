package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.data.store.HiSportDataCallback;

class HiHealthKitApi$24 extends ICommonCallback.Stub {
    final HiHealthKitApi this$0;
    final HiSportDataCallback val$callback;

    HiHealthKitApi$24(HiHealthKitApi this$0, HiSportDataCallback sportDataCallback) {
        this.this$0 = this$0;
        this.val$callback = sportDataCallback;
    }

    @Override
    public void onResult(int errCode, String errMsg) {
        Log.i("HiHealthKit", "stopRealTimeSportDataImpl errorCode = " + errCode);
        // The service's errMsg is dropped, since HiSportDataCallback.onResult here takes just a
        // status.
        int status = HiHealthError.filterResultCode(errCode);
        this.val$callback.onResult(status);
    }
}
