package com.misanix.liverfatstudy.model.connect;

/**
 * dynamic listener of connection
 */
public interface ConnectStateListener {

    /**
     * Registered through addStatusListener. There is no removal method.
     */
    void onConnected();

    void onConnectError(int errorCode);
}
