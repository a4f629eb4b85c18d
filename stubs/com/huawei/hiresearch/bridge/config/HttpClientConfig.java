package com.huawei.hiresearch.bridge.config;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the HiResearch SDK's HTTP timeouts. The local platform makes no HTTP calls, so
 * they are only kept.
 */
public class HttpClientConfig {
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;
    private final TimeUnit unit;

    public HttpClientConfig(long connectTimeout, long readTimeout, long writeTimeout, TimeUnit unit) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.unit = unit;
    }
}
