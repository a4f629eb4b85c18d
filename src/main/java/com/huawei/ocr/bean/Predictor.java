/*
 * Runs OCR on an image URI through a native predictor and returns the recognized entries as a JSON
 * string. init loads the three model files (copied from assets into the cache directory when the
 * path is relative) and the label list. Unless the device is listed in Constants.DEVICE_LIST, init
 * also runs a bundled warm-up image, reloading the model until the output passes a check. runModel
 * then checks, decodes and rotates the image, normalizes it into a float array, runs the native
 * predictor and maps the returned word indices to label strings. init must succeed before
 * runModel, since context, config and paddlePredictor are only set during init.
 */
package com.huawei.ocr.bean;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.alibaba.fastjson.JSON;

import com.huawei.ocr.config.OCRConfig;
import com.huawei.ocr.jni.OCRPredictorNative;
import com.huawei.ocr.utils.Constants;
import com.huawei.ocr.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Singleton OCR predictor backed by the native model.
 */
public class Predictor {
    private static final String TAG = "Predictor";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference it cannot yet fully see.
     */
    private static volatile Predictor instance = null;
    /**
     * Set by initModelInstance and read by runModelWithBitmap for the input shape, color format,
     * mean and std.
     */
    private OCRConfig config;
    /**
     * Null until loadModel succeeds and again after releaseModel; runModelWithBitmap returns null
     * while it is null.
     */
    protected OCRPredictorNative paddlePredictor = null;
    /**
     * Index 0 holds a "blank" placeholder and each later entry is one line of the label file, so
     * the model's word indices address this list directly.
     */
    protected Vector<String> wordLabels = new Vector<String>();
    /**
     * Set by loadModel to the resolved directory and cleared by releaseModel, together with
     * modelName.
     */
    private String modelPath = "";
    private String modelName = "";
    /**
     * Stored by initModelInstance and used to open content streams, so any image call before init
     * throws a NullPointerException.
     */
    private Context context;

