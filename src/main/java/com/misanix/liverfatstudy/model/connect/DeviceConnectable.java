/*
 * Two registration calls shared by every controller layer and forwarded downward.
 */
package com.misanix.liverfatstudy.model.connect;

/**
 * 定义连接动作的总接口, 由具体的控制类去实现
 */
public interface DeviceConnectable {

    void addStatusListener(ConnectStateListener stateListener);

    void addScanListener(ScanListener scanListener);
}
