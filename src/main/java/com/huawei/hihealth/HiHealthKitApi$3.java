package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class HiHealthKitApi$3 extends ICommonListener.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$weightListener;

    HiHealthKitApi$3(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$weightListener = resultCallback;
    }

    @Override
    public void onSuccess(int errorCode, List result) {
        Log.i("HiHealthKit", "enter KitAPI getWeightImp onSuccess errorCode:" + errorCode);
        // Success with a null or empty list is still reported as an error, using the filtered code
        // and its message.
        if (result == null || result.size() <= 0) {
            int status = HiHealthError.filterResultCode(errorCode);
            this.this$0.onResultCallback(this.val$weightListener, status, HiHealthError.getErrorMessage(status));
            return;
        }
        // Only the first element is read, and it must be a Float; an Integer there would throw
        // ClassCastException.
        float weight = ((Float) result.get(0)).floatValue();
        Log.i("HiHealthKit", "getWeightImpl onSuccess weight: " + weight);
        this.this$0.onResultCallback(this.val$weightListener, 0, Float.valueOf(weight));
    }

    @Override
    public void onFailure(int errorCode, List result) {
        Log.i("HiHealthKit", "getWeightImpl onfailure");
        int status = HiHealthError.filterResultCode(errorCode);
        this.this$0.onResultCallback(this.val$weightListener, status, HiHealthError.getErrorMessage(status));
    }
}
