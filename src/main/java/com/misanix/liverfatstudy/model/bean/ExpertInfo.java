package com.misanix.liverfatstudy.model.bean;

/**
 * One expert of the team, as a row of the bundled expert sheet: name, photo asset, title,
 * hospital, introduction and field of expertise.
 */
public class ExpertInfo {

  private String name;

  private String photo;

  private String title;

  private String hospital;

  private String introduction;

  private String skill;

  public ExpertInfo(String name, String photo, String title, String hospital, String introduction,
      String skill) {
    this.name = name;
    this.photo = photo;
    this.title = title;
    this.hospital = hospital;
    this.introduction = introduction;
    this.skill = skill;
  }

  public String getName() {
    return name;
  }

  public String getPhoto() {
    return photo;
  }

  public String getTitle() {
    return title;
  }

  public String getHospital() {
    return hospital;
  }

  public String getIntroduction() {
    return introduction;
  }
}
