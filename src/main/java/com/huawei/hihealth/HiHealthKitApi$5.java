package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.listener.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class HiHealthKitApi$5 extends IDataReadResultListener.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$resultCallback;

    HiHealthKitApi$5(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$resultCallback = resultCallback;
    }

    @Override
    public void onResult(List dataList, int errorCode, int resultStatus) {
        Log.i("HiHealthKit", "enter KitAPI querySleepWakeTimeImpl onSuccess");
        if (dataList != null) {
            Log.i("HiHealthKit", "datas size =" + dataList.size() + ", error code = " + errorCode);
            List kitList = new ArrayList(10);
            this.this$0.processSessionAndSetList(dataList, kitList);
            // The service's errorCode goes on unfiltered, unlike most callbacks here, and
            // resultStatus is ignored.
            this.val$resultCallback.onResult(errorCode, kitList);
            return;
        }
        Log.w("HiHealthKit", "dataList is null");
        // A null list still reaches the caller, through onResultCallback, with the raw code and a
        // null result rather than an error message.
        this.this$0.onResultCallback(this.val$resultCallback, errorCode, null);
    }
}
