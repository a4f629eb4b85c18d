/*
 * Lazy singleton provider that holds one ConnectController, chosen by device type, and attaches
 * DeviceRepository to it as the scan callback. init stores the context and builds the controller
 * for product type 0. Later updateControllerByType calls swap the controller only when the
 * resolved type's int differs from the current one, and they detach the old controller's callback
 * first. The add calls forward to whichever controller is current, so init must run before them.
 */
package com.misanix.liverfatstudy.model.connect;

import android.content.Context;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.TimeUtils;

/**
 * 根据设备类型管理具体的controller
 */

public class DevicesManager implements DeviceProvider {


    private ConnectController controller;
    private Context context;
    /**
     * -1 matches no DeviceType2 value, so the first mayUpdateController call always builds a
     * controller.
     */
    private int currentType = -1;

    private static volatile DevicesManager instance;

    /**
     * Touching the repository here loads the saved devices now rather than on the first scan
     * result.
     */
    private DevicesManager() {
        DeviceRepository.getInstance();
    }

    public static DeviceProvider getInstance() {
        if (null == instance) {
            synchronized(DevicesManager.class) {
                if(null == instance) {
                    instance = new DevicesManager();
                }
            }
        }
        return instance;
    }




    /**
     * 根据设备类型创建controller
     *
     * @param context context
     * @return controller
     */
    private ConnectController createController(Context context, DeviceType2 deviceType) {

        ConnectController rzController = null;
        // The wear engine controller is a process-wide singleton, so switching back to
        // DEVICE_FROM_WE reuses the same instance; DEVICE_NONE gets a fresh no-op controller each
        // time.
        switch (deviceType) {
            case DEVICE_FROM_WE:
                rzController = WearEngineController.getInstance(context);
                break;

            case DEVICE_NONE:
                LogUtils.e("DevicesManager", "未知设备类型:" + deviceType);
                rzController = NullDeviceController.create();
                break;

            default:
                break;
        }
        return rzController;
    }

    /**
     * 根据设备类型更新controller
     * @param context
     * @param deviceType
     */
    private void updateController(Context context, DeviceType2 deviceType) {
        LogUtils.i("DevicesManager", "updateController: " + deviceType);
        // The detach in mayUpdateController and the attach here leave only the current controller
        // reporting to the repository.
        controller = createController(context, deviceType);
        controller.setScanCallback(DeviceRepository.getInstance());
        this.currentType = deviceType.getType();
    }

    @Override
    public void addStatusListener(ConnectStateListener stateListener) {
        controller.addStatusListener(stateListener);
    }

    @Override
    public void addScanListener(ScanListener scanListener) {
        LogUtils.i("DevicesManager", "BT->startScan:" + TimeUtils.formatTime(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss") + "扫描列表界面触发");
        controller.addScanListener(scanListener);
    }

    /**
     * 在类初始化完成后，调用此函数，保证控制器的正常使用
     * @param context
     */
    @Override
    public void init(Context context) {
        // The context is kept for later swaps. Because type 0 resolves to DEVICE_FROM_WE, this
        // builds the wear engine controller.
        this.context = context;

        updateControllerByType(0);
    }

    /**
     * 根据设备类型更新controller
     *
     * @param productType 设备类型
     * */
    public void updateControllerByType(int productType) {
        DeviceType2 deviceType = DeviceType2.recognizeDeviceType(productType);
        mayUpdateController(deviceType);
    }

    /**
     * 当设备类型发生变化时，及时更新controller
     * @param type DEVICE_FROM_SP || DEVICE_FROM_WE || DEVICE_NONE
     */
    public void mayUpdateController(DeviceType2 type) {
        int newType = type.getType();
        LogUtils.w("DevicesManager", "mayUpdateController:" + newType);
        // Example: with current type 2, a new DEVICE_FROM_WE (2) returns at once, while
        // DEVICE_NONE (0) detaches the old controller and builds a new one.
        if(currentType == newType) {
            return;
        }
        if(controller != null) {
            controller.setScanCallback(null);
        }

        updateController(context, type);
    }
}
