package com.huawei.hiresearch.bridge;

import android.content.Context;

import com.huawei.hiresearch.common.store.PlatformStore;

/**
 * Stand-in for the HiResearch SDK's set-up hook: a subclass registers the projects in its
 * constructor; init opens the local platform's store under the app's files dir.
 */
public class HiResearchBridgeStack {

    public HiResearchBridgeStack() {
    }

    public static void init(Context context, HiResearchBridgeStack bridgeStack) {
        PlatformStore.init(context);
    }
}
