/*
 * Converts a BloodParseRoutine to its string form through ConfigHolder's toJson for storage, and
 * restores it with fromJson.
 */
package com.misanix.liverfatstudy.model.bean;

import android.text.TextUtils;

import com.misanix.liverfatstudy.util.ConfigHolder;

public class BloodRoutineConverter {

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToDatabaseValue(Object value) {
    // The cast throws ClassCastException for any other type; null yields null.
    return convertToDatabaseValue((BloodParseRoutine) value);
  }

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToEntityProperty(Object value) {
    return convertToEntityProperty((String) value);
  }

  public String convertToDatabaseValue(BloodParseRoutine parseRoutine) {
    return parseRoutine != null ? ConfigHolder.getInstance().toJson(parseRoutine) : null;
  }

  /**
   * A null or empty string returns a fresh all-zero routine rather than null, so its canOutPut
   * reports 7.
   */
  public BloodParseRoutine convertToEntityProperty(String routine) {
    return !TextUtils.isEmpty(routine) ? ConfigHolder.getInstance()
        .fromJson(routine, BloodParseRoutine.class) : new BloodParseRoutine();
  }
}
