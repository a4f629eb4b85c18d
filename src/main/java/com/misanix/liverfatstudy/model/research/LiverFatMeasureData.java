/*
 * Research metadata record, registered under the name LiverFatMeasureData at version 2, that
 * carries one body composition and liver fat measurement together with blood test status and user
 * details. It only stores and returns values. No field is computed, converted or range-checked, so
 * the units and codes in the field docs rely on whoever fills the record.
 */
package com.misanix.liverfatstudy.model.research;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;

/**
 * 肝脂测量数据 基于 人体成分测量数据及肝脂数据标准字段 定义的研究型元数据模型
 *
 */
@HiResearchMetadata(name = "LiverFatMeasureData", version = "2")
public class LiverFatMeasureData extends HiResearchBaseMetadata {
    /**
     * 体重 BodyWeight：人体总重量测量值（kg）
     */
    private BodyWeight weight;

    /**
     * 身高 BodyHeight：人体身高测量值（cm）
     */
    private BodyHeight height;

    /**
     * 体脂率：体重中脂肪所占的比例。体脂率=体脂重量/体重（%）
     */
    private double bfr;

    /**
     * 内脏脂肪水平（VFL）：系统算法测量结果（lvl）
     */
    private double vfl;

    /**
     * BMI（kg/㎡）
     */
    private double bmi;

    /**
     * 肝脂浓度初次算法结果：系统算法测量结果（%）
     */
    private double liverFatCapOrig;

    /**
     * Undocumented liver fat value. Like the other liver fat fields it is stored as set, and
     * nothing here derives it from liverFatCapOrig or liverFatCapBlood.
     */
    private double liverFatCapBC;

    /**
     * 肝脂指数初次算法结果：系统算法测量结果（lvl）
     */
    private double liverFatLvlOrig;

    /**
     * 肝脂指数平滑后算法结果：系统算法测量结果（lvl）
     */
    private double liverFatLvlSmth;

    /**
     * 算法结果：系统算法测量结果
     */
    private int algResult;

    /**
     * 断点，用于标识是否一段中断数据
     */
    private int breakCode;

    /**
     * 是否断点（1-断点，0非断点）
     */
    private int isBreakData;

    /**
     * 最新血检记录时间
     */
    private long bloodRptRcdTime;

    /**
     * 血检是否有效（1-有效，0-失效）
     */
    private int bloodValid;

    /**
     * 血检肝脂（%）
     */
    private double liverFatCapBlood;

    /**
     * 身体成分趋势
     */
    private int trendCode;

    /**
     * 出生日期
     */
    private int birthday;

    /**
     * 性别
     */
    private Gender gender;

    /**
     * 参考建议
     */
    private int proposal;

    /**
     * Getters return stored values; object fields such as weight, height and gender are null until
     * they are set.
     */
    public int getAlgResult() {
        return algResult;
    }

    public double getBfr() {
        return bfr;
    }

    public int getBirthday() {
        return birthday;
    }

    public long getBloodRptRcdTime() {
        return bloodRptRcdTime;
    }

    public int getBloodValid() {
        return bloodValid;
    }

    public double getBmi() {
        return bmi;
    }

    public int getBreakCode() {
        return breakCode;
    }

    public Gender getGender() {
        return gender;
    }

    public BodyHeight getHeight() {
        return height;
    }

    public int getIsBreakData() {
        return isBreakData;
    }

    public double getLiverFatCapBC() {
        return liverFatCapBC;
    }

    public double getLiverFatCapBlood() {
        return liverFatCapBlood;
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

    public int getTrendCode() {
        return trendCode;
    }

    public double getVfl() {
        return vfl;
    }

    public BodyWeight getWeight() {
        return weight;
    }

    /**
     * Setters do no validation, so negative or out-of-range values are stored unchanged.
     */
    public void setAlgResult(int algResult) {
        this.algResult = algResult;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setBloodRptRcdTime(long bloodRptRcdTime) {
        this.bloodRptRcdTime = bloodRptRcdTime;
    }

    public void setBloodValid(int bloodValid) {
        this.bloodValid = bloodValid;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBreakCode(int breakCode) {
        this.breakCode = breakCode;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setHeight(BodyHeight height) {
        this.height = height;
    }

    public void setIsBreakData(int isBreakData) {
        this.isBreakData = isBreakData;
    }

    public void setLiverFatCapBC(double liverFatCapBC) {
        this.liverFatCapBC = liverFatCapBC;
    }

    public void setLiverFatCapBlood(double liverFatCapBlood) {
        this.liverFatCapBlood = liverFatCapBlood;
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

    public void setTrendCode(int trendCode) {
        this.trendCode = trendCode;
    }

    public void setVfl(double vfl) {
        this.vfl = vfl;
    }

    public void setWeight(BodyWeight weight) {
        this.weight = weight;
    }
}
