/*
 * Reports whether Bluetooth and location are switched on, reading system services through the
 * application object from Utils.getApp().
 */
package com.misanix.liverfatstudy.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import com.misanix.common.utils.Utils;

/**
 * 获取手机当前状态Utils，比如蓝牙开关，GPS开关etc
 */
public final class DeviceStateUtils {

    /**
     * 获取当前设备的Bluetooth Adapter
     *
     * @return 当前设备的BluetoothAdapter，设备不支持蓝牙时为null
     */
    @Nullable
    public static BluetoothAdapter getBluetoothAdapter() {
        // The adapter is null on a device without Bluetooth, which is the case isBluetoothEnabled
        // guards against.
        return ((BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * 判断当前手机的蓝牙是否开启
     *
     * @return true代表开启，false代表没有开启
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter btAdapter = getBluetoothAdapter();
        // Only STATE_ON counts, so the turning-on and turning-off states both report false.
        return btAdapter != null && btAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * 判断当前手机的GPS定位是否开启
     *
     * @return true代表开启，false代表没有开启
     */
    public static final boolean isLocationEnabled() {
        Context context = Utils.getApp();
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isNetWorkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGpsEnabled =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Either the network provider or the GPS provider being enabled is enough to report
        // location as on.
        return isNetWorkEnabled || isGpsEnabled;
    }
}
