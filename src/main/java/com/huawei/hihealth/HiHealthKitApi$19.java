package com.huawei.hihealth;

import com.huawei.hihealth.listener.ResultCallback;

class HiHealthKitApi$19 extends ICommonCallback.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$callback;

    HiHealthKitApi$19(HiHealthKitApi this$0, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$callback = resultCallback;
    }

    /**
     * Code and message reach the callback unchanged, with no filterResultCode and no
     * onResultCallback.
     */
    @Override
    public void onResult(int errCode, String errMsg) {
        this.val$callback.onResult(errCode, errMsg);
    }
}
