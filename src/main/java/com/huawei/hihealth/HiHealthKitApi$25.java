package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.listener.ResultCallback;

class HiHealthKitApi$25 extends ICommonCallback.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$resultCallback;

    HiHealthKitApi$25(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(int errCode, String errMsg) {
        Log.i("HiHealthKit", "getSwitchImpl onResult errCode = " + errCode);
        // No filterResultCode step here, so the raw service code is what the caller sees.
        this.this$0.onResultCallback(this.val$resultCallback, errCode, errMsg);
    }
}
