package com.huawei.hmf.tasks;

/**
 * Stand-in for the HMS task library's success listener (not served by any registry).
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
