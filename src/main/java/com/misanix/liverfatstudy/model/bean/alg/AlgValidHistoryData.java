/*
 * Holds one past measurement record: weight, a day interval, a liver fat level, two codes, an
 * impedance array and blood report fields. Android can pass the record between components as a
 * Parcelable. writeToParcel and the Parcel constructor must use exactly the same order and types,
 * since a Parcel stores no field names. CREATOR is the entry point used to rebuild single objects
 * and arrays.
 */
package com.misanix.liverfatstudy.model.bean.alg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 有效历史数据
 */
public class AlgValidHistoryData implements Parcelable {
    /**
     * Declaration order here differs from parcel order; only the sequence in writeToParcel fixes
     * the stored layout.
     */
    private double weight;
    private int dayInterval;
    private float liverFatLevel;
    private int checkCode;
    private int breakCode;
    private double[] impedance;
    private int bloodValid;
    private long bloodRptRcdTime;

    /**
     * Leaves every number at zero and impedance null until setters run.
     */
    public AlgValidHistoryData() {
    }

    public long getBloodRptRcdTime() {
        return bloodRptRcdTime;
    }

    public int getBloodValid() {
        return bloodValid;
    }

    public int getBreakCode() {
        return breakCode;
    }

    public int getCheckCode() {
        return checkCode;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    /**
     * Returns the stored array itself, so editing its elements changes this record; setImpedance
     * likewise keeps the caller's array rather than a copy.
     */
    public double[] getImpedance() {
        return impedance;
    }

    public float getLiverFatLevel() {
        return liverFatLevel;
    }

    public double getWeight() {
        return weight;
    }

    public void setBloodRptRcdTime(long bloodRptRcdTime) {
        this.bloodRptRcdTime = bloodRptRcdTime;
    }

    public void setBloodValid(int bloodValid) {
        this.bloodValid = bloodValid;
    }

    public void setBreakCode(int breakCode) {
        this.breakCode = breakCode;
    }

    public void setCheckCode(int checkCode) {
        this.checkCode = checkCode;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }

    public void setImpedance(double[] impedance) {
        this.impedance = impedance;
    }

    public void setLiverFatLevel(float liverFatLevel) {
        this.liverFatLevel = liverFatLevel;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is dayInterval, weight, impedance, liverFatLevel, checkCode, breakCode,
        // bloodValid, bloodRptRcdTime. Reordering or adding a write without the same change in the
        // Parcel constructor shifts every later read and yields wrong values.
        parcel.writeInt(this.dayInterval);
        parcel.writeDouble(this.weight);
        // writeDoubleArray stores the length before the elements and -1 for null, so
        // createDoubleArray gives back null for a null impedance and an empty array for an empty
        // one.
        parcel.writeDoubleArray(this.impedance);
        parcel.writeFloat(this.liverFatLevel);
        parcel.writeInt(this.checkCode);
        parcel.writeInt(this.breakCode);
        parcel.writeInt(this.bloodValid);
        parcel.writeLong(this.bloodRptRcdTime);
    }

    /**
     * Reads the same sequence writeToParcel writes; being protected, it is reached from outside
     * the package and its subclasses through CREATOR.
     */
    protected AlgValidHistoryData(Parcel parcel) {
        this.dayInterval = parcel.readInt();
        this.weight = parcel.readDouble();
        this.impedance = parcel.createDoubleArray();
        this.liverFatLevel = parcel.readFloat();
        this.checkCode = parcel.readInt();
        this.breakCode = parcel.readInt();
        this.bloodValid = parcel.readInt();
        this.bloodRptRcdTime = parcel.readLong();
    }

    public static final Creator<AlgValidHistoryData> CREATOR = new Creator<AlgValidHistoryData>() {
        @Override
        public AlgValidHistoryData createFromParcel(Parcel parcel) {
            return new AlgValidHistoryData(parcel);
        }

        @Override
        public AlgValidHistoryData[] newArray(int i) {
            return new AlgValidHistoryData[i];
        }
    };
}
