package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class HiHealthKitApi$2 extends ICommonListener.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$heightListener;

    HiHealthKitApi$2(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$heightListener = resultCallback;
    }

    @Override
    public void onSuccess(int errorCode, List result) {
        Log.i("HiHealthKit", "getHeightImpl:onSuccess errorCode:" + errorCode);
        // Success with a null or empty list is still reported as an error, using the filtered code
        // and its message.
        if (result == null || result.size() <= 0) {
            int status = HiHealthError.filterResultCode(errorCode);
            this.this$0.onResultCallback(this.val$heightListener, status, HiHealthError.getErrorMessage(status));
            return;
        }
        // Only the first element is read; it must be an Integer, or the cast throws before any
        // callback is made.
        int height = ((Integer) result.get(0)).intValue();
        Log.i("HiHealthKit", "getHeightImpl height: " + height);
        this.this$0.onResultCallback(this.val$heightListener, 0, Integer.valueOf(height));
    }

    @Override
    public void onFailure(int errorCode, List result) {
        Log.i("HiHealthKit", "getHeightImpl onfailure");
        int status = HiHealthError.filterResultCode(errorCode);
        this.this$0.onResultCallback(this.val$heightListener, status, HiHealthError.getErrorMessage(status));
    }
}
