package com.huawei.hiresearch.sensor.config;

/**
 * Stand-in for the HiResearch SDK's sensor settings: the collection interval (ms).
 */
public class SensorConfig {
    private final long interval;

    public SensorConfig(long interval) {
        this.interval = interval;
    }
}
