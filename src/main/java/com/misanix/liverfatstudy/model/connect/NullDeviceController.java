/*
 * No-op controller for unknown device types: it ignores status listeners and callbacks and only
 * tells a scan listener that a scan started, so no scan result follows from it.
 */
package com.misanix.liverfatstudy.model.connect;

public class NullDeviceController implements ConnectController {

    private NullDeviceController(){

    }

    static NullDeviceController create(){
        return new NullDeviceController();
    }

    @Override
    public void addStatusListener(ConnectStateListener stateListener) {

    }

    @Override
    public void addScanListener(ScanListener scanListener) {
        scanListener.onScanStart();
    }

    @Override
    public void setScanCallback(ConnectStateCallback callback) {

    }
}
