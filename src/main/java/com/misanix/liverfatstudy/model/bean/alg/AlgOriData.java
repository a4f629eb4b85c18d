package com.misanix.liverfatstudy.model.bean.alg;

/**
 * One scale measurement as the algorithm takes it: time, the twelve impedances, the scale's body
 * fat rate, visceral fat level and weight, and the body composition computed from them.
 */
public class AlgOriData {
    private long biaTakTime;
    private double[] impedance;
    private double bfr;
    private double vfl;
    private double weight;
    private AlgCompstInfo composition;

    public long getBiaTakTime() {
        return biaTakTime;
    }

    public double[] getImpedance() {
        return impedance;
    }

    public double getBfr() {
        return bfr;
    }

    public double getVfl() {
        return vfl;
    }

    public double getWeight() {
        return weight;
    }

    public AlgCompstInfo getComposition() {
        return composition;
    }

    public void setBiaTakTime(long biaTakTime) {
        this.biaTakTime = biaTakTime;
    }

    public void setImpedance(double[] impedance) {
        this.impedance = impedance;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public void setVfl(double vfl) {
        this.vfl = vfl;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setComposition(AlgCompstInfo composition) {
        this.composition = composition;
    }
}
