/*
 * Holds one set of results as thirty-four independent fields, seven int and twenty-seven float,
 * each with a getter and a setter whose names drop the field's leading m. Nothing here computes,
 * checks or links the values, so whatever fills the object decides whether they agree with one
 * another. Fields, getters and setters are each kept in alphabetical order.
 */
package com.misanix.liverfatstudy.model.bean.alg;

/**
 * 算法输出的身体成分数据
 */
public class AlgCompstInfo {
    /**
     * Every field starts at 0 or 0.0f, so a getter on an unfilled object returns zero and cannot
     * show that the value was never set.
     */
    private float mBMI;
    /**
     * BODYAGE, BODYSHAPE, BODYTYPE, FB, MB, SCORE and VFL are the int fields. A float result must
     * be converted before their setters accept it, and a plain cast truncates: (int) 3.9f stores
     * 3, where Math.round would store 4.
     */
    private int mBODYAGE;
    private int mBODYSHAPE;
    private int mBODYTYPE;
    private float mCAL;
    private float mFAP;
    private int mFB;
    private float mFFM;
    private float mIS;
    /**
     * The LF, LH, RF and RH prefixes each head three floats ending in FAP, FM and MM, and the T
     * prefix repeats those endings. The groups are separate fields, and nothing here sums or
     * compares them.
     */
    private float mLFFAP;
    private float mLFFM;
    private float mLFMM;
    private float mLHFAP;
    private float mLHFM;
    private float mLHMM;
    private int mMB;
    private float mMW;
    private float mOR;

    private float mRASM;
    private float mRFFAP;
    private float mRFFM;
    private float mRFMM;
    private float mRHFAP;
    private float mRHFM;
    private float mRHMM;
    private int mSCORE;
    private float mSMM;
    private float mTFAP;
    private float mTFM;
    private float mTMM;
    private float mTWR;
    /**
     * mVF is a float and mVFL an int; they are set separately, and neither is derived from the
     * other here.
     */
    private float mVF;
    private int mVFL;
    private float mWHR;

    /**
     * Getters return the stored primitive, so reading never alters the object, and repeated reads
     * agree until the matching setter runs.
     */
    public float getBMI() {
        return mBMI;
    }

    public int getBODYAGE() {
        return mBODYAGE;
    }

    public int getBODYSHAPE() {
        return mBODYSHAPE;
    }

    public int getBODYTYPE() {
        return mBODYTYPE;
    }

    public float getCAL() {
        return mCAL;
    }

    public float getFAP() {
        return mFAP;
    }

    public int getFB() {
        return mFB;
    }

    public float getFFM() {
        return mFFM;
    }

    public float getIS() {
        return mIS;
    }

    public float getLFFAP() {
        return mLFFAP;
    }

    public float getLFFM() {
        return mLFFM;
    }

    public float getLFMM() {
        return mLFMM;
    }

    public float getLHFAP() {
        return mLHFAP;
    }

    public float getLHFM() {
        return mLHFM;
    }

    public float getLHMM() {
        return mLHMM;
    }

    public int getMB() {
        return mMB;
    }

    public float getMW() {
        return mMW;
    }

    public float getOR() {
        return mOR;
    }

    public float getRASM() {
        return mRASM;
    }

    public float getRFFAP() {
        return mRFFAP;
    }

    public float getRFFM() {
        return mRFFM;
    }

    public float getRFMM() {
        return mRFMM;
    }

    public float getRHFAP() {
        return mRHFAP;
    }

    public float getRHFM() {
        return mRHFM;
    }

    public float getRHMM() {
        return mRHMM;
    }

    public int getSCORE() {
        return mSCORE;
    }

    public float getSMM() {
        return mSMM;
    }

    public float getTFAP() {
        return mTFAP;
    }

    public float getTFM() {
        return mTFM;
    }

    public float getTMM() {
        return mTMM;
    }

    public float getTWR() {
        return mTWR;
    }

    public float getVF() {
        return mVF;
    }

    public int getVFL() {
        return mVFL;
    }

    public float getWHR() {
        return mWHR;
    }

    /**
     * Setters overwrite without any range check, so negative values or NaN are stored as given and
     * come back unchanged from the getter.
     */
    public void setBMI(float mBMI) {
        this.mBMI = mBMI;
    }

    public void setBODYAGE(int mBODYAGE) {
        this.mBODYAGE = mBODYAGE;
    }

    public void setBODYSHAPE(int mBODYSHAPE) {
        this.mBODYSHAPE = mBODYSHAPE;
    }

    public void setBODYTYPE(int mBODYTYPE) {
        this.mBODYTYPE = mBODYTYPE;
    }

    public void setCAL(float mCAL) {
        this.mCAL = mCAL;
    }

    public void setFAP(float mFAP) {
        this.mFAP = mFAP;
    }

    public void setFB(int mFB) {
        this.mFB = mFB;
    }

    public void setFFM(float mFFM) {
        this.mFFM = mFFM;
    }

    public void setIS(float mIS) {
        this.mIS = mIS;
    }

    public void setLFFAP(float mLFFAP) {
        this.mLFFAP = mLFFAP;
    }

    public void setLFFM(float mLFFM) {
        this.mLFFM = mLFFM;
    }

    public void setLFMM(float mLFMM) {
        this.mLFMM = mLFMM;
    }

    public void setLHFAP(float mLHFAP) {
        this.mLHFAP = mLHFAP;
    }

    public void setLHFM(float mLHFM) {
        this.mLHFM = mLHFM;
    }

    public void setLHMM(float mLHMM) {
        this.mLHMM = mLHMM;
    }

    public void setMB(int mMB) {
        this.mMB = mMB;
    }

    public void setMW(float mMW) {
        this.mMW = mMW;
    }

    public void setOR(float mOR) {
        this.mOR = mOR;
    }

    public void setRASM(float mRASM) {
        this.mRASM = mRASM;
    }

    public void setRFFAP(float mRFFAP) {
        this.mRFFAP = mRFFAP;
    }

    public void setRFFM(float mRFFM) {
        this.mRFFM = mRFFM;
    }

    public void setRFMM(float mRFMM) {
        this.mRFMM = mRFMM;
    }

    public void setRHFAP(float mRHFAP) {
        this.mRHFAP = mRHFAP;
    }

    public void setRHFM(float mRHFM) {
        this.mRHFM = mRHFM;
    }

    public void setRHMM(float mRHMM) {
        this.mRHMM = mRHMM;
    }

    public void setSCORE(int mSCORE) {
        this.mSCORE = mSCORE;
    }

    public void setSMM(float mSMM) {
        this.mSMM = mSMM;
    }

    public void setTFAP(float mTFAP) {
        this.mTFAP = mTFAP;
    }

    public void setTFM(float mTFM) {
        this.mTFM = mTFM;
    }

    public void setTMM(float mTMM) {
        this.mTMM = mTMM;
    }

    public void setTWR(float mTWR) {
        this.mTWR = mTWR;
    }

    public void setVF(float mVF) {
        this.mVF = mVF;
    }

    public void setVFL(int mVFL) {
        this.mVFL = mVFL;
    }

    public void setWHR(float mWHR) {
        this.mWHR = mWHR;
    }
}
