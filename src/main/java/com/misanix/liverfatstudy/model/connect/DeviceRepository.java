/*
 * Singleton ConnectStateCallback that keeps the saved devices, loaded once from shared
 * preferences, and turns scan results into connection states. Each stored value is a JSON
 * BltDevice; in memory it is keyed by its identify field and reset to state 3. When a scan
 * finishes without a discovery for a saved address and AppStateManager does not already report
 * state 1 or 2, the device is set to 4 and posted on EventBus, after its state is written to
 * AppStateManager.
 */
package com.misanix.liverfatstudy.model.connect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.App;
import com.misanix.liverfatstudy.cloudsync.AppStateManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备连接变换的Repository
 * 通过事件总线通知相关界面
 */
public class DeviceRepository implements ConnectStateCallback{

    /**
     * 已保存的设备
     */
    private Map<String, BltDevice> devices;

    private DeviceRepository(){
        devices = new LinkedHashMap<>();

        loadDevicesFromPrefs();
    }

    /**
     * Every non-null preference value must be a JSON string, since it is cast to String before
     * parsing. The map key comes from the parsed identify field, not from the preference key, so
     * two entries with the same identify leave only the last one.
     */
    private void loadDevicesFromPrefs() {
        String key, value;
        Gson parser = new Gson();
        SharedPreferences spfs = App.getAppContext().getSharedPreferences("hisensor_devices",
                Context.MODE_PRIVATE);
        Map<String, ?> allMap = spfs.getAll();
        for (Iterator<String> it = allMap.keySet().iterator() ; it.hasNext();) {
            key = it.next();
            if (null != allMap.get(key)) {
                value = (String) allMap.get(key);
                BltDevice device = parser.fromJson(value, BltDevice.class);
                device.setDeviceConnectState(3);
                devices.put(device.getDeviceIdentify(), device);
            }
        }
    }

    /**
     * Holder idiom: the repository and its preference load are created on the first call, and
     * class initialisation makes that happen once. Callers see only the ConnectStateCallback type.
     */
    public static ConnectStateCallback getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final DeviceRepository INSTANCE = new DeviceRepository();
    }

    /**
     * True : 正在连接中或已连接成功
     * False : 未连接
     */
    @Override
    public boolean isConnecting() {
        // State 1 or 2 counts as busy, and ignoreConnectState(1) is called only in that case.
        if(AppStateManager.getConnectState() == 1 ||
                AppStateManager.getConnectState() == 2) {
            LogUtils.w("GlobalDataCenter", "正在连接中111或已连接成功");
            AppStateManager.ignoreConnectState(1);
            return true;
        }
        return false;
    }

    /**
     * 发现设备
     */
    @Override
    public void onDeviceFound() {
        AppStateManager.ignoreConnectState(1);
    }

    /**
     * 扫描结束后，未发现已保存的设备时通知连接超时
     */
    @Override
    public void onScanFinished(final String macAddress, final boolean isDeviceFound) {
        LogUtils.i("GlobalDataCenter", "handleScanFinished " + macAddress + " " + isDeviceFound);

        AppStateManager.ignoreConnectState(1);
        // Example: an address missing from devices, or isDeviceFound true, does nothing beyond the
        // ignore call above.
        if(!isDeviceFound && devices.containsKey(macAddress)) {
            //如果当前状态是正在连接或已经连接上设备，则不可以设置为超时
            int state = AppStateManager.getConnectState();
            if(state == 2 || state == 1) {
                return;
            }

            BltDevice device = devices.get(macAddress);
            device.setDeviceConnectState(4);

            notifyObservers(device);
        }
    }


    /**
     * 通知界面更新
     */
    public void notifyObservers(BltDevice device){
        if(device == null){
            return;
        }

        // State 1 is posted without being written to AppStateManager; any other state, such as 4
        // from onScanFinished, is stored first. The posted object is the same instance that
        // devices holds.
        int state = device.getDeviceConnectState();
        LogUtils.w("GlobalDataCenter", "notifyObservers " + state);
        if(1 != state){
            AppStateManager.setConnectState(state);
        }

        EventBus.getDefault().post(device);
    }

    @Override
    public void clear() {
        // Empties only the in-memory map; the preferences file is left as it is and is not read
        // again here.
        devices.clear();
    }

}
