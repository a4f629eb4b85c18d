/*
 * Holds shared numeric result codes: HTTP status values for token problems and two app-defined
 * codes for JSON and network failures.
 */
package com.misanix.common.http;

public class ResponseCode {

    protected ResponseCode() {
    }

    /**
     * 返回未登录码
     */
    public static final int TOKEN_EMPTY_ERROR = 401;

    /**
     * Token不正确
     */
    public static final int TOKEN_ERROR = 403;

    /**
     * Json解析错误
     */
    public static final int JSON_ERROR = 10000;

    /**
     * 网络请求错误
     */
    public static final int HTTP_ERROR = 10001;
}
