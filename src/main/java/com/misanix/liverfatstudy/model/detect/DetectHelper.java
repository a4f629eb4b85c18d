/*
 * Runs one detection: it asks DataSyncManager to sync, waits for a saved result and reports the
 * newest weight record to the registered callbacks. startDetect creates a main-looper handler,
 * registers a sync listener, arms a 60 second timeout and schedules the first sync two seconds
 * later. Unsaved or too-old results schedule another sync ten seconds later. A record counts when
 * it started no more than ten seconds before the detection did. Errors, the finish and
 * cancelDetect end in release, which clears the handler and unregisters the listener.
 */
package com.misanix.liverfatstudy.model.detect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.model.algorithm.DataSyncManager;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起数据同步，同步完成之后获取最新的WeightData
 */
public class DetectHelper {

    /**
     * Set in startDetect; records that started more than 10 000 ms before this are ignored.
     */
    private long startTime;
    /**
     * Non-null from startDetect until release.
     */
    private Handler h;
    /**
     * Callbacks are notified in the order they were added.
     */
    private List<DetectCallback> detectCallbacks = new ArrayList<>(0);

    private DataSyncManager.DataSyncListener dataSyncListener;

    /**
     * Plain factory; each call gives a separate helper with its own handler, listener and callback
     * list.
     */
    public static DetectHelper newInstance() {
        return new DetectHelper();
    }

    public void cancelDetect() {
        LogUtils.i("DetectHelper","cancelDetect");
        release();
    }

    public long getStartTime() {
        return startTime;
    }

    public void startDetect() {
        LogUtils.i("DetectHelper","startDetect");

        // A new handler for each detection; once release sets it to null, scheduleRetry and the
        // database callback stop posting.
        h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // The timeout passes its own what value as the error code.
                if (msg.what == 226001) {
                    notifyError(226001);
                }
            }
        };

        startTime = System.currentTimeMillis();
        dataSyncListener = new DataSyncManager.DataSyncListener() {

            @Override
            public void onSyncError(int errorCode, boolean isDetecting) {
                // Any sync error ends the detection, whatever isDetecting says.
                notifyError(errorCode);
            }

            @Override
            public void onSyncSaved(boolean isDataSaved, boolean isUsedManualSyncStartTime) {
                // Unsaved data does not end the detection: another sync runs 10 s later, and the
                // 60 s timeout still bounds the whole wait.
                if(!isDataSaved) {
                    scheduleRetry(false);
                }else{
                    WeightDataManager.getInstance().loadLatestTodayAsync(new ResultCallback2() {
                        @Override
                        public void onSuccess(Object data) {
                            // A null result leaves the detection waiting for the next sync event
                            // or for the timeout.
                            if (data != null) {
                                WeightDataBean newestData = (WeightDataBean) data;
                                // Example: a detection that started at 100 000 ms accepts a record
                                // that starts at 92 000, since the cut-off is 90 000, while a
                                // record at 85 000 triggers another sync.
                                if (newestData.getStartTime() >= startTime - 10_000) {
                                    // The database answers on its own thread; the callbacks
                                    // touch the screen, so they run on the main thread, through
                                    // this detection's handler, which release() drops.
                                    Handler handler = h;
                                    if (handler != null) {
                                        handler.post(() -> notifyFinish(newestData));
                                    }
                                } else {
                                    scheduleRetry(false);
                                }
                            }
                        }

                        // A failed load schedules nothing, so only the timeout or a later sync
                        // event ends the detection.
                        @Override
                        public void onFailure(Throwable e) {
                        }
                    });
                }

            }

            @Override
            public void onBreakDataFound(WeightDataBean initData, boolean isTimeWarp) {
                // Uses the same ten-second cut-off as the saved path; break data is delivered
                // through onData rather than onFinish.
                if (initData.getStartTime() >= startTime - 10_000) {
                    for(DetectCallback dc : detectCallbacks) {
                        dc.onData(initData);
                        release();
                    }
                }
            }
        };
        DataSyncManager.getInstance().addListener(dataSyncListener);

        // The timeout is armed before the first sync, so a sync that never answers still ends with
        // error 226001 after 60 s.
        startTimeout();

        scheduleRetry(true);
        LogUtils.i("DetectHelper","mStartDetectTime:" + startTime);
    }

    private void startTimeout() {
        // Clears an earlier timeout on this handler before arming a new one.
        cancelTimeout();
        // 检测超时
        h.sendEmptyMessageDelayed(226001, 60000L);
    }

    private void cancelTimeout() {
        h.removeMessages(226001);
    }

    /**
     * @param callback 具体检测回调
     */
    public void addCallback(DetectCallback callback) {
        detectCallbacks.add(callback);
    }

    public void removeCallback(DetectCallback callback) {
        detectCallbacks.remove(callback);
    }


    private void scheduleRetry(boolean isFirstRequest) {
        // The first request waits 2 s and retries wait 10 s; both run startSync(true).
        long delay = isFirstRequest ? 2_000L : 10_000L;
        // After release, h is null, so late sync events cannot queue further syncs.
        if(null != h) {
            if (isFirstRequest) {
                h.postDelayed(() -> DataSyncManager.getInstance().startSync(true), delay);
            } else {
                h.postDelayed(() -> DataSyncManager.getInstance().startSync(true), delay);
            }
        }
    }


    /**
     * Callbacks receive the code, and then the detection is torn down; the callbacks stay
     * registered on the helper.
     */
    private void notifyError(int errCode) {
        LogUtils.i("DetectHelper","detectError:" + errCode);
        for(DetectCallback dc : detectCallbacks) {
            dc.onError(errCode);
        }
        release();
    }

    /**
     * 结束检测
     */
    private void notifyFinish(WeightDataBean bean) {
        LogUtils.i("DetectHelper","detectFinish");
        for(DetectCallback callback : detectCallbacks) {
            callback.onFinish(bean);
        }
        release();
    }

    /**
     * Removes every pending timeout and sync runnable on this handler and unregisters the sync
     * listener.
     */
    private void release(){
        if (null != h) {
            h.removeCallbacksAndMessages(null);
            h = null;
        }
        DataSyncManager.getInstance().removeListener(dataSyncListener);
    }


    /**
     * 检测结果回调
     *  - 检测出错或超时
     *  - 检测完成
     *  - 检测中的数据
     */
    public interface DetectCallback {
        /**
         * Receives either a sync error code or 226001 when the timeout fires.
         */
        void onError(int errCode);
        void onFinish(WeightDataBean data);
        void onData(WeightDataBean uiBean);
    }

}
