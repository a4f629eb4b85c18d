/*
 * One-shot timeout that calls a listener after a delay, which is 30 seconds unless the constructor
 * is given another value. startTimer restarts the countdown by cancelling any running Timer first;
 * stopTimer cancels it and clears the reference.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.misanix.common.log.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TimeoutTimer {

    private static final String TAG = TimeoutTimer.class.getSimpleName();

    private long timeoutMs = 30 * 1000;     // 30秒超时

    public interface TimeoutListener{
        void onTimeout();
    }

    private Timer timer;

    private TimeoutListener listener;

    public TimeoutTimer(TimeoutListener listener) {
        this.listener = listener;
    }

    public TimeoutTimer(long timeoutMs, TimeoutListener listener) {
        this.timeoutMs = timeoutMs;
        this.listener = listener;
    }

    public void startTimer(){
        // Each start creates a new Timer thread; cancelling the old one first keeps only one
        // countdown alive.
        if(timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        LogUtils.d(TAG, "超时计时器开始计时");
        // onTimeout runs on the Timer's own background thread, not on the thread that called
        // startTimer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.d(TAG, "触发超时");
                listener.onTimeout();
            }
        }, timeoutMs);
    }

    public void stopTimer(){
        LogUtils.d(TAG, "触发销毁计时器");
        if(timer != null) {
            timer.cancel();
            // Nulling the field makes a repeated stopTimer a no-op.
            timer = null;
        }
    }

}
