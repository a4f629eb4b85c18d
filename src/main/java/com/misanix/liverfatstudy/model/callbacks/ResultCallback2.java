/*
 * Generic callback that delivers either a typed result on success or a Throwable on failure.
 */
package com.misanix.liverfatstudy.model.callbacks;

/**
 * 做结果回调的。
 */
public interface ResultCallback2<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
}
