package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IAuthorizationListener;

import java.util.List;

class HiHealthKitApi$22 extends IDataOperateListener.Stub {
    final HiHealthKitApi this$0;
    final IAuthorizationListener val$listener;

    HiHealthKitApi$22(HiHealthKitApi this$0, IAuthorizationListener iAuthorizationListener) {
        this.this$0 = this$0;
        this.val$listener = iAuthorizationListener;
    }

    @Override
    public void onResult(int errorCode, List hiHealthStatusCodeList) {
        // Code 0 with a null list counts as a failure, so the listener gets filterResultCode(0)
        // and that status's message.
        if (errorCode == 0 && hiHealthStatusCodeList != null) {
            this.val$listener.onResult(0, hiHealthStatusCodeList);
        } else {
            int status = HiHealthError.filterResultCode(errorCode);
            this.val$listener.onResult(status, HiHealthError.getErrorMessage(status));
        }
    }
}
