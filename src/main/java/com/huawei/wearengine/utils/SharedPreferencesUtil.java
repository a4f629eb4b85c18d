package com.huawei.wearengine.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferencesUtil {

    /**
     * The constant SHARED_PREFERENCE_NAME.
     * SharedPreferences file name
     */
    private static final String SHARED_PREFERENCE_NAME = "WearEngine_Permission_Identify_Store";

    /**
     * The constant PERMISSION_IDENTITY.
     * Permission identity_key
     */
    private static final String PERMISSION_IDENTITY = "WearEnginePermissionIdentity";

    private SharedPreferencesUtil() {
    }

    /**
     * Obtain the local cache
     *
     * @param context Android's context
     * @return Local permission identity
     */
    public static String getPermissionIdentityFromLocal(Context context) {
        if (context == null) {
            // Same empty result as a missing key, so callers cannot tell the two apart.
            return "";
        }
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(PERMISSION_IDENTITY, "");
    }

    /**
     * Synchronously persist the local cache
     *
     * @param context     Android's context
     * @param permissionIdentity Permission identity
     * @return True-Success else failed
     */
    public static boolean savePermissionIdentityToLocal(Context context, String permissionIdentity) {
        // A null or empty identity is refused, so an earlier stored value is never cleared by this
        // method.
        if ((context == null) || TextUtils.isEmpty(permissionIdentity)) {
            return false;
        }
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PERMISSION_IDENTITY, permissionIdentity);
        // commit() writes to disk before returning and reports whether the write succeeded, which
        // gives this method its result; apply() would return nothing.
        return editor.commit();
    }
}
