/*
 * Stores and reads the device connection state as an int through PrefsUtils under one key.
 * getConnectState returns 3 until a value has been saved.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.util.PrefsUtils;

/*
    设备连接状态，默认值为 3
 */
public class AppStateManager {

    public static int getConnectState() {
        return PrefsUtils.getInt("devcie_state", 3);
    }

    public static void setConnectState(int i) {
        LogUtils.i("AppStateManager", "setConnectState " + i);
        PrefsUtils.putInt("devcie_state", i);
    }

    public static void ignoreConnectState(int i) {

    }
}
