/*
 * Reports the outcome of an operation as plain success, or as failure with an integer error code.
 */
package com.misanix.liverfatstudy.model.callbacks;

public interface ErrorCodeCallback {
    void onSuccess();

    void onError(int errorCode);
}
