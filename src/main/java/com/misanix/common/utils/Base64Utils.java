/*
 * Converts files, byte arrays and bitmaps to and from Base64 text using android.util.Base64. The
 * encoders use NO_WRAP, so their output has no line breaks.
 */
package com.misanix.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.misanix.common.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Base64Utils {

    private static final String TAG = Base64Utils.class.getSimpleName();

    private Base64Utils() {
    }


    /**
     * 文件转换base64字符串
     */
    public static String encode(File file) {
        String base64Code = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() and filled by a single read call; on failure
            // the error is logged and the empty string is returned.
            byte[] buff = new byte[(int) file.length()];
            in.read(buff);
            in.close();
            base64Code = Base64.encodeToString(buff, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.w(TAG, "文件转为base64编码字符串失败，error:" + e.getMessage());
        } finally {
            IOUtils.close(in);
        }
        return base64Code;
    }

    /**
     * 字节数组转为base64字符串
     */
    public static String encodeByJava8(byte[] data) {
        try {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解码
     */
    public static byte[] decodeByJava8(String data) {

        byte[] bytes = Base64.decode(data.getBytes(), Base64.DEFAULT);

        return bytes;
    }

    /**
     * base64转换bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        byte[] asBytes = Base64.decode(string, Base64.DEFAULT);

        // BitmapFactory returns null when the decoded bytes are not an image it can read.
        return BitmapFactory.decodeByteArray(asBytes, 0, asBytes.length);
    }
}
