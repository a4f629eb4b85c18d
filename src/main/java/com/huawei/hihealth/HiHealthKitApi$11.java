package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IAuthorizationListener;

import java.util.Map;

class HiHealthKitApi$11 extends IBaseCallback.Stub {
    final HiHealthKitApi this$0;
    final IAuthorizationListener val$listener;

    HiHealthKitApi$11(HiHealthKitApi this$0, IAuthorizationListener iAuthorizationListener) {
        this.this$0 = this$0;
        this.val$listener = iAuthorizationListener;
    }

    @Override
    public void onResult(int errorCode, Map bundle) {
        if (errorCode == 0) {
            String flag = null;
            // The flag is applied only when errorCode is 0 and the map holds a String under
            // "flag"; a non-numeric string makes Integer.parseInt throw, and the listener is then
            // not called.
            if (bundle != null && (bundle.get("flag") instanceof String)) {
                flag = (String) bundle.get("flag");
                int newFlag = Integer.parseInt(flag);
                this.this$0.updateLocalSwitchFlag(newFlag);
            }
        }
        // Any reply that gets this far reports the filtered status and its message, never the map
        // itself.
        int status = HiHealthError.filterResultCode(errorCode);
        this.val$listener.onResult(status, HiHealthError.getErrorMessage(status));
    }
}
