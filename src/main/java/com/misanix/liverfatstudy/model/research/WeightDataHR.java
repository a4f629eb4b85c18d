/*
 * Research metadata record named WeightData, at version 1, that holds one scale measurement:
 * device name, start time, user details, impedance, body composition values and liver fat
 * algorithm results. The static factory copies a stored WeightDataBean field by field. Setting the
 * start time also sets the base record time, so the two stay in step. Values are copied without
 * checks or unit changes.
 */
package com.misanix.liverfatstudy.model.research;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;

@HiResearchMetadata(name = "WeightData", version = "1")
public class WeightDataHR extends HiResearchBaseMetadata {
    /**
     * Copied from the bean as text with no format check.
     */
    private String deviceName;//设备型号
    private long startTime;//开始时间
    /**
     * Gender, height and birthday are plain ints here, while LiverFatMeasureData uses Gender,
     * BodyHeight and an int birthday, so mapping between the two records needs conversion.
     */
    private int gender;
    private int height;
    private int birthday;
    /**
     * Kept as a String exactly as the bean supplies it and never parsed here.
     */
    private String impedance;

    private double bfr;//体脂率 %
    private double vfl;//内脏脂肪水平（VFL）：系统算法测量结果（lvl）
    private double bmi;//BMI（kg/㎡）

    private double liverFatCapOrig;//肝脂浓度初次算法结果：系统算法测量结果（%）
    private double liverFatLvlOrig;//肝脂指数初次算法结果：系统算法测量结果（lvl）
    private double liverFatLvlSmth;//肝脂指数平滑后算法结果：系统算法测量结果（lvl）

    private double weight;//kg
    private int algResult;//算法结果

    /**
     * Copied from the bean as an int; no meaning for its values is defined in this class.
     */
    private int proposal;

    /**
     * Uses the bean's start time as the record time, so the stored time matches the measurement
     * start. setStartTime would set it anyway, so the earlier setRecordtime call only repeats it.
     * A null bean throws NullPointerException.
     */
    public static WeightDataHR getWeightDataHR(WeightDataBean dataBean) {
        WeightDataHR hr = new WeightDataHR();
        hr.setRecordtime(dataBean.getStartTime());
        hr.setStartTime(dataBean.getStartTime());
        hr.setDeviceName(dataBean.getDeviceName());
        hr.setBfr(dataBean.getBfr());
        hr.setVfl(dataBean.getVfl());
        hr.setImpedance(dataBean.getImpedance());
        hr.setBmi(dataBean.getBmi());
        hr.setWeight(dataBean.getWeight());
        hr.setAlgResult(dataBean.getAlgResult());
        hr.setLiverFatCapOrig(dataBean.getLiverFatCapOrig());
        hr.setLiverFatLvlOrig(dataBean.getLiverFatLvlOrig());
        hr.setLiverFatLvlSmth(dataBean.getLiverFatLvlSmth());
        // Only the fields listed here are copied; any other bean fields are not carried into the
        // record.
        hr.setHeight(dataBean.getHeight());
        hr.setBirthday(dataBean.getBirthday());
        hr.setGender(dataBean.getGender());
        hr.setProposal(dataBean.getProposal());
        return hr;
    }

    public int getAlgResult() {
        return algResult;
    }

    public double getBfr() {
        return bfr;
    }

    public int getBirthday() {
        return birthday;
    }

    public double getBmi() {
        return bmi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public String getImpedance() {
        return impedance;
    }

    public double getLiverFatCapOrig() {
        return liverFatCapOrig;
    }

    public double getLiverFatLvlOrig() {
        return liverFatLvlOrig;
    }

    public double getLiverFatLvlSmth() {
        return liverFatLvlSmth;
    }

    public int getProposal() {
        return proposal;
    }

    public long getStartTime() {
        return startTime;
    }

    public double getVfl() {
        return vfl;
    }

    public double getWeight() {
        return weight;
    }

    public void setAlgResult(int algResult) {
        this.algResult = algResult;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public void setLiverFatCapOrig(double liverFatCapOrig) {
        this.liverFatCapOrig = liverFatCapOrig;
    }

    public void setLiverFatLvlOrig(double liverFatLvlOrig) {
        this.liverFatLvlOrig = liverFatLvlOrig;
    }

    public void setLiverFatLvlSmth(double liverFatLvlSmth) {
        this.liverFatLvlSmth = liverFatLvlSmth;
    }

    public void setProposal(int proposal) {
        this.proposal = proposal;
    }

    /**
     * Also overwrites the record time. A later setRecordtime call can make the two differ again,
     * because setRecordtime does not update startTime.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.setRecordtime(startTime);
    }

    public void setVfl(double vfl) {
        this.vfl = vfl;
    }

    /**
     * Stored in kilograms as the bean gives it, with no rounding or range check.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }
}
