/*
 * A Glide bitmap transformation that redraws a bitmap into a same-size ARGB_8888 bitmap with
 * rounded corners. The radius is fixed in pixels at construction. equals, hashCode and the disk
 * cache key all depend on it, so Glide shares cached results only between transforms with the same
 * radius.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 图片圆角
 */

public class RoundedCornerTransform extends BitmapTransformation {
    private float cornerRadius;

    /**
     * 默认圆角大小为 8dp
     */
    public RoundedCornerTransform(Context context) {
        this(context, 8);
    }

    public RoundedCornerTransform(Context context, int roundPixelSize) {
        // Converts dp to pixels with the system density, e.g. 8 dp at density 3.0 gives 24 px. The
        // field is per instance, so each transform keeps the radius given to its own constructor.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * roundPixelSize;
    }

    /**
     * 裁剪圆角
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        //当bitmap为空的时候返回null
        if (null == bitmap) {
            return null;
        }
        //创建一个和原图一样大小的圆角矩形的画布
        Bitmap circleBitmap = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // BitmapPool.get, unlike getDirty, returns a bitmap with erased pixels, so the area
        // outside the rounded rectangle stays transparent; createBitmap is only the fallback.
        if (null == circleBitmap) {
            circleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(circleBitmap);
        final Paint paint = new Paint();
        // The rectangle drawn below matches the source size, so the shader maps pixels one to one
        // and CLAMP never has to stretch the edges.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        //抗锯齿
        paint.setAntiAlias(true);
        //把原来的Bitmap使用CANVAS绘制到以上CANVAS中
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), cornerRadius, cornerRadius, paint);
        return circleBitmap;
    }

    /**
     * 此方法必须重写，主要应用于缓存
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the key, so bitmaps rounded with another radius get a separate
        // disk cache entry.
        messageDigest.update(("com.misanix.liverfatstudy.utils.GlideRoundTransform_" + cornerRadius).getBytes());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored and the output keeps the input size, so any resizing
        // must come from an earlier transform such as CenterCrop.
        return roundBitmap(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        // Both this and hashCode depend only on the radius, so two instances built with the same
        // dp on the same device match.
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).cornerRadius == cornerRadius;
    }


    @Override
    public int hashCode() {
        return ("com.misanix.liverfatstudy.utils.GlideRoundTransform_" + cornerRadius).hashCode();
    }
}
