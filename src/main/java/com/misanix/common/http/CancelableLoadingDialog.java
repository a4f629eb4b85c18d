/*
 * Loading dialog whose cancel() only invokes the supplied callback and skips the base cancel, so
 * the dialog stays up unless the callback dismisses it.
 */
package com.misanix.common.http;

import android.content.Context;

/**
 * 可取消的加载中Dialog
 */
public class CancelableLoadingDialog extends LoadingDialog {

    private CancelCallback listener;

    public CancelableLoadingDialog(Context context, CancelCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void cancel() {
        listener.onCancel();
    }

    public interface CancelCallback {
        void onCancel();
    }
}
