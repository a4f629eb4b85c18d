/*
 * Contract for an uploader of media file URIs: it takes the URIs, starts with an OCR callback and
 * a context, and is stopped through shutdown.
 */
package com.misanix.liverfatstudy.model.callbacks;

import android.content.Context;
import android.net.Uri;

import com.misanix.liverfatstudy.ocr.OcrCallback;

/**
 * 上传媒体文件的接口
 */
public interface MediaUploader {
    void start(OcrCallback onResponseCallback, Context context);

    void setUris(Uri[] uris);

    void shutdown();
}
