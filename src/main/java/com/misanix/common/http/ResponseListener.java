package com.misanix.common.http;

public interface ResponseListener<T> {
    /**
     * 成功
     *
     * @param body 返回值
     */
    void onSuccess(T body);

    /**
     * 失败
     *
     * @param error error
     */
    void onError(ResponseResult error);
}
