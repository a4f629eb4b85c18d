package com.huawei.hihealthkit.auth;

/**
 * Stand-in for the HiHealth kit's listener for the data types the app may write and read.
 */
public interface IDataAuthStatusListener {
    void onResult(int resultCode, String message, int[] writeTypes, int[] readTypes);
}
