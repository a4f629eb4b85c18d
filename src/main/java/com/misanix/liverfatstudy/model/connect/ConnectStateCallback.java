/*
 * Receives scan outcomes from a scan controller and answers whether a connection is already under
 * way.
 */
package com.misanix.liverfatstudy.model.connect;

public interface ConnectStateCallback {

    boolean isConnecting();

    /**
     * 发现设备
     */
    void onDeviceFound();

    /**
     * 扫描结束
     */
    void onScanFinished(String address, boolean isDeviceFound);

    /**
     * clear data
     */
    void clear();
}
