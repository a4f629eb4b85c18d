/*
 * Connection listener that answers a connect error by showing the matching error dialog on the
 * stored activity; a successful connection does nothing.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.app.Activity;

import com.misanix.liverfatstudy.model.connect.ConnectStateListener;

class ErrorDialogCallback implements ConnectStateListener {
    final Activity activity;

    ErrorDialogCallback(ErrorDialogHelper helper, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectError(int error) {
        ErrorDialogHelper.getInstance().showWEErrorDialog(activity, error);
    }

    @Override
    public void onConnected() {
    }
}
