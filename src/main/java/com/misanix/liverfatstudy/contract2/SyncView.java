/*
 * Sync callbacks: a start signal, then either the HttpMessageResponse or an error message.
 */
package com.misanix.liverfatstudy.contract2;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface SyncView extends ViewContextProvider {
    void onSyncStart();

    void showSyncResult(HttpMessageResponse result);

    void showSyncError(String errorMessage);
}
