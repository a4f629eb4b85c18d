/*
 * Facade for registering listeners; DevicesManager's implementation needs init before either add
 * call.
 */
package com.misanix.liverfatstudy.model.connect;

import android.content.Context;

public interface DeviceProvider {
    void addStatusListener(ConnectStateListener stateListener);
    void addScanListener(ScanListener scanListener);

    void init(Context context);
}
