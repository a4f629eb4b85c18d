/*
 * Wear engine variant of BaseDeviceController: a process-wide singleton whose platform controller
 * is a WearEngineBridge. It pauses the calling thread for one second before it passes discovery
 * and scan-finished events to the base logic.
 */
package com.misanix.liverfatstudy.model.connect;

import android.content.Context;

import com.misanix.common.log.LogUtils;

class WearEngineController extends BaseDeviceController{

    private static WearEngineController instance;

    private WearEngineController(Context context) {
        super(context);
    }

    @Override
    protected DeviceController createController(Context context) {
        return new WearEngineBridge(context);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    static synchronized WearEngineController getInstance(Context context) {
        if(null == instance) {
            instance = new WearEngineController(context);
        }
        return instance;
    }

    /**
     * Blocks whichever thread delivers the event for one second; an interrupt ends the pause early
     * and is only logged.
     */
    private void sleepBriefly() {
        try {
            LogUtils.i("DeviceController", "当前线程：" + Thread.currentThread().getName());
            Thread.sleep(1000);

        } catch (InterruptedException e) {
            LogUtils.i("DeviceController", "减速时发生异常中断");
        }
    }

    @Override
    public void onDeviceDiscovered(BltDevice now) {
        sleepBriefly();
        super.onDeviceDiscovered(now);
    }

    @Override
    public void onScanFinished(String address) {
        sleepBriefly();
        super.onScanFinished(address);
    }
}
