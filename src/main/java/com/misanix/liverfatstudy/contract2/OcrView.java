/*
 * OCR screen callbacks: raw ResultInfo items, parsed MedicalResultBean records, and progress as an
 * int code.
 */
package com.misanix.liverfatstudy.contract2;

import com.huawei.ocr.bean.ResultInfo;
import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;

import java.util.List;

public interface OcrView extends ViewContextProvider {
    void showOcrResults(List<ResultInfo> result);

    void showMedicalResults(List<MedicalResultBean> result);

    void showOcrProgress(int progressCode);
}
