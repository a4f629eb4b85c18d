/*
 * Requests WearEngine device-management permission and lists the phone's bonded wearables,
 * reporting only those whose names start with a prefix from a resource array. addStatusListener
 * asks for permission; the auth callback logs what was granted, records in StringBoolPrefs whether
 * exactly one permission came back, and reports a connection, while a failed request task is
 * turned into an error code. addScanListener starts a 10-second timer and then queries bonded
 * devices. A query result or a query failure cancels the timer, and if the timer fires first it
 * reports failure 1001. Matching devices are passed on one at a time with a 100 ms pause before
 * each, followed by onScanFinished, and an empty list yields failure 2000.
 */
package com.misanix.liverfatstudy.model.connect;

import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.auth.AuthCallback;
import com.huawei.wearengine.auth.AuthClient;
import com.huawei.wearengine.auth.Permission;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.device.DeviceClient;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.util.StringBoolPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过 WearEngine 申请授权并获取已绑定设备的设备控制器
 */
public class WearEngineBridge implements DeviceController {
    /**
     * Milliseconds the bonded-device query may take before scheduleScanTimeout reports failure
     * 1001.
     */
    private static final int SCAN_MAX_TIME = 10_000;
    private DeviceClient deviceClient;
    private AuthClient authClient;
    /**
     * Name prefixes loaded once in the constructor; a bonded device is passed on only if its name
     * starts with one of them.
     */
    private String[] devicePrefixes;

    WearEngineBridge(Context context) {
        this.deviceClient = HiWear.getDeviceClient(context);
        this.authClient = HiWear.getAuthClient(context);
        devicePrefixes = context.getResources().getStringArray(R.array.device_prefix);
    }

    /**
     * Walks the devices in list order on the calling thread, sleeping 100 ms before each one, so
     * three devices take about 300 ms. The break reports a device at most once, at the first
     * prefix it matches: with prefixes "A" and "AB", a device named "ABC" is reported once. If the
     * sleep is interrupted, the walk stops, later devices go unreported, and the interruption is
     * only logged.
     */
    private void notifyMatchingDevices(List<BltDevice> bltDevices, ScanListener scanListener) {
        try {
            for (BltDevice device : bltDevices) {
                Thread.sleep(100);
                LogUtils.d("WearEngineBridge", "开始轮询");
                for (String prefix : devicePrefixes) {
                    if (device.getDeviceName().startsWith(prefix)) {
                        LogUtils.d("WearEngineBridge", "符合设备");
                        scanListener.onDeviceDiscovered(device);
                        break;
                    }
                }
            }
        } catch (InterruptedException ty) {
            LogUtils.e("WearEngineBridge", "假休息时发生异常.");
        }
    }

    /**
     * Runs once after SCAN_MAX_TIME, cancels its own timer and reports failure 1001. Cancelling
     * the timer before then, as both query listeners do, keeps this task from running.
     */
    private void scheduleScanTimeout(Timer timer, ScanListener scanListener) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.w("WearEngineBridge", "获取设备列表api没有响应");
                timer.cancel();
                scanListener.onScanFailure(1001, null);
            }
        }, SCAN_MAX_TIME);
    }

    /**
     * Converts each WearEngine Device with BltDevice.fromDevice and keeps the input order; the new
     * list is presized to the input size.
     */
    private List<BltDevice> toBltDevices(List<Device> list) {
        List<BltDevice> newList = new ArrayList<>(list.size());
        for (Device device : list) {
            newList.add(BltDevice.fromDevice(device));
        }
        return newList;
    }

    @Override
    public void addStatusListener(ConnectStateListener listener) {
        AuthCallback authCallback = new AuthCallback() {
            @Override
            public void onOk(Permission[] permissions) {
                LogUtils.i("WearEngineBridge", "授权完成");
                if (permissions != null) {
                    for (int i = 0, length = permissions.length; i < length; i++) {
                        LogUtils.i("WearEngineBridge", "permission:" + permissions[i].getName());
                    }
                    // Stores true only when exactly one permission was granted; with a null array
                    // the stored flag is left as it was.
                    StringBoolPrefs.putBoolean("max_scope", permissions.length == 1);
                }
                // Reached whether or not the permissions array was null, so the listener hears
                // about a connection in both cases.
                listener.onConnected();
            }

            @Override
            public void onCancel() {
                // A cancelled authorization is only logged; the listener gets neither onConnected
                // nor onConnectError.
                LogUtils.i("WearEngineBridge", "授权失败");
            }
        };
        // The task's success only means the request was made; the user's answer arrives through
        // authCallback.
        Task<Void> task = authClient.requestPermission(authCallback, Permission.DEVICE_MANAGER);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void successVoid) {
                LogUtils.i("WearEngineBridge", "requestAuth onSuccess successVoid " + successVoid);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.i("WearEngineBridge", "requestAuth onFailure e " + e);
                // Only a failed request task reaches the listener as an error, with the exception
                // turned into a code by BltErrorConverter.
                listener.onConnectError(BltErrorConverter.getInstance().convertError(e));
            }
        });
    }

    @Override
    public void addScanListener(final ScanListener scanListener) {
        // A null listener returns before any timer or query is created.
        if (scanListener == null) {
            return;
        }
        LogUtils.i("WearEngineBridge", "scanDevices");
        // A new Timer for each scan, so scans running at the same time each have their own
        // timeout.
        final Timer timer = new Timer();
        scheduleScanTimeout(timer, scanListener);

        Task<List<Device>> deviceList = deviceClient.getAllBondedDevices();

        deviceList.addOnSuccessListener(new OnSuccessListener<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                // Cancelling before the per-device loop matters: that loop sleeps 100 ms per
                // device, so a long list could otherwise run past the 10 s limit and set off
                // failure 1001.
                timer.cancel();
                if (!devices.isEmpty()) {
                    LogUtils.i("WearEngineBridge", "有设备 " + devices.size());
                    List<BltDevice> bltDevices = toBltDevices(devices);
                    notifyMatchingDevices(bltDevices, scanListener);
                    // Called after the loop even if no device matched a prefix or the loop was
                    // interrupted.
                    scanListener.onScanFinished(null);
                } else {
                    // An empty bonded list is reported as failure 2000, and onScanFinished is not
                    // called.
                    scanListener.onScanFailure(2_000, null);
                }
            }
        });
        deviceList.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                timer.cancel();
                // A failed query is reported with the code from BltErrorConverter in place of the
                // timeout code.
                scanListener.onScanFailure(BltErrorConverter.getInstance().convertError(e), null);
            }
        });
    }
}
