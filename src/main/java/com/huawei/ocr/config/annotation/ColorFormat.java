/*
 * Lint-only string set allowing RGB or BGR for OCRConfig.setColorFormat, whose default is BGR; no
 * runtime check.
 */
package com.huawei.ocr.config.annotation;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 色彩格式类
 */
@StringDef({
        ColorFormat.RGB,
        ColorFormat.BGR
})
@Retention(RetentionPolicy.SOURCE)
public @interface ColorFormat {
    String RGB = "RGB";
    String BGR = "BGR";
}
