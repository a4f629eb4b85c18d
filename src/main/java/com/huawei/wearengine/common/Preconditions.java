package com.huawei.wearengine.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.utils.PackageUtil;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Preconditions
 */
public class Preconditions {

    private static final String UTF_8 = "UTF-8";

    private static final String TAG = "Preconditions";

    private Preconditions() {
        // Throwing here also stops construction through reflection, not only through the private
        // access modifier.
        throw new AssertionError("Uninstantiable");
    }

    /**
     * Ensures the truth of an expression.
     *
     * @param expression Boolean to check
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ensures the truth of an expression, with an error message.
     *
     * @param expression   Boolean to check
     * @param errorMessage Object message
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression, with an error message.
     *
     * @param expression     Boolean to check
     * @param errorMessage   String message
     * @param messageForArgs varargs
     */
    public static void checkArgument(boolean expression, String errorMessage, Object... messageForArgs) {
        if (!expression) {
            // The message is formatted only when the check fails. Locale.ENGLISH keeps numbers in
            // the same form whatever the device locale is.
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, errorMessage, messageForArgs));
        }
    }

    /**
     * Ensures given text length is not greater than expected
     *
     * @param text      the text
     * @param maxLength the expected max text length.
     */
    public static void checkArgumentByteLimit(String text, int maxLength) {
        try {
            // The limit counts UTF-8 bytes, not characters. For example, "中文" is 2 characters but
            // 6 bytes, so it fails with maxLength 5. A text of exactly maxLength bytes passes. A
            // null or empty text always fails.
            if (!TextUtils.isEmpty(text) && (text.getBytes(UTF_8).length <= maxLength)) {
                return;
            }
        } catch (UnsupportedEncodingException ue) {
            WearEngineLog.e(TAG, "checkArgumentByteLimit UnsupportedEncodingException");
            // The encoding failure and the over-limit case throw the same code 5, so callers
            // cannot tell them apart.
            throw new WearEngineException(5);
        }
        // The log shows the whole rejected text, or "null" when the text is null.
        WearEngineLog.e(TAG, "checkArgumentByteLimit exceeded the maximum length: " + text);
        throw new WearEngineException(5);
    }

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference Object to check
     * @param <T>       type literal
     * @return Not null object
     */
    public static <T> T checkNotNull(T reference) {
        // This overload throws NullPointerException. The overload with a message throws
        // WearEngineException(5) instead, so one catch block will not cover both.
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference    Object to check
     * @param errorMessage Object message
     * @param <T>          type literal
     * @return Not null object
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        // The message is only logged; it is not carried in the thrown exception.
        if (reference == null) {
            WearEngineLog.e(TAG, String.valueOf(errorMessage));
            throw new WearEngineException(5);
        }
        return reference;
    }

    /**
     * Ensures that an given text not empty.
     *
     * @param text Text to check
     * @return return text
     */
    public static String checkNotEmpty(String text) {
        // Null and "" both count as empty. Whitespace-only text passes.
        if (TextUtils.isEmpty(text)) {
            throw new WearEngineException(5);
        }
        return text;
    }

    /**
     * Ensures that an given Text not empty, with an error message
     *
     * @param text         Text to check
     * @param errorMessage Object message
     * @return Not null Text
     */
    public static String checkNotEmpty(String text, Object errorMessage) {
        if (TextUtils.isEmpty(text)) {
            WearEngineLog.e(TAG, String.valueOf(errorMessage));
            throw new WearEngineException(5);
        }
        return text;
    }

    /**
     * Ensures that an given Integer not zero
     *
     * @param obj int Object
     * @return Not zero Integer
     */
    public static int checkNotZero(int obj) {
        // An int argument binds to this overload, not the long one, so the message says "Integer".
        if (obj == 0) {
            throw new IllegalArgumentException("Given Integer is zero");
        }
        return obj;
    }

    /**
     * Ensures that an given Integer not zero, with an error message
     *
     * @param integer      Integer Object
     * @param errorMessage Object message
     * @return Not zero Integer
     */
    public static int checkNotZero(int integer, Object errorMessage) {
        // Unlike checkNotEmpty, a zero value here gives IllegalArgumentException, not
        // WearEngineException.
        if (integer == 0) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return integer;
    }

    /**
     * Ensures that an given Long not zero
     *
     * @param obj long Object
     * @return Not zero Long
     */
    public static long checkNotZero(long obj) {
        if (obj == 0) {
            throw new IllegalArgumentException("Given Long is zero");
        }
        return obj;
    }

    /**
     * Ensures that an given Long not zero, with an error message
     *
     * @param longVal      Long Object
     * @param errorMessage Object message
     * @return Not zero Long
     */
    public static long checkNotZero(long longVal, Object errorMessage) {
        if (longVal == 0) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return longVal;
    }

    /**
     * Ensures that handler's thread match the thread constraint
     */
    public static void checkHandlerThread(Handler handler) {
        checkHandlerThread(handler, "Must be called on the handler thread");
    }

    /**
     * Ensures that handler's thread match the thread constraint, with an error message
     *
     * @param errorMessage message
     */
    public static void checkHandlerThread(Handler handler, String errorMessage) {
        // A thread with no Looper gets null from myLooper and so always fails. A null handler
        // throws NullPointerException.
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Ensures that thread match the thread constraint
     */
    public static void checkMainThread(String errorMessage) {
        // The result rests wholly on PackageUtil.isMainThread; this throws whenever that returns
        // false.
        if (!PackageUtil.isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Ensures that thread match the thread constraint
     */
    public static void checkNotMainThread() {
        checkNotMainThread("Must not be called on the main application thread");
    }

    /**
     * Ensures that thread match the thread constraint, with an error message
     *
     * @param errorMessage message
     */
    public static void checkNotMainThread(String errorMessage) {
        if (PackageUtil.isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Ensures the truth of an expression involving internal states.
     *
     * @param expression Boolean to check
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Ensures the truth of an expression involving internal states, with an error message.
     *
     * @param expression   Boolean to check
     * @param errorMessage object message
     */
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }


    /**
     * Ensures the truth of an expression involving internal states, with an error message.
     *
     * @param expression     Boolean to check
     * @param errorMessage   String message
     * @param messageForArgs varargs
     */
    public static void checkState(boolean expression, String errorMessage, Object... messageForArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(Locale.ENGLISH, errorMessage, messageForArgs));
        }
    }
}
