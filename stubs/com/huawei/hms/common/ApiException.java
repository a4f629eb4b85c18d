package com.huawei.hms.common;

/**
 * Stand-in for HMS Core's ApiException: a failed HMS call with its status code.
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super("HMS status " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
