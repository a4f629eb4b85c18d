package com.huawei.hiresearch.sensor.config;

/**
 * Stand-in for the HiResearch SDK's sensor settings. The local platform collects nothing, so the
 * collection interval (ms) is not kept.
 */
public class SensorConfig {
    public SensorConfig(long interval) {
    }
}
