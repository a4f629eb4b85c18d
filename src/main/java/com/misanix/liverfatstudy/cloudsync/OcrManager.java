/*
 * Runs on-device OCR over a batch of image URIs and hands the extracted lab values to an
 * OcrCallback. start stores the callback and, on one background thread, initializes the OCR engine
 * from a JSON asset and then the image-extraction predictor, trying each up to five times. setUris
 * requires both to have succeeded, otherwise it reports progress code 3. It runs each image
 * through the predictor on that same thread and collects the parsed lists in order. Once every
 * image is in, it turns the collection into value results on the main thread and delivers them.
 * shutdown disposes the running subscription.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;

import com.huawei.ocr.OCREncap;
import com.huawei.ocr.bean.OcrResultModel;
import com.huawei.ocr.bean.Predictor;
import com.huawei.ocr.bean.ResultInfo;
import com.huawei.ocr.config.OCRConfig;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.ocr.OcrCallback;
import com.misanix.liverfatstudy.model.callbacks.MediaUploader;
import com.misanix.liverfatstudy.util.AssetUtils;
import com.misanix.liverfatstudy.util.ConfigHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OcrManager implements MediaUploader {

    private static final String TAG = "OcrManager";

    /**
     * Keyed "0", "1", … in arrival order; LinkedHashMap keeps that order when the map is
     * serialized to JSON.
     */
    private Map<String, List<OcrResultModel>> mOcrJsonResult;
    private OcrCallback callback;
    private Disposable disposable;
    /**
     * Both init flags are volatile because the executor thread writes them and callers' threads
     * read them in start and setUris.
     */
    private volatile boolean isOcrInitOk = false;
    private volatile boolean isImageProcessInitOk = false;

    private static OcrManager INSTANCE = null;

    /**
     * Lazily creates the instance on first call, checking again inside the class lock so
     * concurrent first calls share one object.
     */
    public static OcrManager getInstance() {
        if (INSTANCE == null) {
            synchronized(OcrManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OcrManager();
                }
            }
        }
        return INSTANCE;
    }

    private OcrManager() {
    }

    /**
     * Static and single-threaded, so the init task and every per-image model run execute one at a
     * time in submission order.
     */
    private static ExecutorService executor;

    @Override
    public void start(OcrCallback callback, Context context) {
        this.callback = callback;
        // Once both inits have succeeded, a later start only replaces the callback and does no
        // work.
        if (isOcrInitOk && isImageProcessInitOk) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.execute(() -> {
            LogUtils.d("线程----", android.os.Process.myTid() + "");
            int imageProcessAttempts = 0;
            int ocrAttempts = 0;
            // 总共调用5次OCR初始化方法
            while (!isOcrInitOk) {
                String configPath = AssetUtils.readAssetText("indicatorParam.json");
                isOcrInitOk = ( OCREncap.getInstance().InitOCR(configPath));

                LogUtils.i(TAG, "OCR初始化: " + isOcrInitOk);
                if (++ocrAttempts == 5) {
                    LogUtils.i(TAG, "OCR初始化失败5次");
                    break;
                }
            }

            // 总共调用5次提取算法初始化方法
            while (!isImageProcessInitOk) {
                isImageProcessInitOk = (Predictor.getInstance().init(context, new OCRConfig()));

                LogUtils.i(TAG, "提取算法初始化: " + isImageProcessInitOk
                + "  版本号: " + OCREncap.getInstance().getAlgVersion());
                if (++imageProcessAttempts == 5) {
                    LogUtils.i(TAG, "提取算法初始化失败5次");
                    break;
                }
            }
        });
    }

    @Override
    public void setUris(Uri[] files) { // 事件
        if(!isOcrInitOk || !isImageProcessInitOk) {
            LogUtils.i(TAG, "算法初始化有失败");
            if (callback != null) {
                callback.onProgress(3);
            }
            return;
        }

        LogUtils.i(TAG, "files: " + files.length);
        // 将list排序存入的hashmap，能提取出顺序内容
        mOcrJsonResult = new LinkedHashMap<>();

        // Iterates a copy of the array; observeOn the shared executor queues each model run behind
        // any pending init work. An empty array emits nothing, so no callback fires.
        disposable = Observable.fromIterable(Arrays.asList(files.clone()))
                .observeOn(Schedulers.from(executor, false))
                .flatMap(uri -> {  // 异步
                    LogUtils.d("线程----", android.os.Process.myTid() + "");
                    LogUtils.i(TAG, "mOcrJsonResult size: " + mOcrJsonResult.size());
                    String mOcrJsonResultString = Predictor.getInstance().runModel(uri);
                    LogUtils.i(TAG, "调用一次 mOcrJsonResult: " + mOcrJsonResultString);
                    // The TypeToken subclass carries List<OcrResultModel> so the JSON holder can
                    // build typed elements.
                    Type type = new OcrResultListType(OcrManager.this).getType();
                    return Observable.just((List) ConfigHolder.getInstance()
                            .fromJson(mOcrJsonResultString, type));

                }).map(list -> { // 存储
                    LogUtils.i(TAG, "添加至map: " + mOcrJsonResult.size());
                    // The key is the size before insertion, e.g. the third list goes under "2" and
                    // the emitted count becomes 3.
                    mOcrJsonResult.put(String.valueOf(mOcrJsonResult.size()), list);
                    return mOcrJsonResult.size();

                }).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> { // 主线程
                    LogUtils.i(TAG, "onSubscribe");

                    // Only the emission whose count equals the number of files triggers
                    // extraction; earlier counts are ignored.
                    if (count == files.length) {

                        LogUtils.d(TAG, "input: " + ConfigHolder.getInstance().toJson(mOcrJsonResult));
                        List<ResultInfo> ocrSimpleOutPutRstFromC = OCREncap.getInstance()
                                .getOCRSimpleOutPutRstFromC(ConfigHolder.getInstance().toJson(mOcrJsonResult), "血检", 12);

                        // Removes, through the iterator, results whose value string is empty, so
                        // the callback receives only filled values.
                        for(Iterator i= ocrSimpleOutPutRstFromC.iterator(); i.hasNext();){
                            ResultInfo resultInfo = (ResultInfo)i.next();
                            if(resultInfo.value.isEmpty()){
                                LogUtils.i(TAG, "有识别为空数据: " + resultInfo.label);
                                i.remove();
                            }
                        }

                        LogUtils.i(TAG, "提取结果: " + ConfigHolder.getInstance().toJson(ocrSimpleOutPutRstFromC));
                        if (callback != null) {
                            LogUtils.i(TAG, "有回调");
                            callback.onOcrResult(ocrSimpleOutPutRstFromC);
                        }
                    }

                }, e -> { // 错误
                    // Logs the wrapped cause when there is one, then reports progress code 4.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    LogUtils.e(TAG, "OCR Err: " + cause.toString());

                    if (callback != null)
                        callback.onProgress(4);
                });
    }

    @Override
    public void shutdown() {
        // Stops delivery for the current batch only; init flags stay set, so start will not
        // re-initialize.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
