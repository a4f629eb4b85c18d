/*
 * Device screen callbacks: a list of device types or a single one, a list of found Bluetooth
 * devices, a request to start scanning, and the Bluetooth state as an int.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.misanix.liverfatstudy.model.bean.device.DeviceType;
import com.misanix.liverfatstudy.model.connect.BltDevice;

import java.util.List;

public interface DeviceView extends ViewContextProvider {

    void showDeviceTypes(List<DeviceType> result);

    void showDeviceType(DeviceType result);

    void showDevices(List<BltDevice> result);

    void startScan();

    void onBluetoothState(int bluetoothState);
}
