package com.huawei.hihealth.listener;

/**
 * Stand-in for the HiHealth kit's result callback: a result code (0 for success) and the result.
 */
public interface ResultCallback {
    void onResult(int resultCode, Object result);
}
