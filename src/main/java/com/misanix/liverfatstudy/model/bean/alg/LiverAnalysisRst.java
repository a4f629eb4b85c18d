/*
 * Carries one liver fat result as ten independent fields. These are the original and smoothed
 * levels, three liverFatCap values with Orig, BC and Blood suffixes, four int codes and a long
 * blood report time. Nothing is computed here, and every field reads zero until set.
 */
package com.misanix.liverfatstudy.model.bean.alg;

/**
 * 算法输出的肝脏脂肪计评估数据
 */
public class LiverAnalysisRst {
    /**
     * bloodRptRcdTime, bloodValid, breakCode and checkCode have the same names and types as in
     * AlgValidHistoryData, so they can be copied across one by one. The history record has a
     * single liverFatLevel, though, and this class does not say whether liverFatLvlOrig or
     * liverFatLvlSmth belongs there.
     */
    private long bloodRptRcdTime;
    private int bloodValid;
    private int breakCode;
    private int checkCode;
    private float liverFatCapBC;
    private float liverFatCapBlood;
    private float liverFatCapOrig;
    private float liverFatLvlOrig;
    private float liverFatLvlSmth;
    /**
     * trendCode has no counterpart in AlgValidHistoryData, and no constants name its values, so
     * its meaning is set by whatever fills it.
     */
    private int trendCode;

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

    public float getLiverFatCapBC() {
        return liverFatCapBC;
    }

    public float getLiverFatCapBlood() {
        return liverFatCapBlood;
    }

    public float getLiverFatCapOrig() {
        return liverFatCapOrig;
    }

    public float getLiverFatLvlOrig() {
        return liverFatLvlOrig;
    }

    public float getLiverFatLvlSmth() {
        return liverFatLvlSmth;
    }

    public int getTrendCode() {
        return trendCode;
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

    public void setLiverFatCapBC(float liverFatCapBC) {
        this.liverFatCapBC = liverFatCapBC;
    }

    public void setLiverFatCapBlood(float liverFatCapBlood) {
        this.liverFatCapBlood = liverFatCapBlood;
    }

    public void setLiverFatCapOrig(float liverFatCapOrig) {
        this.liverFatCapOrig = liverFatCapOrig;
    }

    public void setLiverFatLvlOrig(float liverFatLvlOrig) {
        this.liverFatLvlOrig = liverFatLvlOrig;
    }

    public void setLiverFatLvlSmth(float liverFatLvlSmth) {
        this.liverFatLvlSmth = liverFatLvlSmth;
    }

    public void setTrendCode(int trendCode) {
        this.trendCode = trendCode;
    }
}
