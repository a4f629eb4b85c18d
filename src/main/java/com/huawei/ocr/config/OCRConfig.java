/*
 * Holds the inference settings: thread count (defaulting to the device's available processors), a
 * power mode and color format drawn from the annotation constants, a three-entry input shape, and
 * three per-channel mean and standard deviation values. Getters and setters read and replace
 * fields directly without validation. The array getters return the stored arrays themselves, so
 * changing an element changes this config. The shape, mean and std arrays are also public fields.
 */
package com.huawei.ocr.config;

import com.huawei.ocr.config.annotation.CPUPowerMode;
import com.huawei.ocr.config.annotation.ColorFormat;

/**
 * 配置类:
 */
public class OCRConfig {
    private int cpuNum = Runtime.getRuntime().availableProcessors(); // CPU核心数量
    private String powerMode = CPUPowerMode.HIGH; // 耗能模式
    private String colorFormat = ColorFormat.BGR; // 色彩格式
    public long[] shape = {1, 3, 1280}; // 输入大小
    public float[] mean = {0.485f, 0.456f, 0.406f}; // 颜色均值
    public float[] std = {0.229f, 0.224f, 0.225f}; // 颜色标准差

    public String getColorFormat() {
        return colorFormat;
    }

    public int getCpuNum() {
        return cpuNum;
    }

    public float[] getMean() {
        return mean;
    }

    public String getPowerMode() {
        return powerMode;
    }

    public long[] getShape() {
        return shape;
    }

    public float[] getStd() {
        return std;
    }

    public void setColorFormat(@ColorFormat String colorFormat) {
        this.colorFormat = colorFormat;
    }

    public void setCpuNum(int cpuNum) {
        this.cpuNum = cpuNum;
    }

    public void setMean(float[] mean) {
        this.mean = mean;
    }

    public void setPowerMode(@CPUPowerMode String powerMode) {
        this.powerMode = powerMode;
    }

    public void setShape(long[] shape) {
        this.shape = shape;
    }

    public void setStd(float[] std) {
        this.std = std;
    }
}
