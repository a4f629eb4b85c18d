/*
 * Process-wide singleton that forwards login calls to one shared Presenter: logOut goes to cancel,
 * login to release, refreshSession to start, isLoggedIn to isRunning, and listener add and remove
 * to attach and detach. setDelegate must run before any other call, because each of them
 * dereferences the static delegate.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.misanix.common.mvp.Presenter;
import com.misanix.common.mvp.ViewCallback;

public class LoginHelper {

    public static LoginHelper getInstance() {
        return LoginHolder.instance;
    }

    public void logOut() {
        delegate.cancel();
    }
    public void login() {
        delegate.release();
    }
    public LoginHelper refreshSession() {
        delegate.start();
        return this;
    }
    public boolean isLoggedIn() {
        return delegate.isRunning();
    }

    private static Presenter delegate;
    /**
     * The first non-null presenter stored is kept, and later calls are ignored.
     */
    public void setDelegate(Presenter presenter) {
        if (delegate == null) {
            delegate = presenter;
        }
    }

    public LoginHelper addListener(ViewCallback callback) {
        delegate.attach(callback);
        return LoginHolder.instance;
    }
    public void removeListener(ViewCallback callback) {
        delegate.detach(callback);
    }

    private static class LoginHolder {
        private final static LoginHelper instance = new LoginHelper();
    }

    private LoginHelper() {
    }
}
