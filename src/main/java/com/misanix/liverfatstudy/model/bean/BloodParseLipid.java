/*
 * Raw blood lipid readings held as four doubles, where 0 means not entered. The class moves
 * between components as a Parcelable, is stored as a string by BloodLipidConverter, and becomes a
 * unit-tagged BloodLipid through BloodLipid.createLipid. canOutPut grades how complete the four
 * readings are.
 */
package com.misanix.liverfatstudy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodParseLipid implements Parcelable {

  public static final Creator<BloodParseLipid> CREATOR = new Creator<BloodParseLipid>() {
    @Override
    public BloodParseLipid createFromParcel(Parcel source) {
      return new BloodParseLipid(source);
    }

    @Override
    public BloodParseLipid[] newArray(int size) {
      return new BloodParseLipid[size];
    }
  };

  /**
   * 胆固醇，单位mmol
   */
  private double totalCholesterol;
  /**
   * 甘油三酯，单位mmol
   */
  private double triglyceride;
  /**
   * HDL，单位mmol
   */
  private double HDLCholesterol;

  /**
   * LDL，单位mmol
   */
  private double LDLCholesterol;

  /**
   * All four readings start at 0, so a fresh instance counts as empty and canOutPut returns 7.
   */
  public BloodParseLipid() {
  }

  public BloodParseLipid(double totalCholesterol, double triglyceride, double HDLCholesterol,
      double LDLCholesterol) {
    this.totalCholesterol = totalCholesterol;
    this.triglyceride = triglyceride;
    this.HDLCholesterol = HDLCholesterol;
    this.LDLCholesterol = LDLCholesterol;
  }

  /**
   * Fields are read in the exact order writeToParcel writes them (total, triglyceride, HDL, LDL);
   * changing the order on one side silently swaps values.
   */
  protected BloodParseLipid(Parcel in) {
    this.totalCholesterol = in.readDouble();
    this.triglyceride = in.readDouble();
    this.HDLCholesterol = in.readDouble();
    this.LDLCholesterol = in.readDouble();
  }

  /**
   * 7: all values are empty; 6: all values are present; 4: some values are missing.
   */
  public int canOutPut() {
    // Exact comparison with 0 is the emptiness test, so negative values and NaN count as present.
    // Examples: (0,0,0,0) gives 7, (5.2,1.1,1.3,3.0) gives 6 and (5.2,0,1.3,3.0) gives 4. The
    // all-zero check runs first, so an empty panel never reaches 4.
    if (totalCholesterol == 0 && triglyceride == 0 &&
        HDLCholesterol == 0 && LDLCholesterol == 0) {
      return 7;
    }
     else if (totalCholesterol != 0 && triglyceride != 0 && HDLCholesterol != 0
            && LDLCholesterol != 0) {
      return 6;
    }  else {
      return 4;
    }
  }

  public double getHDLCholesterol() {
    return HDLCholesterol;
  }

  public double getLDLCholesterol() {
    return LDLCholesterol;
  }

  public double getTotalCholesterol() {
    return totalCholesterol;
  }

  public double getTriglyceride() {
    return triglyceride;
  }

  public void setHDLCholesterol(double HDLCholesterol) {
    this.HDLCholesterol = HDLCholesterol;
  }

  public void setLDLCholesterol(double LDLCholesterol) {
    this.LDLCholesterol = LDLCholesterol;
  }

  public void setTotalCholesterol(double totalCholesterol) {
    this.totalCholesterol = totalCholesterol;
  }

  public void setTriglyceride(double triglyceride) {
    this.triglyceride = triglyceride;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is the contract the Parcel constructor relies on.
    dest.writeDouble(this.totalCholesterol);
    dest.writeDouble(this.triglyceride);
    dest.writeDouble(this.HDLCholesterol);
    dest.writeDouble(this.LDLCholesterol);
  }
}
