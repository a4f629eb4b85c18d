/*
 * Produces timestamped file paths inside a named subfolder of the app's external cache directory,
 * and writes bitmaps to such paths as PNG. buildFilePath keeps the folder in the static basePath,
 * so a call with an empty folder name reuses the folder from the previous call. Only the five
 * folder names checked in buildFilePath yield a path; any other name yields an empty string.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片文件路径管理
 */
public class ImageFileUtils {

    private static final String TAG = "a0";

    /**
     * 文件所在位置的根目录位置
     */
    private static String basePath;

    /**
     * 组成文件绝对路径
     */
    public static String buildFilePath(Context context, String fileDir) {
        // With an empty fileDir, basePath keeps its old value and none of the name checks below
        // match, so the directory is still checked but the result is "".
        if (!TextUtils.isEmpty(fileDir)) {
            basePath = context.getExternalCacheDir() + File.separator + fileDir;
        }
        File basePaths = new File(basePath);
        if (!basePaths.exists()) {
            // mkdir creates only the last folder level and its result is not checked. A failure
            // shows up later, when the file cannot be created.
            basePaths.mkdir();//不存在就新建目录
        }

        Log.i(TAG, "createPath::" + basePath);

        // 文件绝对路径
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        // Names have one-second resolution, as in IMG_yyyyMMdd_HHmmss.png. Two calls in the same
        // second therefore return the same path, and saveBitmap would replace the first file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        if ("MyBitmap".equals(fileDir)) {
            return basePath + File.separator + "IMG_" + sdf.format(date) + ".png";
        } else if ("MyPdf".equals(fileDir)) {
            return basePath + File.separator + "PDF_" + sdf.format(date) + ".pdf";
        } else if ("MySignBitmap".equals(fileDir)) {
            return basePath + File.separator + "SIGN_IMG_" + sdf.format(date) + ".png";
        } else if ("MySignPdf".equals(fileDir)) {
            return basePath + File.separator + "SIGN_PDF_" + sdf.format(date) + ".pdf";
        } else if ("MyQrImage".equals(fileDir)) {
            // The QR image path is constant, so each save overwrites the previous share.png.
            return basePath + File.separator + "share.png";
        } else{
            return "";
        }
    }

    /**
     * 将图片保存到指定路径的文件中，文件打开成功后回收图片
     *
     * @param path   文件路径
     * @param bitmap 要保存的图片
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            //将bitmap转存到指定的文件中
            File file = new File(path);
            // An existing file is deleted so that createNewFile starts from an empty file.
            // createNewFile throws IOException if the folder is missing, and that exception is
            // only logged.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality argument 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);// 把位图输出到指定的文件中
            fos.flush();
        } catch (IOException e) {
            LogUtils.w(TAG, Log.getStackTraceString(e));
        } finally {
            IOUtils.close(fos);
            // The bitmap is recycled whenever the stream was opened, even if compress or flush
            // failed afterwards, so the caller must not draw it then. If opening failed, the
            // caller still owns an unrecycled bitmap.
            if (fos != null) {
                bitmap.recycle();
            }
        }
    }
}
