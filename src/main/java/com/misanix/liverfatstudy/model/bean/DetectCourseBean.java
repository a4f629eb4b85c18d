package com.misanix.liverfatstudy.model.bean;

/**
 * One page of a measurement course, read from the course JSON assets: a tip, a picture asset path
 * and a text whose characters highLightStart to highLightEnd are highlighted (both 0: none), and
 * clickable when canClick is set.
 */
public class DetectCourseBean {

  private String tips;

  private String imgPath;

  private String content;

  private int highLightStart;

  private int highLightEnd;

  private boolean canClick;

  public String getTips() {
    return tips;
  }

  public String getImgPath() {
    return imgPath;
  }

  public String getContent() {
    return content;
  }

  public int getHighLightStart() {
    return highLightStart;
  }

  public int getHighLightEnd() {
    return highLightEnd;
  }

  public boolean isCanClick() {
    return canClick;
  }
}
