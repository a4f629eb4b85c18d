package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

class HiHealthKitApi$16 extends IRealTimeDataCallback.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$resultCallback;

    HiHealthKitApi$16(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(int errCode) {
        Log.i("HiHealthKit", "sendDeviceCommandImpl onResult errCode = " + errCode);
        // The completion path sends the filtered status with its error message, not data.
        int status = HiHealthError.filterResultCode(errCode);
        this.this$0.onResultCallback(this.val$resultCallback, status, HiHealthError.getErrorMessage(status));
    }

    @Override
    public void onChange(int taskStatus, String data) {
        // The data path sends the filtered task status with the string as received, so one request
        // can reach the callback more than once.
        int status = HiHealthError.filterResultCode(taskStatus);
        this.this$0.onResultCallback(this.val$resultCallback, status, data);
    }
}
