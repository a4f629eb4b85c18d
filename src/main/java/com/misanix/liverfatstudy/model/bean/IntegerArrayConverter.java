/*
 * Stores an Integer array as a string through ConfigHolder's toJson and reads it back with
 * fromJson.
 */
package com.misanix.liverfatstudy.model.bean;

import android.text.TextUtils;

import com.misanix.liverfatstudy.util.ConfigHolder;

public class IntegerArrayConverter {

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToDatabaseValue(Object value) {
    // The cast throws ClassCastException for any other type; null yields null.
    return convertToDatabaseValue((Integer[]) value);
  }

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToEntityProperty(Object value) {
    return convertToEntityProperty((String) value);
  }

  public String convertToDatabaseValue(Integer[] questIds) {
    return questIds != null ? ConfigHolder.getInstance().toJson(questIds) : null;
  }

  /**
   * A null or empty string yields a zero-length array rather than null, so callers can iterate
   * without a null check.
   */
  public Integer[] convertToEntityProperty(String questStr) {
    return !TextUtils.isEmpty(questStr) ? ConfigHolder.getInstance()
        .fromJson(questStr, Integer[].class) : new Integer[0];
  }
}
