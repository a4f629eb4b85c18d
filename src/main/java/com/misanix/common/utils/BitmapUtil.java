/*
 * Loads, renders, resizes, compresses and saves Android bitmaps. The static helpers comp,
 * qualityCompress and decodeBitmapFromFile work without an instance; the other methods are reached
 * through the lazily created singleton from getInstance, which holds no state of its own. Bitmaps
 * come from views, a base64 data string, an HTTP URL or a file, and are written out as PNG or JPEG
 * through streams closed in finally blocks via IOUtils.close. Caught I/O errors are logged and
 * turn into a null, false or partly written result, while qualityCompress lets IOException reach
 * its caller.
 */
package com.misanix.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.misanix.common.log.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    private static final String TAG = "BitmapUtil";
    /**
     * Volatile so that, under the double-checked locking in getInstance, a thread that reads a
     * non-null reference also sees the fully constructed object.
     */
    private static volatile BitmapUtil mBitmapUtil;


    private BitmapUtil() {
    }

    /**
     * The unlocked null check skips synchronization once the instance exists; the second check
     * inside the lock stops two racing threads from each creating one. Every call that finds an
     * existing instance logs a warning.
     */
    public static BitmapUtil getInstance() {
        if (mBitmapUtil == null) {
            synchronized (BitmapUtil.class) {
                if (mBitmapUtil == null) {
                    mBitmapUtil = new BitmapUtil();
                } else {
                    LogUtils.w(TAG, "mBitmapUtil is not null");
                }
            }
        } else {
            LogUtils.w(TAG, "mBitmapUtil is not null");
        }
        return mBitmapUtil;
    }

    /**
     * 使用ByteArrayOutputStream 获得流，进行压缩
     */
    public static Bitmap comp(Bitmap bitmap, int maxSize) {
        // Recursive: encodes the bitmap as PNG, where the quality argument has no effect, and
        // compares that byte count with maxSize kilobytes; while it is larger, the bitmap is
        // decoded again with a sample size and the smaller result is checked once more.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // A bounds-only decode fills the options' size fields without allocating pixels; the flag
        // is reset on the next line so the later decode returns a real bitmap.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        LogUtils.i(TAG, "" + baos.toByteArray().length);
        // maxSize is in kilobytes, e.g. 200 gives a limit of 204800 bytes.
        int size = (int) maxSize * 1024;
        if (baos.toByteArray().length > size) {
            // The byte ratio is an integer division before the square root, e.g. 900000 / 204800
            // is 4, giving 2.0.
            double scale = Math.sqrt(baos.toByteArray().length / size);
            // A sample size of at least 2 makes each decode at most half as wide and half as high
            // as the bitmap it came from.
            if (scale < 2) {
                scale = 2;
            }
            // intValue truncates, e.g. 3.7 becomes 3, and the decoder rounds a sample size down to
            // a power of two, so 3 acts as 2.
            newOpts.inSampleSize = Double.valueOf(scale).intValue();
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
            return comp(bitmap, maxSize);
        }
        return bitmap;
    }

    //质量压缩
    public static void qualityCompress(String filePath, File compressedImage)
            throws IOException {
        FileOutputStream out = null;
        LogUtils.i(TAG, "压缩前文件大小：" + new File(filePath).length());
        // Decodes at full resolution; only the JPEG quality of 50 below shrinks the output, and
        // the pixel dimensions stay the same.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        try {
            out = new FileOutputStream(compressedImage);
            //通过compress方法保存压缩图像
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        } finally {
            // Closes the stream whether or not compress completes; exceptions from opening the
            // output file still propagate to the caller.
            IOUtils.close(out);
        }
        LogUtils.i(TAG, "压缩后文件大小：" + compressedImage.length());
    }

    /**
     * 保存所绘制的图片
     */
    private void save(Context context, Bitmap bitmap, File dir) {
        // Names the file after the current time in milliseconds, so two saves within the same
        // millisecond target the same file.
        String saveName = System.currentTimeMillis() + ".jpg";
        // 存储文件
        File file = new File(dir, saveName);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
        } catch (FileNotFoundException e) {
            LogUtils.w(TAG, "save失败，error:" + e.getMessage());
        } catch (IOException e) {
            LogUtils.w(TAG, "save失败，error:" + e.getMessage());
        } finally {
            IOUtils.close(outStream);
        }
        try {
            // Adds the saved file to MediaStore's image collection under saveName; a failure here
            // is only logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getCanonicalPath(), saveName, null);
        } catch (FileNotFoundException e) {
            LogUtils.w(TAG, "save失败，error:" + e.getMessage());
        } catch (IOException e) {
            LogUtils.w(TAG, e.getMessage());
        }
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getCanonicalPath())));
        } catch (IOException e) {
            LogUtils.i("" + e.getMessage());
        }
    }

    public Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            h += child.getHeight();
            child.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 获取bitmap
     */
    public Bitmap getBitmapFromView(View v) {
        // Same approach as captureScrollView: the view must be laid out, since a zero width or
        // height makes createBitmap throw. The white background stays on the view after the
        // capture.
        v.setBackgroundColor(Color.parseColor("#FFFFFF"));
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * 获取图片大小处理过后的bitmap
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Both factors come from the width, so height scales by the same amount and the aspect
        // ratio is kept, e.g. 1000x600 with newWidth 500 gives factor 0.5 and a 500x300 result.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // filter=true applies bilinear filtering while scaling.
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return resizeBitmap;
    }

    /**
     * 网络上获取bitmap
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        // Data-string branch: a value containing "base64" and a comma skips the network, and the
        // text from the comma onward, comma included, goes to Base64Utils.base64ToBitmap.
        if (!TextUtils.isEmpty(path) && path.contains("base64") && path.indexOf(",") >= 0) {
            int dex = path.indexOf(",");
            bitmap = Base64Utils.base64ToBitmap(path.substring(dex));
            return bitmap;
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            // A string that is not a valid URL throws MalformedURLException, a subclass of
            // IOException, so it is logged below and null is returned.
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // Only status 200 is decoded; any other status leaves the result null, and
            // decodeStream also returns null for data it cannot decode.
            if (conn.getResponseCode() == 200) {
                inputStream = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            LogUtils.w(TAG, "url地址获取bitmap失败，error:" + e.getMessage());
        } finally {
            // The stream is closed before the connection is disconnected.
            IOUtils.close(inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }


    /**
     * 将字节数据保存到本地
     */
    public boolean saveInLocal(byte[] bytes, String pathFile) {
        boolean saveresult = false;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(pathFile);
            // createNewFile throws IOException when a parent directory is missing, which lands in
            // the catch below and yields false.
            if (!file.exists()) {
                if (file.createNewFile()) {
                    LogUtils.w(TAG, "文件 newFile " + file + " 创建完成 ");
                }
            }
            // Opening the stream truncates any existing content, so afterwards the file holds only
            // these bytes.
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
            // Set only after write and flush have both succeeded.
            saveresult = true;
        } catch (FileNotFoundException e) {
            LogUtils.w(TAG, "没找到文件，file path:" + file.getAbsolutePath());
        } catch (IOException e) {
            LogUtils.w(TAG, "读写文件失败，error:" + e.getMessage());
        } finally {
            IOUtils.close(bos);
            IOUtils.close(fos);
        }
        return saveresult;
    }

    /**
     * Returns newFile when the image was downsampled, or the source file itself when it was only
     * copied to newFile.
     */
    public File compress(String filePath, File newFile) {
        File resultFile = null;
        // Pixel threshold that both sides must exceed before downsampling happens.
        int minRatio = 300;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(filePath, opts);
        // ow receives the height and oh the width; because the smaller of the two ratios is taken
        // below, which side each holds does not change the sample size.
        int ow = opts.outHeight;
        int oh = opts.outWidth;
        LogUtils.i(TAG, "width:" + oh + " height:" + ow);
        if (ow > minRatio && oh > minRatio) {
            float scale = 0;
            // 压缩图片宽和高
            float wscale = ow / (float) minRatio;
            float hscale = oh / (float) minRatio;
            // 取较小的缩放比
            if (wscale <= hscale) {
                scale = wscale;
            } else {
                scale = hscale;
            }
            // Adding 0.5 before the int cast rounds to the nearest whole number, e.g. 10.5 becomes
            // 10; the decoder then rounds that down to the power of two 8, giving 500x375 for the
            // example above.
            scale += 0.5f; // 四舍五入
            opts.inJustDecodeBounds = false; // 读取图片内容
            opts.inSampleSize = (int) scale; // 设置像素取样
            Bitmap bmp = BitmapFactory.decodeFile(filePath, opts);
            LogUtils.i(TAG, "大小：" + bmp.getHeight() * bmp.getRowBytes());
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            resultFile = newFile;
            try {
                fos = new FileOutputStream(newFile);
                bos = new BufferedOutputStream(fos);
                // Quality 100: the size reduction comes from the sample size, not from JPEG
                // quality.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (FileNotFoundException e) {
                LogUtils.w(TAG, "没找到文件，file path:" + newFile.getAbsolutePath());
            } catch (IOException e) {
                LogUtils.w(TAG, "读写文件失败，error:" + e.getMessage());
            } finally {
                IOUtils.close(bos);
                IOUtils.close(fos);
            }
        } else {
            LogUtils.i(TAG, "path:" + filePath);
            File oldFile = new File(filePath);
            resultFile = oldFile;
            // Small images are not re-encoded; the original path is returned while
            // FileUtils.copyFile writes to newFile.
            FileUtils.copyFile(oldFile, newFile);
        }
        return resultFile;
    }

    /**
     * 从文件加载bitmap
     */
    public static Bitmap decodeBitmapFromFile(String path) {
        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // 只解析图片边沿，获取宽高
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // A sample size of 1 decodes at full resolution, so a large image is loaded whole into
        // memory.
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = false; // 读取图片内容
        bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap;
    }
}
