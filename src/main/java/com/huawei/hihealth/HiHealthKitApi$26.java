package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealthkit.auth.IDataAuthStatusListener;

import java.util.Map;

class HiHealthKitApi$26 extends IBaseCallback.Stub {
    final HiHealthKitApi this$0;
    final IDataAuthStatusListener val$listener;

    HiHealthKitApi$26(HiHealthKitApi this$0, IDataAuthStatusListener iDataAuthStatusListener) {
        this.this$0 = this$0;
        this.val$listener = iDataAuthStatusListener;
    }

    @Override
    public void onResult(int errorCode, Map resultMap) {
        int[] writeTypes = null;
        int[] readTypes = null;
        if (errorCode == 0 && resultMap != null) {
            // Each array is taken only when the map holds an int[] under its key. A missing or
            // differently typed entry leaves that array null while the call still reports success.
            if (resultMap.get("writeTypes") instanceof int[]) {
                writeTypes = (int[]) resultMap.get("writeTypes");
            }
            if (resultMap.get("readTypes") instanceof int[]) {
                readTypes = (int[]) resultMap.get("readTypes");
            }
            this.val$listener.onResult(0, "success", writeTypes, readTypes);
        } else {
            int status = HiHealthError.filterResultCode(errorCode);
            this.val$listener.onResult(status, HiHealthError.getErrorMessage(status), null, null);
        }
    }
}
