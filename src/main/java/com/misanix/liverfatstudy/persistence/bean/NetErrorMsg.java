/*
 * Carries the outcome of a failed network call: whether the network or the token failed, a numeric
 * code and a message. It exposes these as a ResponseResult whose fields are set once in the
 * constructor.
 */
package com.misanix.liverfatstudy.persistence.bean;

import com.misanix.common.http.ResponseResult;

public class NetErrorMsg implements ResponseResult {
    private boolean networkError;
    private boolean tokenError;
    private int code;
    private String msg;

    /**
     * The result argument is stored as the code that getCode returns.
     */
    public NetErrorMsg(boolean networkError, boolean tokenError, int result, String msg) {
        this.networkError = networkError;
        this.tokenError = tokenError;
        this.code = result;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isNetworkError() {
        return networkError;
    }

    public boolean isTokenError() {
        return tokenError;
    }
}
