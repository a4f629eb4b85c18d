package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;

/**
 * Stand-in for the HiResearch SDK's body composition figures.
 */
public class BodyCompositionIndex {
    private UnitValue waterRate;
    private MassUnitValue nonFatContent;
    private MassUnitValue muscles;
    private MassUnitValue boneMineralContent;
    private MassUnitValue protein;
    private double weight;
    private double fatRate;
    private double BMI;
    private UnitValue basalMetabolicRate;
    private Double waistHipRate;
    private Double bodyScore;
    private int bodyAge;
    private int bodyType;
    private int bodyShape;
    private int muscleBalance;
    private int fatBalance;
    private MassUnitValue skeletalMuscleMass;

    public void setWaterRate(UnitValue waterRate) {
        this.waterRate = waterRate;
    }

    public void setNonFatContent(MassUnitValue nonFatContent) {
        this.nonFatContent = nonFatContent;
    }

    public void setMuscles(MassUnitValue muscles) {
        this.muscles = muscles;
    }

    public void setBoneMineralContent(MassUnitValue boneMineralContent) {
        this.boneMineralContent = boneMineralContent;
    }

    public void setProtein(MassUnitValue protein) {
        this.protein = protein;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setFatRate(double fatRate) {
        this.fatRate = fatRate;
    }

    public void setBMI(double BMI) {
        this.BMI = BMI;
    }

    public void setBasalMetabolicRate(UnitValue basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public void setWaistHipRate(Double waistHipRate) {
        this.waistHipRate = waistHipRate;
    }

    public void setBodyScore(Double bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public void setMuscleBalance(int muscleBalance) {
        this.muscleBalance = muscleBalance;
    }

    public void setFatBalance(int fatBalance) {
        this.fatBalance = fatBalance;
    }

    public void setSkeletalMuscleMass(MassUnitValue skeletalMuscleMass) {
        this.skeletalMuscleMass = skeletalMuscleMass;
    }
}
