package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class HiHealthKitApi$29 extends ICommonListener.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$genderListener;

    HiHealthKitApi$29(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$genderListener = resultCallback;
    }

    @Override
    public void onSuccess(int errorCode, List result) {
        Log.i("HiHealthKit", "enter KitAPI getGenderImpl onSuccess errorCode:" + errorCode);
        // Success with a null or empty list is still reported as an error, using the filtered code
        // and its message.
        if (result == null || result.size() <= 0) {
            int status = HiHealthError.filterResultCode(errorCode);
            this.this$0.onResultCallback(this.val$genderListener, status, HiHealthError.getErrorMessage(status));
            return;
        }
        // Only the first element is used, and it must be an Integer or the cast throws before the
        // callback.
        int gender = ((Integer) result.get(0)).intValue();
        this.this$0.onResultCallback(this.val$genderListener, 0, Integer.valueOf(gender));
    }

    @Override
    public void onFailure(int errorCode, List result) {
        Log.i("HiHealthKit", "getGenderImpl onfailure");
        int status = HiHealthError.filterResultCode(errorCode);
        this.this$0.onResultCallback(this.val$genderListener, status, HiHealthError.getErrorMessage(status));
    }
}
