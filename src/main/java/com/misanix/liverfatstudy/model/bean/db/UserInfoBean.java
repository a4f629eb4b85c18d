/*
 * Holds one user's profile as a mutable record: identifiers, height, weight, birthday, gender,
 * contact details, photo, city and province, drinking habits and an upload flag. The no-arg
 * constructor starts gender and the four drinking fields at negative values instead of Java's zero
 * default. The full constructor, which UserInfoBeanDao.readEntity calls, copies stored values
 * unchanged. getAlgGender is the only method with logic, mapping two gender codes to 1.
 */
package com.misanix.liverfatstudy.model.bean.db;

/**
 * 用户基础信息Bean
 */
public class UserInfoBean {
    /**
     * The two gender codes that getAlgGender replaces with 1.
     */
    private static final int GENDER_NOT_SET = -1;
    private static final int GENDER_UNKNOWN = 2;

    /**
     * Declared UNIQUE in USER_INFO_BEAN but nullable, and the DAO treats no field as a key.
     */
    private String unionId;

    private String healthCode;

    private int height;

    /**
     * The DAO stores this float in a REAL column by widening it to double.
     */
    private float weight;

    private int birthday;

    private int gender;

    private String userName; //用户名

    private String phoneNumber; //电话号码

    private String userPhoto; //用户头像


    /**
     * --- 地址信息 --- begin
     */
    private String city; //城市

    private String province; //省份

    /**
     * This field and the next three start at -1 in the no-arg constructor.
     */
    private int drink; //是否饮酒

    private int drinkType; //饮酒类型

    private int drinkFrequency; //饮酒频率

    private int alcoholConsumption; //酒量

    //是否已经上传
    private boolean upload;

    public UserInfoBean() {
        // -2 matches neither GENDER_NOT_SET nor GENDER_UNKNOWN, so getAlgGender returns -2 for a
        // bean built here until setGender runs.
        gender = -2;
        drink = -1;
        drinkType = -1;
        drinkFrequency = -1;
        alcoholConsumption = -1;
    }

    /**
     * Copies each argument without checks; the parameter order matches the DAO's column order 0 to
     * 15.
     */
    public UserInfoBean(String unionId, String healthCode, int height, float weight,
            int birthday, int gender, String userName, String phoneNumber, String userPhoto, String city,
            String province, int drink, int drinkType, int drinkFrequency,
            int alcoholConsumption, boolean upload) {
        this.unionId = unionId;
        this.healthCode = healthCode;
        this.height = height;
        this.weight = weight;
        this.birthday = birthday;
        this.gender = gender;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.userPhoto = userPhoto;
        this.city = city;
        this.province = province;
        this.drink = drink;
        this.drinkType = drinkType;
        this.drinkFrequency = drinkFrequency;
        this.alcoholConsumption = alcoholConsumption;
        this.upload = upload;
    }

    public int getAlcoholConsumption() {
        return alcoholConsumption;
    }

    public int getAlgGender() {
        // Examples: gender -1 or 2 gives 1, while 0 gives 0 and the constructor default -2 is
        // returned unchanged.
        if (this.gender == GENDER_NOT_SET || this.gender == GENDER_UNKNOWN) {
            return 1;
        }

        return this.gender;
    }

    /**
     * 获取用户出身日期
     *
     * @return 返回出生日期
     */
    public int getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return city;
    }

    public int getDrink() {
        return this.drink;
    }

    public int getDrinkFrequency() {
        return drinkFrequency;
    }

    public int getDrinkType() {
        return drinkType;
    }

    /**
     * 获取用户性别
     *
     * @return 返回用户的性别
     */
    public int getGender() {
        return gender;
    }

    public String getHealthCode() {
        return healthCode;
    }

    /**
     * 获取用户的身高
     *
     * @return 返回用户的身高
     */
    public int getHeight() {
        return height;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    /**
     * 获取用户id
     *
     * @return 返回用户id
     */
    public String getUnionId() {
        return this.unionId;
    }

    public boolean getUpload() {
        return upload;
    }

    /**
     * 获取用户名
     *
     * @return 返回用户名
     */
    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * 获取用户的体重
     *
     * @return 返回用户的体重
     */
    public float getWeight() {
        return this.weight;
    }

    public void setAlcoholConsumption(int alcoholConsumption) {
        this.alcoholConsumption = alcoholConsumption;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDrink(int drink) {
        this.drink = drink;
    }

    public void setDrinkFrequency(int drinkFrequency) {
        this.drinkFrequency = drinkFrequency;
    }

    public void setDrinkType(int drinkType) {
        this.drinkType = drinkType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints only the upload flag, so no other field appears in the result.
        return "UserInfoBean{" +
                "upload=" + upload +
                '}';
    }
}
