package com.huawei.hms.support.hwid.result;

import android.os.Parcelable;

/**
 * Stand-in for HMS Core's older Huawei ID sign-in result; the project only holds it as a
 * Parcelable field, so the stand-in is the bare type.
 */
public abstract class AuthHuaweiId implements Parcelable {
}
