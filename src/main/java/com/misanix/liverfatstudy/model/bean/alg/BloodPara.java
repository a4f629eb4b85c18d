/*
 * Turns one stored medical result into flat blood test values plus two timestamps. parse reads the
 * bean's liver function, blood lipid and blood routine sub-objects and casts each value to float.
 * The remaining methods are plain accessors, so an object made with new instead of parse reads 0
 * everywhere.
 */
package com.misanix.liverfatstudy.model.bean.alg;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;

public class BloodPara {
    private float alp;
    private long bloodRptRcdTime;
    private long bloodRptTakTime;
    private float cho;
    private float ggt;
    private float got;
    private float gpt;
    private float hdlc;
    private float hgb;
    private float ldlc;
    private float plt;
    private float rbc;
    private float tg;
    private float wbc;

    /**
     * The bean and all three sub-objects must be non-null; each getter chain is dereferenced
     * directly, so any null ends the call with a NullPointerException and no result.
     */
    public static BloodPara parse(MedicalResultBean bean) {
        BloodPara para = new BloodPara();
        // bloodRptTakTime is whatever TimeUtils.parseTime returns for the bean's time, while
        // bloodRptRcdTime takes getSubmitTime unchanged.
        para.setBloodRptTakTime(TimeUtils.parseTime(bean.getTime()));
        para.setBloodRptRcdTime(bean.getSubmitTime());
        // If a bean value is a double such as 123.456789, the float cast stores roughly 123.45679,
        // since float keeps about seven significant digits.
        para.setGpt((float) bean.getLiverFunction().getAlanineAminotransferase());
        para.setGot((float) bean.getLiverFunction().getAspartateAminotransferase());
        para.setAlp((float) bean.getLiverFunction().getAlkalinePhosphatase());
        para.setGgt((float) bean.getLiverFunction().getGammaGlutamylTransferase());
        // Each short field name takes one bean getter: gpt the alanine value, got the aspartate
        // value, cho total cholesterol, tg triglyceride, and so on. A new test value therefore
        // needs a field, accessors and one line in parse.
        para.setCho((float) bean.getBloodLipid().getTotalCholesterol());
        para.setTg((float) bean.getBloodLipid().getTriglyceride());
        para.setHdlc((float) bean.getBloodLipid().getHDLCholesterol());
        para.setLdlc((float) bean.getBloodLipid().getLDLCholesterol());
        para.setWbc((float) bean.getBloodRoutine().getWhiteBloodCell());
        para.setRbc((float) bean.getBloodRoutine().getRedBloodCell());
        para.setPlt((float) bean.getBloodRoutine().getPlatelet());
        para.setHgb((float) bean.getBloodRoutine().getHemoglobin());
        return para;
    }

    /**
     * The accessors below are plain field reads and writes in alphabetical order. Only parse fills
     * all fourteen fields at once.
     */
    public float getAlp() {
        return alp;
    }

    public long getBloodRptRcdTime() {
        return bloodRptRcdTime;
    }

    public long getBloodRptTakTime() {
        return bloodRptTakTime;
    }

    public float getCho() {
        return cho;
    }

    public float getGgt() {
        return ggt;
    }

    public float getGot() {
        return got;
    }

    public float getGpt() {
        return gpt;
    }

    public float getHdlc() {
        return hdlc;
    }

    public float getHgb() {
        return hgb;
    }

    public float getLdlc() {
        return ldlc;
    }

    public float getPlt() {
        return plt;
    }

    public float getRbc() {
        return rbc;
    }

    public float getTg() {
        return tg;
    }

    public float getWbc() {
        return wbc;
    }

    public void setAlp(float alp) {
        this.alp = alp;
    }

    public void setBloodRptRcdTime(long bloodRptRcdTime) {
        this.bloodRptRcdTime = bloodRptRcdTime;
    }

    public void setBloodRptTakTime(long bloodRptTakTime) {
        this.bloodRptTakTime = bloodRptTakTime;
    }

    public void setCho(float cho) {
        this.cho = cho;
    }

    public void setGgt(float ggt) {
        this.ggt = ggt;
    }

    public void setGot(float got) {
        this.got = got;
    }

    public void setGpt(float gpt) {
        this.gpt = gpt;
    }

    public void setHdlc(float hdlc) {
        this.hdlc = hdlc;
    }

    public void setHgb(float hgb) {
        this.hgb = hgb;
    }

    public void setLdlc(float ldlc) {
        this.ldlc = ldlc;
    }

    public void setPlt(float plt) {
        this.plt = plt;
    }

    public void setRbc(float rbc) {
        this.rbc = rbc;
    }

    public void setTg(float tg) {
        this.tg = tg;
    }

    public void setWbc(float wbc) {
        this.wbc = wbc;
    }
}
