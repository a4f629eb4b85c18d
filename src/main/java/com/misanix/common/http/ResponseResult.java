/*
 * Minimal view of a request result: a numeric code and whether it was a network failure.
 */
package com.misanix.common.http;

public interface ResponseResult {
    int getCode();

    boolean isNetworkError();
}
