/*
 * Lint-only integer set allowing 1, 2 or 3 where annotated; SOURCE retention means no runtime
 * enforcement.
 */
package com.huawei.ocr.config.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * OCR模型类
 */
@IntDef({
        OCRPDType.HW,
        OCRPDType.BD,
        OCRPDType.TT
})
@Retention(RetentionPolicy.SOURCE)
public @interface OCRPDType {
    int HW = 1;
    int BD = 2;
    int TT = 3;
}
