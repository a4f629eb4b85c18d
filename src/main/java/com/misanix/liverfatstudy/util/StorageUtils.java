/*
 * Reports whether external storage has at least 10 MiB free.
 */
package com.misanix.liverfatstudy.util;

import android.os.Environment;
import android.os.StatFs;

import com.misanix.common.log.LogUtils;

import java.io.File;

public class StorageUtils {
    public static boolean hasEnoughSpace() {
        long availableSdcard = getAvailableSpace();
        // 10 * 1024 * 1024 = 10,485,760 bytes. Unmounted storage yields 0 available bytes, so the
        // check returns false.
        return availableSdcard >= 10 * 1024 * 1024;
    }

    /**
     * 获得sdcard上剩余空间
     */
    private static long getAvailableSpace() {
        String state = Environment.getExternalStorageState();
        long availableBlocks = 0;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSizeLong();
            // Free bytes are available blocks times block size; for example, 1,000 blocks of 4,096
            // bytes give 4,096,000.
            availableBlocks = sf.getAvailableBlocksLong() * blockSize;
            LogUtils.i("SdcardMemoryUtil", "剩余空间:" + availableBlocks + "B");
        }

        return availableBlocks;
    }


}
