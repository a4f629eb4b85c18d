package com.huawei.hiresearch.sensor.provider;

/**
 * Stand-in for the HiResearch SDK's sensor-module response: an int code (0 is success) and data.
 */
public class SensorResponse<T> {
    private final int code;
    private final T data;

    public SensorResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public boolean getSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
