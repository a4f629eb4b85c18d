/*
 * Stand-in for the vendor's native library "ocr" that com.huawei.ocr.OCREncap loads: it holds
 * only OCREncap's three native methods and hands each to the Java replacement
 * com.huawei.ocr.jni.OCRExtractNative, which does the extraction. build/prepare.sh builds it.
 */
#include <jni.h>

static jclass extractor(JNIEnv *env) {
    /* Looked up through OCREncap's own class loader, the loader of the calling method. */
    return (*env)->FindClass(env, "com/huawei/ocr/jni/OCRExtractNative");
}

JNIEXPORT jboolean JNICALL Java_com_huawei_ocr_OCREncap_InitOCRExtract(JNIEnv *env, jobject self, jstring model) {
    jclass type = extractor(env);
    if (type == NULL) {
        return JNI_FALSE;
    }
    jmethodID init = (*env)->GetStaticMethodID(env, type, "init", "(Ljava/lang/String;)Z");
    return init == NULL ? JNI_FALSE : (*env)->CallStaticBooleanMethod(env, type, init, model);
}

JNIEXPORT void JNICALL Java_com_huawei_ocr_OCREncap_ReleaseOCRExtract(JNIEnv *env, jobject self) {
    jclass type = extractor(env);
    if (type == NULL) {
        return;
    }
    jmethodID release = (*env)->GetStaticMethodID(env, type, "release", "()V");
    if (release != NULL) {
        (*env)->CallStaticVoidMethod(env, type, release);
    }
}

JNIEXPORT jobject JNICALL Java_com_huawei_ocr_OCREncap_getOCRExtractOutPutRstFromC(JNIEnv *env, jobject self,
        jstring input, jstring apiKey, jint deviceType) {
    jclass type = extractor(env);
    if (type == NULL) {
        return NULL;
    }
    jmethodID extract = (*env)->GetStaticMethodID(env, type, "extract",
            "(Ljava/lang/String;Ljava/lang/String;I)Ljava/util/ArrayList;");
    return extract == NULL ? NULL : (*env)->CallStaticObjectMethod(env, type, extract, input, apiKey, deviceType);
}
