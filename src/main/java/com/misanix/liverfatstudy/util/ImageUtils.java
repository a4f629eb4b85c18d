/*
 * Shows an image from the app's assets in an ImageView through Glide, with a portrait placeholder
 * while it loads.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片显示
 *
 */
public class ImageUtils {

    private static final String TAG = "t";


    public static void setAssetPhoto(Context context, String fileName, ImageView imageView) {
        // The stream closes when the block ends, after createFromStream has decoded it; a missing
        // asset throws IOException, which is logged and leaves the view untouched.
        try (InputStream inputStream = context.getAssets().open(fileName)) {

            Drawable drawable = Drawable.createFromStream(inputStream, null);
            Glide.with(context).load(drawable).placeholder(R.drawable.ic_default_portrait).into(imageView);;
        } catch (IOException e) {
            LogUtils.i(TAG, "setPhoto ex " + e);
        }
    }






}
