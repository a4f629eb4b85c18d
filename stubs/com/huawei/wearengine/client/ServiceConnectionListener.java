package com.huawei.wearengine.client;

/**
 * Stand-in for WearEngine's listener of the connection to Huawei Health's service.
 */
public interface ServiceConnectionListener {
    void onServiceConnect();

    void onServiceDisconnect();
}
