/*
 * Describes one drink category by three plain values: a frequency code, an intake in millilitres
 * and a degree, with no validation or derived figures.
 */
package com.misanix.liverfatstudy.model.bean.alg;

public class AlcoholHabitInfo {
    /**
     * A fresh object reads FREQ_0 because int fields start at 0; setAlcoholFreq takes any int, not
     * only these three codes.
     */
    public static final int FREQ_0 = 0;
    public static final int FREQ_1 = 1;
    public static final int FREQ_2 = 2;

    /**
     * 饮酒频率：从不、偶而、经常
     * 0、1、2
     */
    private int alcoholFreq;
    /**
     * 每次(累计)的饮酒量，通常一个饭制内
     * 单位：ml
     */
    private int alcoholIntake;
    /**
     * 饮酒度数，度
     */
    private float alcoholVolume;

    public int getAlcoholFreq() {
        return alcoholFreq;
    }

    public int getAlcoholIntake() {
        return alcoholIntake;
    }

    public float getAlcoholVolume() {
        return alcoholVolume;
    }

    public void setAlcoholFreq(int alcoholFreq) {
        this.alcoholFreq = alcoholFreq;
    }

    public void setAlcoholIntake(int alcoholIntake) {
        this.alcoholIntake = alcoholIntake;
    }

    public void setAlcoholVolume(float alcoholVolume) {
        this.alcoholVolume = alcoholVolume;
    }
}
