package com.huawei.hihealth;

import android.util.Log;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;

import java.io.IOException;
import java.io.OutputStream;

class HiHealthKitApi$20 extends IReadCallback.Stub {
    final HiHealthKitApi this$0;
    final ResultCallback val$readCallback;
    final OutputStream val$outputStream;

    HiHealthKitApi$20(HiHealthKitApi this$0, OutputStream outputStream, ResultCallback resultCallback) {
        this.this$0 = this$0;
        this.val$outputStream = outputStream;
        this.val$readCallback = resultCallback;
    }

    @Override
    public void onResult(int errCode, String errMsg, byte[] data) {
        if (errCode == 0) {
            try {
                // A null stream or null data skips the write but still reports success with code
                // 0.
                if (this.val$outputStream != null && data != null) {
                    this.val$outputStream.write(data);
                }
            } catch (IOException ex) {
                // A failed write replaces the success report with status 4 and its message; the
                // stream is not closed here.
                Log.e("HiHealthKit", "readFromWearableAidl IOException");
                this.this$0.onResultCallback(this.val$readCallback, 4, HiHealthError.getErrorMessage(4));
                return;
            }
            this.val$readCallback.onResult(0, errMsg);
            return;
        }
        // Non-zero codes and messages go out raw, without filterResultCode, and any data sent with
        // them is not written.
        this.val$readCallback.onResult(errCode, errMsg);
    }
}
