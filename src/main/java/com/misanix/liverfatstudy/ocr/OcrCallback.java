/*
 * Callback receiving integer OCR progress updates and the list of recognition results.
 */
package com.misanix.liverfatstudy.ocr;

import com.huawei.ocr.bean.ResultInfo;

import java.util.List;

public interface OcrCallback {
    void onProgress(int progress);
    void onOcrResult(List<ResultInfo> resultInfos);
}