    /**
     * Decodes only the image bounds, so no pixel memory is allocated, then checks the reported
     * MIME type against Constants.IMAGE_TYPE_LIST. It returns false for a missing file, and also
     * when BitmapFactory cannot tell the type and leaves outMimeType null.
     */
    private boolean checkImageFormat(Uri imageUri) {
        InputStream imageStream = null;
        boolean flag = false;
        try {
            imageStream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(imageStream, null, options);
            String imageType = options.outMimeType;
            Log.i(TAG, "image type:" + imageType);
            flag = Constants.IMAGE_TYPE_LIST.contains(imageType);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "please check the image file");
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Stream close exception");
                }
            }
        }
        return flag;
    }

    private OCRPredictorNative.Config getConfig(String modelPath) {
        OCRPredictorNative.Config config = new OCRPredictorNative.Config();
        // Defaults to one native thread per available processor; loadModel applies the requested
        // thread count and power mode. The three model file names are fixed and must
        // exist under modelPath.
        config.cpuThreadNum = Runtime.getRuntime().availableProcessors();
        config.cpuPower = "LITE_POWER_HIGH";
        config.detModelFilename = modelPath + File.separator + "ocr_det_mobilenetv3_dbnet.nb";
        config.recModelFilename = modelPath + File.separator + "ocr_rec_mobilenetv1_crnn.nb";
        config.clsModelFilename = modelPath + File.separator + "ocr_angle_classification.nb";
        Log.e(TAG, "model path" + config.detModelFilename + " ; " + config.recModelFilename + ";"
                + config.clsModelFilename);
        return config;
    }

    /**
     * @return Predictor
     */
    public static Predictor getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (null == instance) {
            synchronized (Predictor.class) {
                if (null == instance) {
                    instance = new Predictor();
                }
            }
        }
        return instance;
    }

    /**
     * Returns rotation degrees: 0, 90, 180 or 270 from EXIF for file URIs, or the MediaStore
     * ORIENTATION column for content URIs. Error codes are -1 when EXIF cannot be read or the
     * query does not return exactly one row, and -2 for a null cursor. Other schemes, and mirrored
     * or transposed EXIF values, give 0.
     */
    private static int getOrientation(Context context, Uri photoUri) {
        if ("file".equals(photoUri.getScheme())) {
            try {
                ExifInterface exif = new ExifInterface(photoUri.getPath());
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                Log.e(TAG, "getOrientation Stream close exception");
                return -1;
            }
        } else if ("content".equals(photoUri.getScheme())) {
            Cursor cursor = context.getContentResolver()
                    .query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null,
                            null); // Query by URI to obtain orientation information
            if (null == cursor) {
                return -2;
            }
            // A query matching no rows, or several rows, has no single orientation value to read,
            // so it yields -1.
            if (cursor.getCount() != 1) {
                cursor.close();
                return -1;
            }
            cursor.moveToFirst();
            int orientation = cursor.getInt(0);
            cursor.close();
            return orientation;
        } else {
            Log.i(TAG, "The input imageUri scheme is neither file or content.");
        }

        return 0;
    }

    /**
     * A null result makes runModelWithBitmap return null, which init counts as a failed warm-up
     * and retries.
     */
    private Bitmap getWarmUpImage(Context context) {

        try (InputStream inputStream = context.getAssets().open("warmup/init.jpg")) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            Log.e(TAG, "Loading warm up image failed");
            return null;
        }
    }

    /**
     * Context and config are stored before loading because runModelWithBitmap reads them during
     * warm-up. Labels are only attempted once the model loads, and the result is the label-load
     * outcome.
     */
    private boolean initModelInstance(Context context, OCRConfig config) {
        this.context = context;
        this.config = config;

        boolean modelLoaded = loadModel(context, "models/ocr_inference_model", config.getCpuNum(),
                config.getPowerMode());
        if (!modelLoaded) {
            Log.i(TAG, "model load failed");
            return false;
        }

        boolean labelLoaded = loadLabel(context, "labels/alphabet_v1.txt");
        if (!labelLoaded) {
            Log.i(TAG, "label load failed");
        }
        Log.i(TAG, "load model successfully");
        return labelLoaded;
    }

    /**
     * Returns null for an unsupported format, an undecodable stream, or a decoded size of zero or
     * above Constants.MAX_BITMAP_BYTE_COUNT. The stream is opened a second time because the bounds
     * check in checkImageFormat has already consumed the first one.
     */
    private Bitmap inputImageUri(Uri imageUri) {
        InputStream imageStream = null;
        Bitmap bitmap = null;
        if (!checkImageFormat(imageUri)) {
            return null;
        }
        try {
            long loadStartTime = System.currentTimeMillis();
            imageStream = context.getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(imageStream);
            // The size limit applies to the decoded, unrotated bitmap; rotating by 90 degrees
            // swaps width and height but keeps the pixel count.
            if (bitmap == null || bitmap.getByteCount() > Constants.MAX_BITMAP_BYTE_COUNT || bitmap.getByteCount() == 0) {
                return null;
            } else {
                int orientation = getOrientation(context, imageUri);
                Log.i(TAG, "input image check orientation: " + orientation);
                bitmap = rotateBitmapByExif(bitmap, orientation);
                long loadEndTime = System.currentTimeMillis();
                Log.i(TAG, "TIME_STAMP: inputImageUri orientation option cost: " + (loadEndTime - loadStartTime));
                // Produces a mutable ARGB_8888 copy of the rotated bitmap, and this copy is what
                // gets returned.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "please check the image file");
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Stream close exception");
                }
            }
        }
        return bitmap;
    }

    /**
     * Replaces each result's word indices with a label string, changing the results in place. With
     * labels ["blank","a","b"], the indices [1,2,5] produce "ab×", because 5 is out of range and
     * is logged.
     */
    private ArrayList<OcrResultModel> postprocess(ArrayList<OcrResultModel> results) {
        for (OcrResultModel result : results) {
            StringBuffer word = new StringBuffer();

            for (int index : result.getWordIndex()) {
                if (index >= 0 && index < wordLabels.size()) {
                    word.append(wordLabels.get(index));
                } else {
                    Log.e(TAG, "Word index is not in label list:" + index);
                    word.append("×");
                }
            }
            result.setLabel(word.toString());
        }
        return results;
    }

    /**
     * Any value other than 0, -1 or -2 is used as a rotation angle about the centre. For example,
     * 90 turns a 400x300 bitmap into a 300x400 one. The input bitmap is recycled, so callers must
     * use only the returned reference.
     */
    private static Bitmap rotateBitmapByExif(Bitmap bitmap, int orientation) {
        // -2 and -1 are the error codes of getOrientation
        if (-2 != orientation && -1 != orientation
                && 0 != orientation && null != bitmap) {
            Matrix matrix = new Matrix();
            matrix.setRotate(orientation, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            Bitmap newBitmap = Bitmap
                    .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = newBitmap;
        }
        return bitmap;
    }

    private String runModelWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Log.e(TAG, "Bitmap is null or the model is not loaded!");
            return null;
        }

        long preprocessStartTime = System.currentTimeMillis();

        // All later sizes come from this scaled image, not from the input bitmap, and the native
        // call receives these scaled width and height values.
        Bitmap scaledImage = Utils.resizeWithStep(bitmap, Long.valueOf(config.getShape()[2]).intValue(), 32);

        // The channel count comes from index 1 of the configured shape and must be 1 or 3; any
        // other value returns null.
        int channels = (int) config.getShape()[1];
        int width = scaledImage.getWidth();
        int height = scaledImage.getHeight();

        // One plane holds width * height floats. For example, a 320x32 image with 3 channels gives
        // stride 10240 and an input array of 30720 floats.
        int stride = width * height;
        float[] inputData = new float[stride * channels];

        // channelIdx picks which RGB component fills each plane. For BGR, plane 0 gets blue and
        // plane 2 gets red.
        if (channels == 3) {
            int[] channelIdx = null;
            if (config.getColorFormat().equalsIgnoreCase("RGB")) {
                channelIdx = new int[] {0, 1, 2};
            } else if (config.getColorFormat().equalsIgnoreCase("BGR")) {
                channelIdx = new int[] {2, 1, 0};
            } else {
                Log.i(TAG, "Unknown color format " + config.getColorFormat()
                        + ", only RGB and BGR color format is supported!");
                return null;
            }

            // Planar layout: each channel occupies a contiguous block of width * height values
            int[] channelStride = new int[] {stride, stride * 2};
            int[] pixels = new int[stride];
            scaledImage.getPixels(pixels, 0, scaledImage.getWidth(), 0, 0, scaledImage.getWidth(),
                    scaledImage.getHeight());
            // Each component is scaled to 0..1 and then normalized per plane as (v - mean) / std.
            // For example, red 255 with mean 0.5 and std 0.5 becomes 1.0.
            for (int i = 0; i < stride; i++) {
                int color = pixels[i];
                float[] rgb = new float[] {Color.red(color) / 255.0f, Color.green(color) / 255.0f,
                        Color.blue(color) / 255.0f};
                inputData[i] = (rgb[channelIdx[0]] - config.getMean()[0]) / config.getStd()[0];
                inputData[i + channelStride[0]] = (rgb[channelIdx[1]] - config.getMean()[1]) / config.getStd()[1];
                inputData[i + channelStride[1]] = (rgb[channelIdx[2]] - config.getMean()[2]) / config.getStd()[2];
            }
        } else if (channels == 1) {
            // Gray is the plain average of the three components. For example, pure red (255,0,0)
            // gives 85/255, about 0.333, before mean and std are applied.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int color = scaledImage.getPixel(x, y);
                    float gray = (Color.red(color) + Color.green(color) + Color.blue(color)) / 3.0f / 255.0f;
                    inputData[y * width + x] = (gray - config.getMean()[0]) / config.getStd()[0];
                }
            }
        } else {
            Log.i(TAG, "Unsupported channel size " + Integer.toString(channels)
                    + ",  only channel 1 and 3 is supported!");
            return null;
        }
        Log.i(TAG, "pixels " + inputData[0] + " " + inputData[1] + " " + inputData[2] + " "
                + inputData[3] + " " + inputData[inputData.length / 2] + " " + inputData[inputData.length / 2 + 1] + " "
                + inputData[inputData.length - 2] + " " + inputData[inputData.length - 1]);
        long preprocessEndTime = System.currentTimeMillis();

        Log.i(TAG, "TIME_STAMP: preprocess option cost: " + (preprocessEndTime - preprocessStartTime));

        // This check runs only after preprocessing, so the color format and channel count are
        // validated even without a loaded predictor.
        if (null == paddlePredictor) {
            return null;
        }
        ArrayList<OcrResultModel> predictResults = paddlePredictor.runImage(inputData, width, height, channels, bitmap);

        long predEndTime = System.currentTimeMillis();
        Log.i(TAG, "TIME_STAMP: end to end inference cost: " + (predEndTime - preprocessEndTime));

        predictResults = postprocess(predictResults);

        // The JSON is built with fastjson from the label-filled result models.
        String inferResultJson = JSON.toJSONString(predictResults);

        return inferResultJson;
    }

    /**
     * @param context Context
     * @param config OCRConfig
     * @return boolean
     */
    public boolean init(Context context, OCRConfig config) {
        // Loads the model and labels, then on devices that need it repeats load, warm-up run and
        // release until the warm-up output contains the expected literal. It returns false at once
        // if any load fails.
        long warmupTime = System.currentTimeMillis();

        boolean isNeedWarmUp = !(Constants.DEVICE_LIST.contains(Build.MODEL));

        Log.i(TAG, "Current device is: " + Build.MODEL + ", isNeedWarmUp is :" + isNeedWarmUp);

        // Each failed warm-up decrements the budget. After 50 failures the loop reloads once more,
        // sees zero and returns false, so there are at most 50 warm-up runs and 51 loads.
        int retryTime = 50;

        boolean isNeedRetry = true;
        String inferResultJson = null;
        while (isNeedRetry) {
            boolean isModelInit = initModelInstance(context, config);
            if (!isModelInit || retryTime == 0) {
                Log.e(TAG, "Model init failed, the model instance init: " + isModelInit + ", the retryTime remains:"
                        + retryTime);
                long warmupEndTime = System.currentTimeMillis();
                Log.i(TAG, "TIME_STAMP: warm up cost: " + (warmupEndTime - warmupTime));
                return false;
            }

            if (!isNeedWarmUp) {
                return true;
            }

            Bitmap bitmap = getWarmUpImage(context);

            inferResultJson = runModelWithBitmap(bitmap);

            // A warm-up succeeds only when the JSON is non-null and contains the literal checked
            // here; anything else counts as a failure.
            if (inferResultJson != null && inferResultJson.contains("1314")) {
                Log.i(TAG, "The model is warmed up, the warm up result is:" + inferResultJson);
                isNeedRetry = false;
                break;
            }
            retryTime--;
            Log.e(TAG, "The model is not warmed up, the retryTime remains:" + retryTime + ", the warm up result is:"
                    + inferResultJson);
            // Released so that the next initModelInstance builds a fresh native predictor instead
            // of keeping the one that failed.
            releaseModel();
        }

        long warmupEndTime = System.currentTimeMillis();
        Log.i(TAG, "TIME_STAMP: warm up cost: " + (warmupEndTime - warmupTime));
        return true;
    }

    /**
     * Clears the list and puts "blank" at index 0, so line n of the file (counting from 1) gets
     * index n. Only the count from available() is read, in a single read call. The text is split
     * on "\n" alone, so a trailing "\r" stays in each label and trailing empty lines are dropped.
     * Any exception returns false and leaves only "blank" in the list.
     */
    protected boolean loadLabel(Context context, String labelPath) {
        wordLabels.clear();
        wordLabels.add("blank");

        try {
            InputStream assetsInputStream = context.getAssets().open(labelPath);
            int available = assetsInputStream.available();
            byte[] lableBuffer = new byte[available];
            assetsInputStream.read(lableBuffer);
            assetsInputStream.close();
            String bufferString = new String(lableBuffer);
            String[] words = bufferString.split("\n");

            for (String word : words) {
                wordLabels.add(word);
            }
            Log.i(TAG, "Word label size: " + wordLabels.size());
            return true;
        } catch (Exception e) {
            Log.e(TAG, "load word index label failed");
            return false;
        }
    }

    /**
     * Load model.
     *
     * @param context Context
     * @param modelPath String
     * @param cpuThreadNum int
     * @param cpuPowerMode String
     * @return boolean
     */
    protected boolean loadModel(Context context, String modelPath, int cpuThreadNum, String cpuPowerMode) {
        // The empty check also guards substring(0, 1) below, which would throw on an empty path.
        if (modelPath.isEmpty()) {
            return false;
        }

        String realPath = modelPath;
        // A relative asset path is copied into the cache directory. For example,
        // "models/ocr_inference_model" becomes the cache dir plus "/models/ocr_inference_model",
        // and modelName becomes "ocr_inference_model".
        if (!modelPath.substring(0, 1).equals("/")) {
            String cacheModelPath = context.getCacheDir() + "/" + modelPath;
            Utils.copyDirectoryFromAssets(context, modelPath, cacheModelPath);
            realPath = cacheModelPath;
        }
        if (realPath.isEmpty()) {
            return false;
        }

        OCRPredictorNative.Config predictorConfig = getConfig(realPath);
        // The caller's thread count and power mode replace the defaults set by getConfig.
        predictorConfig.cpuThreadNum = cpuThreadNum;
        predictorConfig.cpuPower = cpuPowerMode;
        paddlePredictor = new OCRPredictorNative(predictorConfig);
        this.modelPath = realPath;
        this.modelName = realPath.substring(realPath.lastIndexOf("/") + 1);
        return true;
    }

    /**
     * Destroy model.
     */
    public void releaseModel() {

        // After this call runModelWithBitmap returns null until loadModel runs again. A second
        // call only resets the path fields.
        if (paddlePredictor != null) {
            paddlePredictor.destory();
            paddlePredictor = null;
        }
        this.modelPath = "";
        this.modelName = "";
    }

    /**
     * Run model
     *
     * @param imageUri Uri
     * @return String
     */
    public String runModel(Uri imageUri) {
        // Returns null when the image is rejected, preprocessing fails or no model is loaded.
        return runModelWithBitmap(inputImageUri(imageUri));
    }
}
