/*
 * Holds one day's liver fat summary: the grading result, measurement counts, and upload and
 * blood-lipid status fields. It implements Parcelable so it can be passed through Android Parcels,
 * with writeToParcel and the Parcel constructor using a fixed field order. A custom
 * equals(LiverStatisticsBean) compares day, health code, counts and a truncated grading result,
 * and ignores the remaining fields.
 */
package com.misanix.liverfatstudy.model.bean.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LiverStatisticsBean implements Parcelable {
    /**
     * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor,
     * which relies on the write order in writeToParcel.
     */
    public static final Creator<LiverStatisticsBean> CREATOR = new Creator<LiverStatisticsBean>() {
        @Override
        public LiverStatisticsBean createFromParcel(Parcel in) {
            return new LiverStatisticsBean(in);
        }

        @Override
        public LiverStatisticsBean[] newArray(int size) {
            return new LiverStatisticsBean[size];
        }
    };
    private String day;           //日
    private String healthCode;           //健康码
    private double liverFatLevel;//脂肪肝分级结果
    private int measureCount;           //当天测量次数
    private int validCount;           //当天有效测量次数
    private int algCount;           //当天算法计算次数
    private String dataUniqueId;      //数据ID
    private int bloodValid;   //血脂数据状态
    private int isUpload;           //上传状态

    /**
     * Sets only day and level. Counts and statuses stay 0, and health code and data ID stay null.
     */
    public LiverStatisticsBean(String day, double liverFatLevel) {
        this.day = day;
        this.liverFatLevel = liverFatLevel;
    }

    /**
     * This overloads rather than overrides Object.equals, so hash-based collections and code
     * holding an Object reference do not use it. algCount, dataUniqueId, bloodValid and isUpload
     * are not compared. The level is scaled by 10 and cast to int, which truncates toward zero. So
     * 1.25 and 1.29 both give 12 and are equal, while 1.29 and 1.31 give 12 and 13 and differ.
     */
    public boolean equals(LiverStatisticsBean data) {
        if (this == data) return true;//地址相等
        if (data == null) return false;//非空性：对于任意非空引用x，x.equals(null)应该返回false。
        // TextUtils.equals treats two nulls as equal, so two beans with no day still pass this
        // check.
        if (!TextUtils.equals(this.getDay(), data.getDay()))
            return false;
        if (!TextUtils.equals(this.getHealthCode(), data.getHealthCode()))
            return false;
        if (this.getMeasureCount() != data.getMeasureCount())
            return false;
        if (this.getValidCount() != data.getValidCount())
            return false;
        // 脂肪肝分级结果只比较到小数点后一位
        if ((int)(this.getLiverFatLevel() * 10) != (int)(data.getLiverFatLevel() * 10))
            return false;
        return true;
    }

    public int getAlgCount() {
        return algCount;
    }

    public int getBloodValid() {
        return bloodValid;
    }

    public String getDataUniqueId() {
        return dataUniqueId;
    }

    public String getDay() {
        return day;
    }

    public String getHealthCode() {
        return healthCode;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public double getLiverFatLevel() {
        return liverFatLevel;
    }

    public int getMeasureCount() {
        return measureCount;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setAlgCount(int algCount) {
        this.algCount = algCount;
    }

    public void setBloodValid(int bloodValid) {
        this.bloodValid = bloodValid;
    }

    public void setDataUniqueId(String dataUniqueId) {
        this.dataUniqueId = dataUniqueId;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setLiverFatLevel(double liverFatLevel) {
        this.liverFatLevel = liverFatLevel;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    /**
     * 0 because the parcel carries only strings and primitives, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence of three strings, one double, then five ints must stay in step with the
        // Parcel constructor. Any reorder or added field on one side only makes the reader assign
        // values to the wrong fields.
        dest.writeString(day);
        dest.writeString(healthCode);
        dest.writeString(dataUniqueId);
        dest.writeDouble(liverFatLevel);
        dest.writeInt(measureCount);
        dest.writeInt(validCount);
        dest.writeInt(algCount);
        dest.writeInt(bloodValid);
        dest.writeInt(isUpload);
    }

    /**
     * Reads in the order writeToParcel writes: three strings, one double, then five ints.
     */
    protected LiverStatisticsBean(Parcel in) {
        day = in.readString();
        healthCode = in.readString();
        dataUniqueId = in.readString();
        liverFatLevel = in.readDouble();
        measureCount = in.readInt();
        validCount = in.readInt();
        algCount = in.readInt();
        bloodValid = in.readInt();
        isUpload = in.readInt();
    }

    /**
     * The parameter order differs from the field declaration order: dataUniqueId comes before
     * liverFatLevel here.
     */
    public LiverStatisticsBean(String day, String healthCode, String dataUniqueId, double liverFatLevel, int measureCount, int validCount, int algCount, int bloodValid, int isUpload) {
        this.day = day;
        this.healthCode = healthCode;
        this.dataUniqueId = dataUniqueId;
        this.liverFatLevel = liverFatLevel;
        this.measureCount = measureCount;
        this.validCount = validCount;
        this.algCount = algCount;
        this.bloodValid = bloodValid;
        this.isUpload = isUpload;
    }

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public LiverStatisticsBean() {
    }
}
