/*
 * Turns the service's birthday reply into one call on the caller's ResultCallback, always made
 * through the enclosing HiHealthKitApi's onResultCallback. A non-empty success list supplies the
 * value, and every other outcome sends a filtered status code with its error message.
 */
package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.util.List;

class HiHealthKitApi$1 extends ICommonListener.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$birthdayListener;

    HiHealthKitApi$1(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$birthdayListener = resultCallback;
    }

    @Override
    public void onSuccess(int errorCode, List result) {
        Log.i("HiHealthKit", "enter KitAPI getBirthdayImpl onSuccess errorCode:" + errorCode);
        // A success call that carries no data is still reported as an error: the raw code goes
        // through filterResultCode and is paired with the message for that status.
        if (result == null || result.size() <= 0) {
            int status = HiHealthError.filterResultCode(errorCode);
            this.this$0.onResultCallback(this.val$birthdayListener, status, HiHealthError.getErrorMessage(status));
            return;
        }
        // Only the first element is read, and it must be an Integer or the cast throws
        // ClassCastException before the callback is reached.
        int year = ((Integer) result.get(0)).intValue();
        this.this$0.onResultCallback(this.val$birthdayListener, 0, Integer.valueOf(year));
    }

    @Override
    public void onFailure(int errorCode, List result) {
        Log.i("HiHealthKit", "getBirthdayImpl onfailure");
        int status = HiHealthError.filterResultCode(errorCode);
        this.this$0.onResultCallback(this.val$birthdayListener, status, HiHealthError.getErrorMessage(status));
    }
}
