/*
 * Converts a LiverParseFunction to its string form through ConfigHolder's toJson for storage, and
 * restores it with fromJson.
 */
package com.misanix.liverfatstudy.model.bean;

import android.text.TextUtils;

import com.misanix.liverfatstudy.util.ConfigHolder;

public class LiverFunctionConverter {

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToDatabaseValue(Object value) {
    // The cast throws ClassCastException for any other type; null passes through and yields null.
    return convertToDatabaseValue((LiverParseFunction) value);
  }

  /**
   * Untyped overload delegating to the typed conversion.
   */
  public Object convertToEntityProperty(Object value) {
    return convertToEntityProperty((String) value);
  }

  public String convertToDatabaseValue(LiverParseFunction parseFunction) {
    return parseFunction != null ? ConfigHolder.getInstance().toJson(parseFunction) : null;
  }

  /**
   * A null or empty string returns a new all-zero panel rather than null, so its canOutPut reports
   * 7.
   */
  public LiverParseFunction convertToEntityProperty(String liverStr) {
    return !TextUtils.isEmpty(liverStr) ? ConfigHolder.getInstance()
        .fromJson(liverStr, LiverParseFunction.class) : new LiverParseFunction();
  }
}
