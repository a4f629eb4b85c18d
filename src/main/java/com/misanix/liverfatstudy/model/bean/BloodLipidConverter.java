/*
 * Converts a BloodParseLipid to its string form through ConfigHolder's toJson for storage, and
 * back through fromJson.
 */
package com.misanix.liverfatstudy.model.bean;

import android.text.TextUtils;

import com.misanix.liverfatstudy.util.ConfigHolder;

public class BloodLipidConverter {

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToDatabaseValue(Object value) {
    // The cast throws ClassCastException for any other type; null passes the cast and yields null.
    return convertToDatabaseValue((BloodParseLipid) value);
  }

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToEntityProperty(Object value) {
    return convertToEntityProperty((String) value);
  }

  public String convertToDatabaseValue(BloodParseLipid parseLipid) {
    return parseLipid != null ? ConfigHolder.getInstance().toJson(parseLipid) : null;
  }

  /**
   * A null or empty string gives a new all-zero panel instead of null, so its canOutPut reports 7.
   */
  public BloodParseLipid convertToEntityProperty(String lipidStr) {
    return !TextUtils.isEmpty(lipidStr) ? ConfigHolder.getInstance()
        .fromJson(lipidStr, BloodParseLipid.class) : new BloodParseLipid();
  }
}
