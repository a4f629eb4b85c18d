/*
 * Contract for a placeholder view that can be shown, hidden and given a retry listener.
 */
package com.misanix.common.networkview;

public interface NetworkView {

    NetworkView setRetryListener(RetryListener listener);

    void hide();

    void show();
}
