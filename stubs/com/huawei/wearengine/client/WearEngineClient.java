package com.huawei.wearengine.client;

import com.huawei.hmf.tasks.Task;
import com.huawei.wearengine.common.ApiLevelConstants;

/**
 * Stand-in for WearEngine's client. The stand-in service is there from the start, so the
 * listener hears of the connection at once, and it speaks the same API level as the client.
 */
public class WearEngineClient {
    private static final int API_LEVEL = ApiLevelConstants.API_LEVEL_SIX;

    public WearEngineClient(ServiceConnectionListener listener) {
        listener.onServiceConnect();
    }

    public Task<Integer> getClientApiLevel() {
        return Task.forResult(API_LEVEL);
    }

    public Task<Integer> getServiceApiLevel() {
        return Task.forResult(API_LEVEL);
    }
}
