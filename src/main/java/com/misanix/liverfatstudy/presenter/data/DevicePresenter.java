/*
 * Bridges DevicesManager connection and scan events, and a loaded list of device types, to the
 * device view. startScan and scanDevices each register a new listener with DevicesManager. Scan
 * results gather in one list per scanDevices call, and that whole list is pushed to the view at
 * scan start, on failure and at finish. The type list is shared between loadDeviceTypes and
 * onDeviceTypeSelected.
 */
package com.misanix.liverfatstudy.presenter.data;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.DeviceTypeLoader;
import com.misanix.liverfatstudy.model.bean.device.DeviceType;
import com.misanix.liverfatstudy.model.connect.BltDevice;
import com.misanix.liverfatstudy.model.connect.ConnectStateListener;
import com.misanix.liverfatstudy.model.connect.DevicesManager;
import com.misanix.liverfatstudy.model.connect.ScanListener;

import java.util.ArrayList;
import java.util.List;

public class DevicePresenter extends com.misanix.liverfatstudy.contract2.DevicePresenter {

    /**
     * Filled only by loadDeviceTypes while a view is attached; it stays empty otherwise.
     */
    private List<DeviceType> deviceTypes = new ArrayList<>(0);

    private void onScanError(int errCode) {
        if (view != null) {
            view.onBluetoothState(errCode);
        }
    }

    private void onDevicesFound(List<BltDevice> devices) {
        if (view != null) {
            view.showDevices(devices);
        }
    }

    private void onScanStart() {
        if (view != null) {
            view.startScan();
        }
    }

    public void startScan() {
        DevicesManager.getInstance().addStatusListener(new ConnectStateListener() {
            @Override
            public void onConnected() {
                onScanStart();
            }

            @Override
            public void onConnectError(int errCode) {
                // A connect error reports its code and then clears the shown devices with an empty
                // list.
                onScanError(errCode);
                onDevicesFound(new ArrayList<BltDevice>(0));
            }
        });
    }

    public void scanDevices() {
        // Shared by every callback of this listener, so each push shows all devices discovered so
        // far in this scan.
        final List<BltDevice> found = new ArrayList<>(0);

        DevicesManager.getInstance().addScanListener(new ScanListener() {

            @Override
            public void onScanStart() {
                LogUtils.i(tag, "取消扫描");
                onDevicesFound(found);
            }

            @Override
            public void onDeviceDiscovered(BltDevice device) {
                LogUtils.i(tag, "发现设备: " + device.getDeviceName());
                found.add(device);
            }

            @Override
            public void onScanFailure(int errCode, String errInfo) {
                LogUtils.i(tag, "扫描失败: " + "code" + errCode);
                // On failure, the devices found so far are still shown before the error code is
                // reported.
                onDevicesFound(found);
                onScanError(errCode);
            }

            @Override
            public void onScanFinished(String result) {
                LogUtils.d(tag, "扫描结束: " + result);
                onDevicesFound(found);
            }
        });
    }

    /**
     * Each call replaces the list with the loaded types; onDeviceTypeSelected indexes this list by
     * position.
     */
    public void loadDeviceTypes() {
        if (view != null) {
            deviceTypes.clear();
            deviceTypes.addAll(DeviceTypeLoader.loadDeviceTypes());
            view.showDeviceTypes(deviceTypes);
        }
    }

    public void onDeviceTypeSelected(int pos) {
        if (view != null) {
            // pos must be a valid index into the list from the last loadDeviceTypes call. While
            // that list is empty, any pos throws.
            view.showDeviceType(deviceTypes.get(pos));
        }
    }
}
