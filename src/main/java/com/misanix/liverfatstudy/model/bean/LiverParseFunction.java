/*
 * Raw liver enzyme readings held as four doubles, where 0 means not entered. Unlike the blood
 * classes it has no all-values constructor, so values arrive through setters, a Parcel or
 * LiverFunctionConverter. It is mapped into the unit-tagged LiverFunction by createLiver, and
 * canOutPut grades how complete the readings are.
 */
package com.misanix.liverfatstudy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiverParseFunction implements Parcelable {

  public static final Creator<LiverParseFunction> CREATOR = new Creator<LiverParseFunction>() {
    @Override
    public LiverParseFunction createFromParcel(Parcel source) {
      return new LiverParseFunction(source);
    }

    @Override
    public LiverParseFunction[] newArray(int size) {
      return new LiverParseFunction[size];
    }
  };

  /**
   * 丙氨酸氨基转移酶,单位U/L
   */
  private double alanineAminotransferase;
  /**
   * 天门冬氨酸氨基转移酶,单位U/L
   */
  private double aspartateAminotransferase;
  /**
   * 碱性磷酸酶,单位U/L
   */
  private double alkalinePhosphatase;
  /**
   * γ谷氨酰基转移酶,单位U/L
   */
  private double gammaGlutamylTransferase;

  /**
   * All four readings start at 0, so a fresh instance counts as empty and canOutPut returns 7.
   */
  public LiverParseFunction() {
  }

  /**
   * Reads follow writeToParcel's order (alanine, aspartate, alkaline phosphatase, gamma-glutamyl);
   * any mismatch silently swaps enzymes.
   */
  protected LiverParseFunction(Parcel in) {
    this.alanineAminotransferase = in.readDouble();
    this.aspartateAminotransferase = in.readDouble();
    this.alkalinePhosphatase = in.readDouble();
    this.gammaGlutamylTransferase = in.readDouble();
  }

  /**
   * 7: all values are empty; 6: all values are present; 2: some values are missing.
   */
  public int canOutPut() {
    // Exact zero is the emptiness test, so negative values and NaN count as present. Examples: all
    // zero gives 7, all four non-zero gives 6, and (35,0,80,40) gives 2. The empty check runs
    // first, so an all-zero panel never returns 2.
    if (alanineAminotransferase == 0 && aspartateAminotransferase == 0 && alkalinePhosphatase == 0
        && gammaGlutamylTransferase == 0) {
      return 7;
    }
    else if (alanineAminotransferase != 0 && aspartateAminotransferase != 0 && alkalinePhosphatase != 0
        && gammaGlutamylTransferase != 0) {
      return 6;
    }  else {
      return 2;
    }
  }

  public double getAlanineAminotransferase() {
    return alanineAminotransferase;
  }

  public double getAlkalinePhosphatase() {
    return alkalinePhosphatase;
  }

  public double getAspartateAminotransferase() {
    return aspartateAminotransferase;
  }

  public double getGammaGlutamylTransferase() {
    return gammaGlutamylTransferase;
  }

  public void setAlanineAminotransferase(double alanineAminotransferase) {
    this.alanineAminotransferase = alanineAminotransferase;
  }

  public void setAlkalinePhosphatase(double alkalinePhosphatase) {
    this.alkalinePhosphatase = alkalinePhosphatase;
  }

  public void setAspartateAminotransferase(double aspartateAminotransferase) {
    this.aspartateAminotransferase = aspartateAminotransferase;
  }

  public void setGammaGlutamylTransferase(double gammaGlutamylTransferase) {
    this.gammaGlutamylTransferase = gammaGlutamylTransferase;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is what the Parcel constructor reads back.
    dest.writeDouble(this.alanineAminotransferase);
    dest.writeDouble(this.aspartateAminotransferase);
    dest.writeDouble(this.alkalinePhosphatase);
    dest.writeDouble(this.gammaGlutamylTransferase);
  }
}
