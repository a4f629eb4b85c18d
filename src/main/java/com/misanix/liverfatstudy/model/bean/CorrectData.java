/*
 * Pairs two int values, imgId and correctIns, which are set at construction and can be changed
 * through setters; neither value is validated.
 */
package com.misanix.liverfatstudy.model.bean;

public class CorrectData {

  private int imgId;

  private int correctIns;

  public CorrectData(int imgId, int correctIns) {
    this.imgId = imgId;
    this.correctIns = correctIns;
  }

  public int getCorrectIns() {
    return correctIns;
  }

  public int getImgId() {
    return imgId;
  }

  public void setCorrectIns(int correctIns) {
    this.correctIns = correctIns;
  }

  public void setImgId(int imgId) {
    this.imgId = imgId;
  }
}
