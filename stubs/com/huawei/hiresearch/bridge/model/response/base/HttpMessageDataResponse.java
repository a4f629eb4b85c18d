package com.huawei.hiresearch.bridge.model.response.base;

import android.os.Parcel;

/**
 * Stand-in for the HiResearch SDK's response that carries data.
 */
public class HttpMessageDataResponse<T> extends HttpMessageResponse {
    private T data;

    public HttpMessageDataResponse() {
    }

    public HttpMessageDataResponse(int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
    }

    public HttpMessageDataResponse(T data, int statusCode, String code, String message, Boolean success) {
        super(statusCode, code, message, success);
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    protected HttpMessageDataResponse(Parcel in) {
        super(in);
        data = (T) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(data);
    }

    public T getData() {
        return data;
    }

    public HttpMessageDataResponse<T> setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + "{data=" + data + '}';
    }
}
