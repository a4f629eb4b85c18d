/*
 * Raw blood count readings (white cells, red cells, platelets and hemoglobin) held as doubles,
 * where 0 means not entered. The class is parcelled between components, stored as a string by
 * BloodRoutineConverter, and mapped to unit-tagged values by BloodRoutine.createRoutine. canOutPut
 * uses the same three-way test as the lipid and liver classes, but returns 3 for a partial set.
 */
package com.misanix.liverfatstudy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodParseRoutine implements Parcelable {

  public static final Creator<BloodParseRoutine> CREATOR = new Creator<BloodParseRoutine>() {
    @Override
    public BloodParseRoutine createFromParcel(Parcel source) {
      return new BloodParseRoutine(source);
    }

    @Override
    public BloodParseRoutine[] newArray(int size) {
      return new BloodParseRoutine[size];
    }
  };

  /**
   * 白细胞,单位10^9/L
   */
  private double whiteBloodCell;
  /**
   * 红细胞,单位10^12/L
   */
  private double redBloodCell;
  /**
   * 血小板,单位10^9/L
   */
  private double platelet;
  /**
   * 血红蛋白,单位g/L
   */
  private double hemoglobin;

  public BloodParseRoutine() {
  }

  /**
   * Arguments follow the field order used for parcelling: white cells, red cells, platelets,
   * hemoglobin.
   */
  public BloodParseRoutine(double whiteBloodCell, double redBloodCell, double platelet,
      double hemoglobin) {
    this.whiteBloodCell = whiteBloodCell;
    this.redBloodCell = redBloodCell;
    this.platelet = platelet;
    this.hemoglobin = hemoglobin;
  }

  protected BloodParseRoutine(Parcel in) {
    // Reads must match writeToParcel's order exactly, or values end up in the wrong fields.
    this.whiteBloodCell = in.readDouble();
    this.redBloodCell = in.readDouble();
    this.platelet = in.readDouble();
    this.hemoglobin = in.readDouble();
  }

  public double getWhiteBloodCell() {
    return whiteBloodCell;
  }

  public double getRedBloodCell() {
    return redBloodCell;
  }

  public double getPlatelet() {
    return platelet;
  }

  public double getHemoglobin() {
    return hemoglobin;
  }

  public void setWhiteBloodCell(double whiteBloodCell) {
    this.whiteBloodCell = whiteBloodCell;
  }

  public void setRedBloodCell(double redBloodCell) {
    this.redBloodCell = redBloodCell;
  }

  public void setPlatelet(double platelet) {
    this.platelet = platelet;
  }

  public void setHemoglobin(double hemoglobin) {
    this.hemoglobin = hemoglobin;
  }

  public int canOutPut() {
    // The all-zero test runs first. For example, (6.0,4.5,0,140) gives 3, all four non-zero gives
    // 6 and all zero gives 7. NaN and negative values count as present.
    if (whiteBloodCell == 0 && redBloodCell == 0 && platelet == 0 && hemoglobin == 0 ) {
      return 7;
    }
    else if (whiteBloodCell != 0 && redBloodCell != 0 && platelet != 0 && hemoglobin != 0) {
      return 6;
    } else {
      return 3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the one the Parcel constructor reads back.
    dest.writeDouble(this.whiteBloodCell);
    dest.writeDouble(this.redBloodCell);
    dest.writeDouble(this.platelet);
    dest.writeDouble(this.hemoglobin);
  }
}
