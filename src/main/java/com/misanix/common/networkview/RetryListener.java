/*
 * Called by NetworkViewManager when its retry button is tapped while the network is available.
 */
package com.misanix.common.networkview;

/**
 * 重试事件监听器
 */
public interface RetryListener {

    void onRetry();
}
