package com.huawei.hiresearch.bridge.config;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the HiResearch SDK's HTTP timeouts. The local platform makes no HTTP calls, so
 * they are not kept.
 */
public class HttpClientConfig {
    public HttpClientConfig(long connectTimeout, long readTimeout, long writeTimeout, TimeUnit unit) {
    }
}
