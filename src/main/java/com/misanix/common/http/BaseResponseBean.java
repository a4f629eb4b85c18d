/*
 * Carries an error code and message for a request result, and supplies ready-made results for
 * network and JSON parse failures. It inherits the code constants from ResponseCode and answers
 * the ResponseResult checks by comparing errorCode with them, so getCode and getErrorCode report
 * the same value.
 */
package com.misanix.common.http;

public class BaseResponseBean extends ResponseCode implements ResponseResult {

    private int errorCode;
    private String msg;

    /**
     * Result for a failed HTTP call: code HTTP_ERROR (10001), so isNetworkError on it returns
     * true.
     */
    public static ResponseResult createHttpErrorMsg() {
        BaseResponseBean responseError = new BaseResponseBean();
        responseError.setErrorCode(HTTP_ERROR);
        responseError.setMsg("网络异常，请稍后重试");
        return responseError;
    }

    /**
     * Result for a response that could not be parsed: code JSON_ERROR (10000), which
     * isNetworkError does not count as a network error.
     */
    public static ResponseResult createJsonErrorMsg() {
        BaseResponseBean responseError = new BaseResponseBean();
        responseError.setErrorCode(JSON_ERROR);
        responseError.setMsg("数据解析出错");
        return responseError;
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    public BaseResponseBean() {
    }

    public BaseResponseBean(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean isNetworkError() {
        return errorCode == HTTP_ERROR;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{" +
                ", errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Token失效
     */
    public boolean isTokenError() {
        // True only for TOKEN_ERROR (403); TOKEN_EMPTY_ERROR (401) does not match.
        return errorCode == TOKEN_ERROR;
    }
}
