package com.misanix.liverfatstudy.model.connect;

/**
 * Package-private, so only types in this package implement it. Passing null detaches the callback.
 */
interface ConnectController extends DeviceConnectable {


    /**
     *
     * @param callback callBack from {@link DeviceRepository}
     */
    void setScanCallback(ConnectStateCallback callback);

}
