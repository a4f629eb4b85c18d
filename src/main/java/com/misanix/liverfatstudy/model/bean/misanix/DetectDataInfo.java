package com.misanix.liverfatstudy.model.bean.misanix;

/**
 * The latest measurement as handed to the partner page: the participant's ids and a text
 * describing the result.
 */
public class DetectDataInfo {

  private String healthID;

  private String misanixToken;

  private String dataStr;

  public void setHealthID(String healthID) {
    this.healthID = healthID;
  }

  public void setMisanixToken(String misanixToken) {
    this.misanixToken = misanixToken;
  }

  public void setDataStr(String dataStr) {
    this.dataStr = dataStr;
  }
}
