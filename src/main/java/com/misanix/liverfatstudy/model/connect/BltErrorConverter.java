/*
 * Maps a wear engine exception to the app's own error code, by way of the numeric code the library
 * extracts from the exception message. Codes 7 and 9 share one result, and any code without a case
 * becomes -2.
 */
package com.misanix.liverfatstudy.model.connect;

import com.huawei.wearengine.common.WearEngineErrorCode;
import com.misanix.common.log.LogUtils;

public final class BltErrorConverter {

    public static final String TAG = "BltErrorConverter";
    private static BltErrorConverter instance;

    private BltErrorConverter() {
    }

    /**
     * Lazy singleton. The converter holds no state, so every caller gets the same mapping.
     */
    public static BltErrorConverter getInstance() {
        if (instance == null) {
            synchronized (BltErrorConverter.class) {
                if (instance == null) {
                    instance = new BltErrorConverter();
                }
            }
        }
        return instance;
    }

    /**
     * 将WEARENGINE 异常进行统一的转换
     */
    public int convertError(Exception e) {
        //调用接口，返回异常详细错误码
        String errorMsg = e.getMessage();
        // The library turns the message text into its numeric code; e must be non-null, since
        // getMessage is called on it first.
        int errCode = WearEngineErrorCode.getErrorCodeFromErrorMsg(errorMsg);

        LogUtils.i(TAG, errCode + " 获取统一的BltErrorCode " + errorMsg);
        int code;
        // Example: a parsed 8 becomes 1001, 15 becomes 1005, and 5 falls to the default and
        // becomes -2.
        switch (errCode) {

            case 2:
                code = 1002;
                break;

            case 3:
                code = 1003;
                break;

            case 4:
                code = 2000;
                break;

            case 7:
            case 9:
                code = 1000;
                break;

            case 8:
                code = 1001;
                break;

            case 15:
                code = 1005;
                break;

            default:
                code = -2;
                break;
        }
        LogUtils.i(TAG, "转换后的Code: " + code);

        return code;
    }
}
