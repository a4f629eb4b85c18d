package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

class HiHealthKitApi$15 extends IRealTimeDataCallback.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$resultCallback;

    HiHealthKitApi$15(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(int errCode) {
        Log.i("HiHealthKit", "getDeviceListImpl onResult");
        // A completion code carries no data, so the callback receives the filtered status together
        // with that status's error message.
        int resultStatus = HiHealthError.filterResultCode(errCode);
        this.this$0.onResultCallback(this.val$resultCallback, resultStatus, HiHealthError.getErrorMessage(resultStatus));
    }

    @Override
    public void onChange(int status, String data) {
        // Each onChange produces its own callback call, with the data string unchanged beside the
        // filtered status.
        this.this$0.onResultCallback(this.val$resultCallback, HiHealthError.filterResultCode(status), data);
    }
}
