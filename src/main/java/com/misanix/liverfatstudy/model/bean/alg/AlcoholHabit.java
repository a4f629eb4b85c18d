/*
 * Groups four drink categories, each described by its own AlcoholHabitInfo of frequency, amount
 * per occasion and strength, into one record filled through setters and read through getters.
 * Nothing is created here, so each category stays null until its setter runs, and a reader must
 * check for null first.
 */
package com.misanix.liverfatstudy.model.bean.alg;

public class AlcoholHabit {

    private AlcoholHabitInfo beerWine;
    private AlcoholHabitInfo whiteWine;
    private AlcoholHabitInfo redWine;
    private AlcoholHabitInfo riceWine;

    public AlcoholHabitInfo getBeerWine() {
        return beerWine;
    }

    public AlcoholHabitInfo getRedWine() {
        return redWine;
    }

    public AlcoholHabitInfo getRiceWine() {
        return riceWine;
    }

    public AlcoholHabitInfo getWhiteWine() {
        return whiteWine;
    }

    public void setBeerWine(AlcoholHabitInfo beerWine) {
        this.beerWine = beerWine;
    }

    public void setRedWine(AlcoholHabitInfo redWine) {
        this.redWine = redWine;
    }

    public void setRiceWine(AlcoholHabitInfo riceWine) {
        this.riceWine = riceWine;
    }

    public void setWhiteWine(AlcoholHabitInfo whiteWine) {
        this.whiteWine = whiteWine;
    }
}
