/*
 * Callback for a task's outcome: completion, failure with its cause, or cancellation.
 */
package com.misanix.common.mvp;

public interface ViewCallback {
    void onComplete();

    void onError(Throwable error);

    void onCancel();
}
