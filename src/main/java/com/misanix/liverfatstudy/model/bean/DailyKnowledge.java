/*
 * A plain mutable bean; being Serializable, a tip can be passed whole in an Intent or Bundle
 * extra.
 */
package com.misanix.liverfatstudy.model.bean;

import java.io.Serializable;

/**
 * One daily tip: its category icon, category name and text.
 */
public class DailyKnowledge implements Serializable {

  /**
   * An int resource id for the icon, not a loaded image.
   */
  private int resId;

  private String type;

  private String content;

  public int getResId() {
    return resId;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
