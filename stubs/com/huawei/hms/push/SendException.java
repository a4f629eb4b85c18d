package com.huawei.hms.push;

/**
 * Stand-in for HMS Core's failed upstream push message, with its error code.
 */
public class SendException extends Exception {
    private final int errorCode;

    public SendException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
