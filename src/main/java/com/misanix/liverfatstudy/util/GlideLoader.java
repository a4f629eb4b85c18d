package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.r.d.i;
import com.bumptech.glide.load.r.f.c_2;
import com.bumptech.glide.o.f_2;
import com.bumptech.glide.o.k.a_2;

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
    public static h_2<Drawable> loadRoundImage(Context context, String imgUrl, int defaultId, int errorId, String glideToken) {
        a_2.a_3 builder = new a_2.a_3();
        builder.b(true);
        a_2 glideUrlCacheConfig = builder.a();
        // Corners use the RoundedCornerTransform default radius of 8 dp.
        f_2 requestOptions = new f_2();
        h_2<Drawable> requestBuilder = b_2.u(context)
                .t(new CustomCacheKey(imgUrl, () -> {
                    // The header map is built anew each time this supplier is called. Content-Type
                    // is its only entry.
                    Map<String, String> headers = new HashMap<>(0);
                    headers.put("Content-Type", "application/octet-stream");
                    return headers;
                }, glideToken));
        // 设置图片圆角
        requestOptions = requestOptions.h0(new i(), new RoundedCornerTransform(context))
                // 设置默认图片
                .T(defaultId)
                // 设置请求失败的图片
                .j(errorId);
        requestBuilder.E0(c_2.f(glideUrlCacheConfig));
        // The options built above are applied last, on top of the builder.
        return requestBuilder.h()
                .a(requestOptions);
    }

}
