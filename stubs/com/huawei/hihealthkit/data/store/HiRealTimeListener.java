package com.huawei.hihealthkit.data.store;

/**
 * Stand-in for the HiHealth kit's real-time reading listener (e.g. heart rate).
 */
public interface HiRealTimeListener {
    void onResult(int state);

    void onChange(int resultCode, String value);
}
