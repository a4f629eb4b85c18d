package com.huawei.wearengine.common;

/**
 * Stand-in for WearEngine's error codes: the code travels in the exception message as
 * "WearEngine error <code>".
 */
public class WearEngineErrorCode {
    /** Returned for a message that carries no code. */
    public static final int ERROR_CODE_UNKNOWN = -1;

    private static final String PREFIX = "WearEngine error ";

    public static String toErrorMsg(int errorCode) {
        return PREFIX + errorCode;
    }

    public static int getErrorCodeFromErrorMsg(String errorMsg) {
        if (errorMsg == null || !errorMsg.startsWith(PREFIX)) {
            return ERROR_CODE_UNKNOWN;
        }
        try {
            return Integer.parseInt(errorMsg.substring(PREFIX.length()).trim());
        } catch (NumberFormatException e) {
            return ERROR_CODE_UNKNOWN;
        }
    }
}
