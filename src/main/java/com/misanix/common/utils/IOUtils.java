package com.misanix.common.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * Closes quietly; a null stream is skipped.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do with a stream that fails to close
        }
    }
}
