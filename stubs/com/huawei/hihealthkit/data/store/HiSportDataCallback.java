package com.huawei.hihealthkit.data.store;

import android.os.Bundle;

/**
 * Stand-in for the HiHealth kit's real-time sport data callback.
 */
public interface HiSportDataCallback {
    void onResult(int resultCode);

    void onDataChanged(int state, Bundle bundle);
}
