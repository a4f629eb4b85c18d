/*
 * Connects the OCR engine from OcrManager to the view. The constructor starts the engine with this
 * presenter as its callback, startRecognition hands it image URIs, and the engine's onProgress and
 * onOcrResult callbacks are forwarded to the view. The recognizing flag blocks a second
 * startRecognition until a progress update, a result, a local load or stopRecognition clears it.
 * loadLocalResults shows the stored medical results, or sends progress value 2 to the view when
 * none exist.
 */
package com.misanix.liverfatstudy.presenter.data;

import android.content.Context;
import android.net.Uri;

import com.huawei.ocr.bean.ResultInfo;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.cloudsync.OcrManager;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.callbacks.MediaUploader;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.contract2.OcrPresenter;
import com.misanix.liverfatstudy.contract2.OcrView;
import com.misanix.liverfatstudy.ocr.OcrCallback;

import java.util.List;

public class MedicalOcrPresenter extends OcrPresenter implements OcrView, OcrCallback {
    private MediaUploader ocrEngine;
    /**
     * Any progress callback clears this flag, not only a final result, so a new recognition can
     * start after the first progress update.
     */
    private boolean recognizing;

    public MedicalOcrPresenter(Context context) {
        ocrEngine = OcrManager.getInstance();
        ocrEngine.start(this, context);
    }

    /**
     * 从本地获取检验结果的数据
     */
    public void loadLocalResults() {
        List<MedicalResultBean> list = MedicalResultManager.getInstance().loadAll();
        if (list == null || list.size() == 0) {
            LogUtils.i(tag, "查询本地无数据");
            showOcrProgress(2);
        } else {
            showLocalData(list);
        }
    }

    public void startRecognition(Uri[] uris) {
        if (recognizing) {
            LogUtils.i(tag, "已在识别中");
            return;
        }
        recognizing = true;
        ocrEngine.setUris(uris);
    }

    public void stopRecognition() {
        // The flag is cleared before shutting the engine down, so startRecognition is accepted
        // again afterwards.
        recognizing = false;
        ocrEngine.shutdown();
    }

    @Override
    public void onProgress(int progress) {
        showOcrProgress(progress);
    }

    @Override
    public void onOcrResult(List<ResultInfo> results) {
        showOcrResults(results);
    }

    /**
     * 展示解析进度
     */
    @Override
    public void showOcrProgress(int progress) {
        recognizing = false;
        if (view != null) {
            view.showOcrProgress(progress);
        }
    }

    @Override
    public void showOcrResults(List<ResultInfo> results) {
        recognizing = false;
        if (view != null) {
            view.showOcrResults(results);
        }
    }

    @Override
    public void showMedicalResults(List<MedicalResultBean> results) {
    }

    private void showLocalData(List<MedicalResultBean> list) {
        recognizing = false;
        if (view != null) {
            view.showMedicalResults(list);
        }
    }

    @Override
    public Context getViewContext() {
        return null;
    }
}
