package com.huawei.hiresearch.bridge.model.response.base;

import android.os.Parcel;

/**
 * Stand-in for the HiResearch SDK's response: HTTP status, platform code, message, success flag.
 */
public class HttpMessageResponse {
    /** The platform code for a missing or expired session. */
    public static final String SESSION_INVALID = "14444";

    protected int statusCode;
    protected String code;
    protected String message;
    protected Boolean success;

    public HttpMessageResponse() {
    }

    public HttpMessageResponse(int statusCode, String code, String message, Boolean success) {
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
        this.success = success;
    }

    protected HttpMessageResponse(Parcel in) {
        statusCode = in.readInt();
        code = in.readString();
        message = in.readString();
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(code);
        dest.writeString(message);
        dest.writeValue(success);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success != null && success;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{statusCode=" + statusCode + ", code='" + code
                + "', message='" + message + "', success=" + success + '}';
    }
}
