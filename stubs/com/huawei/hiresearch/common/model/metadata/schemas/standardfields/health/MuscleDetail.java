package com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health;

import java.util.List;

/**
 * Stand-in for the HiResearch SDK's muscle by body part.
 */
public class MuscleDetail {
    private List<BodyMuscle> bodyMuscle;
    private double limbsSkeletalMuscleIndex;

    public void setBodyMuscle(List<BodyMuscle> bodyMuscle) {
        this.bodyMuscle = bodyMuscle;
    }

    public void setLimbsSkeletalMuscleIndex(double limbsSkeletalMuscleIndex) {
        this.limbsSkeletalMuscleIndex = limbsSkeletalMuscleIndex;
    }
}
