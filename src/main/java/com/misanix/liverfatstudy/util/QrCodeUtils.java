/*
 * Draws QR codes into bitmaps and reads them back, using ZXing. createQrCode scales an optional
 * logo, then encodeQrPixels encodes the content with the shared hints and paints black and white
 * modules, with the logo laid over the centre. decodeQr turns a bitmap's pixels into a luminance
 * source and returns the decoded Result, or null.
 */
package com.misanix.liverfatstudy.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.misanix.common.log.LogUtils;

import java.util.Hashtable;

public class QrCodeUtils {

    private static Hashtable<EncodeHintType, Object> createHints() {
        // Builds fresh hints on each call: UTF-8 text, a margin of 2 modules, and level H error
        // correction, the highest QR level, which leaves the most room for the centre area the
        // logo covers.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // H级别，可纠错
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 2);
        return hints;
    }

    /**
     * 生成二维码
     *
     * @param content 内容信息
     * @param width   二维码宽度
     * @param height  二维码高度
     * @param logo    中间的Logo，可为空
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        // Null or empty content returns null before any encoding is attempted.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            Bitmap scaleLogo = scaleLogo(logo, width, height);
            int[] pixels = encodeQrPixels(content, scaleLogo, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            LogUtils.w("ZXingUtils", Log.getStackTraceString(e));
        }
        return null;
    }

    private static int[] encodeQrPixels(String content, Bitmap scaleLogo, int width, int height)
            throws WriterException {
        // Without a logo, the logo size stays 0, so the half-open range test below never matches
        // and only modules are drawn.
        int startX = width / 2, startY = height / 2, logoWidth = 0, logoHeight = 0;

        if (scaleLogo != null) {
            logoWidth = scaleLogo.getWidth();
            logoHeight = scaleLogo.getHeight();
            // Centres the logo. A 500 by 500 code with a 100 by 50 logo gives startX 200 and
            // startY 225, so the logo covers x 200 to 299.
            startX = (width - logoWidth) / 2;
            startY = (height - logoHeight) / 2;
        } else {
            LogUtils.w("ZXingUtils", "scaleLogo == null");
        }

        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                width, height, createHints());
        int[] pixels = (new int[width * height]);

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                if (isInRange(x, startX, startX + logoWidth) &&
                        isInRange(y, startY, startY + logoHeight)) {
                    int color = scaleLogo != null ? scaleLogo.getPixel(x - startX, y - startY) : 0;
                    // A logo pixel equal to 0, which is fully transparent black, shows the module
                    // underneath, and any other value replaces it.
                    pixels[y * width + x] = color == 0 ? (matrix.get(x, y) ? Color.BLACK : Color.WHITE) : color;
                } else if (matrix.get(x, y)) {
                    pixels[y * width + x] = Color.BLACK;
                } else {
                    pixels[y * width + x] = Color.WHITE;
                }
            }
        }
        return pixels;
    }

    private static Bitmap scaleLogo(Bitmap logo, int width, int height) {
        if (logo == null) return null;

        LogUtils.i("ZXingUtils", "logo != null");
        Matrix matrix = new Matrix();
        // Logo缩放到二维码尺寸的五分之一
        float scaleFactor = Math.min(width * 1.0f / 5.0f / logo.getWidth(),
                height * 1.0f / 5.0f / logo.getHeight());
        matrix.postScale(scaleFactor, scaleFactor);
        return Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix,
                true);
    }

    public static Result decodeQr(Bitmap bitmap) {
        // A null bitmap returns null without decoding.
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies all pixels row by row, with a stride equal to the width, into one ARGB array for
        // the luminance source.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        try {
            return reader.decode(binaryBitmap);
        } catch (NotFoundException e) {
            LogUtils.w("ZXingUtils", Log.getStackTraceString(e));
        } catch (ChecksumException e) {
            LogUtils.w("ZXingUtils", Log.getStackTraceString(e));
        } catch (FormatException e) {
            LogUtils.w("ZXingUtils", Log.getStackTraceString(e));
        }
        return null;
    }

    private static boolean isInRange(int point, int start, int end) {
        // Half-open range: start is included and end is excluded.
        return point >= start && point < end;
    }
}
