package com.huawei.hiresearch.common.model.user;

/**
 * Stand-in for the HiResearch SDK's profile of the participant. A value not known is 0 (gender:
 * -2); gender 0 is female, 1 male; birthday is yyyyMMdd.
 */
public class UserProfileInfo {
    private final float weight;
    private final int height;
    private final int gender;
    private final int birthday;

    public UserProfileInfo(float weight, int height, int gender, int birthday) {
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.birthday = birthday;
    }

    public float getWeight() {
        return weight;
    }

    public int getHeight() {
        return height;
    }

    public int getGender() {
        return gender;
    }

    public int getBirthday() {
        return birthday;
    }
}
