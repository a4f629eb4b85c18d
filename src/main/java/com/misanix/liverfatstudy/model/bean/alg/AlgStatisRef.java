/*
 * Keeps one summary of level values as an average, maximum, minimum, standard deviation and sample
 * count. Setters fill it without any computation and without checking that minLvl is not above
 * avrgLvl or avrgLvl above maxLvl.
 */
package com.misanix.liverfatstudy.model.bean.alg;

/**
 * 统计信息模板
 */
public class AlgStatisRef {
    private float avrgLvl;
    private float maxLvl;
    private float minLvl;
    /**
     * With num at 0, the float fields still read 0.0f, which looks like a real zero level, so
     * check num before using them.
     */
    private int num;
    private float stdDev;

    public float getAvrgLvl() {
        return avrgLvl;
    }

    public float getMaxLvl() {
        return maxLvl;
    }

    public float getMinLvl() {
        return minLvl;
    }

    public int getNum() {
        return num;
    }

    public float getStdDev() {
        return stdDev;
    }

    public void setAvrgLvl(float avrgLvl) {
        this.avrgLvl = avrgLvl;
    }

    public void setMaxLvl(float maxLvl) {
        this.maxLvl = maxLvl;
    }

    public void setMinLvl(float minLvl) {
        this.minLvl = minLvl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStdDev(float stdDev) {
        this.stdDev = stdDev;
    }
}
