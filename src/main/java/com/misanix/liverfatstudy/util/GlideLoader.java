package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载图片的工具类
 * The type Glide loader.
 *
 */
public class GlideLoader {

    /**
     * Load round image glide request builder.
     * 加载图片
     *
     * @param context    the context
     * @param imgUrl     the img url
     * @param defaultId  the default id
     * @param errorId    the error id
     * @param glideToken the glide token
     * @return the glide request builder
     */
    public static RequestBuilder<Drawable> loadRoundImage(Context context, String imgUrl, int defaultId, int errorId, String glideToken) {
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory glideUrlCacheConfig = builder.build();
        // Corners use the RoundedCornerTransform default radius of 8 dp.
        RequestOptions requestOptions = new RequestOptions();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(new CustomCacheKey(imgUrl, () -> {
                    // The header map is built anew each time this supplier is called. Content-Type
                    // is its only entry.
                    Map<String, String> headers = new HashMap<>(0);
                    headers.put("Content-Type", "application/octet-stream");
                    return headers;
                }, glideToken));
        // 设置图片圆角
        requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCornerTransform(context))
                // 设置默认图片
                .placeholder(defaultId)
                // 设置请求失败的图片
                .error(errorId);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(glideUrlCacheConfig));
        // The options built above are applied last, on top of the builder.
        return requestBuilder.dontAnimate()
                .apply(requestOptions);
    }

}
