/*
 * Copies asset trees onto the filesystem and resizes bitmaps. copyDirectoryFromAssets recurses
 * through asset folders and passes each leaf to copyFileFromAssets. Both only log failures, so
 * callers cannot tell whether a copy succeeded. resizeWithStep shrinks an image to a longest-side
 * limit, then floors each side to a multiple of a step.
 */
package com.huawei.ocr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * 将assets中的文件夹拷贝到路径中
     *
     * @param context   应用上下文
     * @param assetsPat assets来源路径
     * @param tarPath   目标路径
     */
    public static void copyDirectoryFromAssets(Context context, String assetsPat, String tarPath) {
        // This check sits outside the try, so a null path throws NullPointerException to the
        // caller.
        if (assetsPat.isEmpty() || tarPath.isEmpty()) {
            return; // 配置路径为空
        }
        try {
            // The target directory and its parents are created first, so the file copies below
            // have a folder to write into.
            if (!new File(tarPath).exists()) {
                new File(tarPath).mkdirs();
            }
            String[] fileList = context.getAssets().list(assetsPat);
            for (String fileName : fileList) {
                String filePath = assetsPat + File.separator + fileName;
                String tarFilePath = tarPath + File.separator + fileName;
                // AssetManager.list returns an empty array for a file, so a non-empty listing
                // marks a subfolder. An empty folder is handled as a file.
                String[] subList = context.getAssets().list(filePath);
                if (subList != null && subList.length > 0) { // 拷贝文件夹
                    copyDirectoryFromAssets(context, filePath, tarFilePath);
                } else { // 拷贝文件
                    copyFileFromAssets(context, filePath, tarFilePath);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "copy asset failed");
        }
    }

    /**
     * 将assets中的文件拷贝到路径中
     *
     * @param context   应用上下文
     * @param assetsPat assets来源路径
     * @param tarPath   目标路径
     */
    public static void copyFileFromAssets(Context context, String assetsPat, String tarPath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // A null path throws NullPointerException, which no catch below handles, though
            // finally still runs.
            if (assetsPat.isEmpty() || tarPath.isEmpty()) {
                return; // 配置路径为空
            }
            inputStream = new BufferedInputStream(context.getAssets().open(assetsPat));
            outputStream = new BufferedOutputStream(new FileOutputStream(tarPath));
            byte[] buffer = new byte[1024];
            int length;
            // Writing only length bytes keeps the final partial chunk from carrying leftover
            // buffer data.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "asset not found");
        } catch (IOException e) {
            Log.e(TAG, "read asset failed");
        } finally {
            try {
                // Closing the buffered output stream flushes its remaining bytes to the file.
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close asset failed");
            }
        }
    }

    /**
     * 按最长边限制等比缩放图片，并将宽高向下对齐为步长的整数倍（至少为一个步长）
     *
     * @param sourceImage 需要处理的图片
     * @param maxLength   最长边尺寸上限
     * @param fact        宽高对齐的步长
     */
    public static Bitmap resizeWithStep(Bitmap sourceImage, int maxLength, int fact) {
        int originWidth = sourceImage.getWidth();
        int originHeight = sourceImage.getHeight();
        int width = originWidth;
        int height = originHeight;
        // Example with maxLength 1280 and fact 32: 4000x3000 scales by 0.32 to 1280x960, both
        // already multiples of 32. 1000x500 is not scaled and floors to 992x480.
        int maxf = Math.max(originWidth, originHeight);
        if (maxf > maxLength) {
            float scale = maxLength * 1f / maxf;
            width = (int) Math.floor(originWidth * scale);
            height = (int) Math.floor(originHeight * scale);
        }
        width = width - width % fact;
        // A side shorter than one step floors to 0 and becomes one step, for example 20 becomes
        // 32, which can enlarge that side. fact must be positive, or the modulo throws
        // ArithmeticException.
        width = (0 == width ? fact : width);
        height = height - height % fact;
        height = (0 == height ? fact : height);
        // Bilinear filtering (true) smooths the resize. The source bitmap is not recycled here.
        sourceImage = Bitmap.createScaledBitmap(sourceImage, width, height, true);
        return sourceImage;
    }
}
