/*
 * Holds one measurement record: the day, a health code, which measurement of that day it was,
 * weight, impedance, the liver fat grading result, and several status codes. AlgHistoryBeanDao
 * creates instances through the 13-argument constructor when reading rows and reads them back
 * through the getters when writing rows. There is no validation, so any value, including null
 * strings, is stored as given.
 */
package com.misanix.liverfatstudy.model.bean.db;

public class AlgHistoryBean {


    /**
     * Stored in a TEXT UNIQUE column by AlgHistoryBeanDao, so two saved records cannot share the
     * same non-null value.
     */
    private String dataUniqueId;      //数据ID
    private String day;           //日
    private String healthCode;           //健康码
    /**
     * Kept as an int, unlike day, which is a String; the DAO stores it in a NOT NULL INTEGER
     * column.
     */
    private int index;           //当天第几次测量
    private double weight;           //体重
    /**
     * Kept as text rather than a number; its format is set by whoever builds the bean, and this
     * class never parses it.
     */
    private String impedance;           //阻抗
    private double liverFatLevel;   //脂肪肝分级结果
    private int isUpload;           //上传状态
    private int isActive;           //是否主动测量
    private int checkCode;           //检测码
    private int breakCode;           //脱落码
    private int bloodValid;           //血脂数据状态
    /**
     * A long, written and read with bindLong/getLong, so no precision is lost in storage.
     */
    private long bloodRptRcdTime;   //血脂记录时间

    public AlgHistoryBean() {
    }

    /**
     * The parameter order follows the table's column order (day, healthCode, index, dataUniqueId,
     * ...), not the field order above. AlgHistoryBeanDao.readEntity passes cursor columns
     * positionally, so reordering parameters would silently swap values of the same type.
     */
    public AlgHistoryBean(String day, String healthCode, int index, String dataUniqueId, double weight, String impedance, double liverFatLevel, int isUpload, int isActive, int checkCode, int breakCode, int bloodValid, long bloodRptRcdTime) {
        this.day = day;
        this.healthCode = healthCode;
        this.index = index;
        this.dataUniqueId = dataUniqueId;
        this.weight = weight;
        this.impedance = impedance;
        this.liverFatLevel = liverFatLevel;
        this.isUpload = isUpload;
        this.isActive = isActive;
        this.checkCode = checkCode;
        this.breakCode = breakCode;
        this.bloodValid = bloodValid;
        this.bloodRptRcdTime = bloodRptRcdTime;
    }

    public long getBloodRptRcdTime() {
        return this.bloodRptRcdTime;
    }

    public void setBloodRptRcdTime(long bloodRptRcdTime) {
        this.bloodRptRcdTime = bloodRptRcdTime;
    }

    public int getBloodValid() {
        return this.bloodValid;
    }

    public void setBloodValid(int bloodValid) {
        this.bloodValid = bloodValid;
    }

    public int getBreakCode() {
        return this.breakCode;
    }

    public void setBreakCode(int breakCode) {
        this.breakCode = breakCode;
    }

    public int getCheckCode() {
        return this.checkCode;
    }

    public void setCheckCode(int checkCode) {
        this.checkCode = checkCode;
    }

    public String getDataUniqueId() {
        return this.dataUniqueId;
    }

    public void setDataUniqueId(String dataUniqueId) {
        this.dataUniqueId = dataUniqueId;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHealthCode() {
        return this.healthCode;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public String getImpedance() {
        return this.impedance;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public double getLiverFatLevel() {
        return this.liverFatLevel;
    }

    public void setLiverFatLevel(double liverFatLevel) {
        this.liverFatLevel = liverFatLevel;
    }

    public double getWeight() {
        return this.weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
