/*
 * Wraps a platform DeviceController, created by the subclass in the constructor, and turns its
 * scan events into reports on a ConnectStateCallback. A first scan that ends with nothing found is
 * not reported at once: the scanning flag is cleared and, one second later, a 15 second timeout
 * message is armed, unless the callback says a connection is under way. A discovery cancels any
 * armed timeout. When the timeout fires on the main-looper handler, the scan is reported as
 * finished together with the deviceFound flag.
 */
package com.misanix.liverfatstudy.model.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.util.DeviceStateUtils;

/**
 * 设置一次性扫描超时{@link #handler}
 */
public abstract class BaseDeviceController implements ConnectController, ScanListener {

    /**
     * Platform controller that the add listener calls forward to; the constructor guarantees it is
     * non-null.
     */
    protected DeviceController controller;

    /**
     * Set only by onDeviceDiscovered and never reset in this class, so once any device has been
     * seen, every later finish reports found.
     */
    private boolean deviceFound = false;

    /**
     * Receiver of found and finished reports; it can be null, since DevicesManager detaches it
     * with setScanCallback(null), so every use checks it first.
     */
    protected ConnectStateCallback callback;

    /**
     * Starts as scanning; onScanFinished sets it to false on the first finish without a discovery,
     * and nothing here sets it back, so only that first miss gets the delayed check.
     */
    private ScanState scanState = new ScanState() {
        private boolean scanning = true;

        @Override
        public boolean isScanning() {
            return scanning;
        }

        @Override
        public void setScanning(boolean scanning) {
            this.scanning = scanning;
        }
    };

    private abstract static class ScanState {
        public abstract boolean isScanning();

        public abstract void setScanning(boolean scanning);
    }

    /**
     * Message what 1 carries the scanned address in obj; when it fires, the scan is reported as
     * finished.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtils.i("DeviceController", "本次扫描超时");
                notifyScanTimeout((String) msg.obj);
            }
        }
    };


    /**
     * createController runs before the subclass's own field initializers, so an implementation
     * cannot rely on its fields; a null result is rejected with IllegalArgumentException.
     */
    protected BaseDeviceController(Context context) {
        controller = createController(context);

        if(controller == null) {
            throw new IllegalArgumentException("you gave me a null.");
        }
    }

    protected abstract DeviceController createController(Context context);


    /**
     * Removes only messages with what 1; runnables posted by scheduleScan or onScanFailure stay
     * queued.
     */
    private void cancelPendingTimeout() {
        handler.removeMessages(1);
    }

    /**
     * The runnable runs checkScanResult after 1000 ms on the main looper and is not removed by
     * cancelPendingTimeout.
     */
    private void scheduleScan(final String address) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkScanResult(address);
            }
        }, 1000L);
    }

    private void notifyScanTimeout(String address) {
        if (this.callback != null) {
            this.callback.onScanFinished(address, this.deviceFound);
        }
    }

    /**
     * Arms the 15 s timeout only when the scanning flag has been cleared and the callback is not
     * connecting; with no callback, the connecting check is skipped.
     */
    private void checkScanResult(String address) {
        if (this.callback != null) {
            if (this.callback.isConnecting()) {
                return;
            }
        }
        if (!this.scanState.isScanning()) {
            // 发送扫描超时消息
            this.sendDelayedMessage(1, address, 15000L);
        }
    }


    /**
     * Removing earlier messages with the same what keeps a single pending timeout, whose delay
     * restarts from the latest call. Example: a check at t=0 queues the timeout for t=15000; a
     * second check at t=5000 moves it to t=20000.
     */
    private void sendDelayedMessage(int what, String address, long delay) {
        LogUtils.i("DeviceController", "sendMsg(int what, String address) " + this.handler);
        if (this.handler != null) {
            this.handler.removeMessages(what);
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = address;
            this.handler.sendMessageDelayed(msg, delay);
        }
    }


    @Override
    public void addStatusListener(ConnectStateListener listener) {
        controller.addStatusListener(listener);
    }

    @Override
    public void addScanListener(ScanListener listener) {
        controller.addScanListener(listener);
    }

    /**
     * Cancelling the timeout after the found report means that no finished report with found false
     * follows from this scan.
     */
    @Override
    public void onDeviceDiscovered(final BltDevice bltDevice) {
        LogUtils.i("DeviceController", "onDeviceDiscovered:" + bltDevice.getDeviceIdentify());
        this.deviceFound = true;

        if(callback != null) {
            callback.onDeviceFound();
        }
        cancelPendingTimeout();
    }

    @Override
    public void setScanCallback(ConnectStateCallback callback) {
        this.callback = callback;
    }

    /**
     * Empty addresses are ignored. Error 20001 waits one second and then takes the normal check if
     * Bluetooth is on, or reports at once if it is off; any other code reports one second later.
     */
    @Override
    public void onScanFailure(final int errorCode, final String address) {
        LogUtils.i("DeviceController", "onScanFailure code " + errorCode + " address " + address);
        if (TextUtils.isEmpty(address)) {
            return;
        }

        cancelPendingTimeout();
        if (errorCode == 20001) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DeviceStateUtils.isBluetoothEnabled()) {
                        checkScanResult(address);
                    } else {
                        sendDelayedMessage(1, address, 0L);
                    }
                }
            }, 1000L);
        } else {
            sendDelayedMessage(1, address, 1000L);
        }
    }


    /**
     * Only the first finish without a discovery, while the flag is still set, is deferred through
     * scheduleScan; every other finish reports directly, on the calling thread.
     */
    @Override
    public void onScanFinished(final String address) {
        LogUtils.i("DeviceController", "onScanFinished " + address);

        if (!this.deviceFound && this.scanState.isScanning()) {
            LogUtils.w("DeviceController", "第一次未扫描到设备，延迟3s重试一次");
            cancelPendingTimeout();
            this.scanState.setScanning(false);
            scheduleScan(address);
        } else {
            if (callback != null) {
                callback.onScanFinished(address, deviceFound);
            }
        }
    }

    @Override
    public void onScanStart() {

    }



}
