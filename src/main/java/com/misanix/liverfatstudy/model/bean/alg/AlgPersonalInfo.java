package com.misanix.liverfatstudy.model.bean.alg;

/**
 * The participant's data the algorithm takes: age, height, gender, drinking habit and up to two
 * recent blood reports.
 */
public class AlgPersonalInfo {
    private int age;
    private int height;
    private int gender;
    private AlcoholHabit alcoholHabit;
    private BloodPara bloodPara1;
    private BloodPara bloodPara2;

    public AlcoholHabit getAlcoholHabit() {
        return alcoholHabit;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAlcoholHabit(AlcoholHabit alcoholHabit) {
        this.alcoholHabit = alcoholHabit;
    }

    public void setBloodPara1(BloodPara bloodPara1) {
        this.bloodPara1 = bloodPara1;
    }

    public void setBloodPara2(BloodPara bloodPara2) {
        this.bloodPara2 = bloodPara2;
    }
}
