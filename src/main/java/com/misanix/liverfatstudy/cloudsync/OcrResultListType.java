/*
 * Captures the generic type List<OcrResultModel> for JSON deserialization; the constructor ignores
 * its argument.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.google.gson.reflect.TypeToken;

import com.huawei.ocr.bean.OcrResultModel;

import java.util.List;

class OcrResultListType extends TypeToken<List<OcrResultModel>> {

    OcrResultListType(OcrManager manager) {
    }
}
