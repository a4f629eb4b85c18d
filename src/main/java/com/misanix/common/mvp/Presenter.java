package com.misanix.common.mvp;

public interface Presenter {
    /**
     * Set the ViewCallback for this Presenter
     */
    void attach(ViewCallback callback);

    /**
     * To start the Presenter
     */
    void start();


    boolean isRunning();

    void cancel();

    void release();

    void detach(ViewCallback callback);
}
