package com.misanix.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public enum ThreadUtil {
    INST;

    /**
     * Daemon threads, so pending work never keeps the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ThreadUtil");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs the task on a worker thread, never on the calling one.
     */
    public void excute(Runnable runnable) {
        executor.execute(runnable);
    }
}
