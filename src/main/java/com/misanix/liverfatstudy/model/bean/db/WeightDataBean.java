/*
 * Holds one stored record of body readings, liver-fat values, profile numbers, status codes and
 * upload flags, and carries it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel move all 26 fields in one fixed order, so each must mirror the other exactly.
 * The database access class beside it fills instances either through the all-arguments
 * constructor, in column order, or field by field through the setters, and saves them through the
 * getters. The upload state lives in one int bit field that the flag methods read and change.
 */
package com.misanix.liverfatstudy.model.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

public class WeightDataBean implements Parcelable
{
    public static final int BREAK_DATA = 1;
    public static final int BREAK_INACTIVE_DATA = 2;

    public static final int RESULT_NORMAL = 1;
    public static final int RESULT_MEDIUM = 2;
    public static final int RESULT_HEIGHT = 3;
    public static final int RESULT_NO_DATA = 4;

    private String healthCode;
    private String dataUniqueId;

    private long startTime;
    private String deviceName;
    private double bfr;
    private double vfl;
    private String impedance;
    private String bodyCompst;
    private double bmi;
    private double weight;
    private int algResult;

    private double liverFatCapOrig;
    private double liverFatLvlSmth;
    private double liverFatLvlOrig;

    private int height;
    private int birthday;
    private int gender;

    private int proposal;
    private int trendCode;
    private int isBreakData;
    private int breakCode;
    /** Upload flags: bit 0x1 = research upload done, bit 0x2 = parse upload done. */
    private int isUpload;

    private int bloodValid;
    /**
     * These two are floats, unlike the double liver-fat values above, and both Parcel methods use
     * the float calls for them; switching either side to a double call would misalign every value
     * read after them.
     */
    private float liverFatCapBC;
    private float liverFatCapBlood;
    private long bloodRptRcdTime;

    /**
     * Reads values back by position only, in exactly the order writeToParcel wrote them. A Parcel
     * carries no field names, so inserting, removing or reordering one read without the matching
     * write silently shifts every later value; for example, a new double written after bmi but not
     * read here would land in weight.
     */
    protected WeightDataBean(Parcel in) {
        healthCode = in.readString();
        dataUniqueId = in.readString();
        startTime = in.readLong();
        deviceName = in.readString();
        bfr = in.readDouble();
        vfl = in.readDouble();
        impedance = in.readString();
        bodyCompst = in.readString();
        bmi = in.readDouble();
        weight = in.readDouble();
        algResult = in.readInt();
        liverFatCapOrig = in.readDouble();
        liverFatLvlSmth = in.readDouble();
        liverFatLvlOrig = in.readDouble();
        height = in.readInt();
        birthday = in.readInt();
        gender = in.readInt();
        proposal = in.readInt();
        trendCode = in.readInt();
        isBreakData = in.readInt();
        breakCode = in.readInt();
        isUpload = in.readInt();
        bloodValid = in.readInt();
        liverFatCapBC = in.readFloat();
        liverFatCapBlood = in.readFloat();
        bloodRptRcdTime = in.readLong();
    }

    /**
     * Android rebuilds instances from a Parcel through this public static field named CREATOR;
     * createFromParcel delegates to the Parcel constructor, and newArray gives an array of null
     * slots of the requested size.
     */
    public static final Creator<WeightDataBean> CREATOR = new Creator<WeightDataBean>()
    {
        @Override
        public WeightDataBean createFromParcel(Parcel in)
        {
            return new WeightDataBean(in);
        }

        @Override
        public WeightDataBean[] newArray(int size)
        {
            return new WeightDataBean[size];
        }
    };

    public int getAlgResult()
    {
        return algResult;
    }

    public double getBfr()
    {
        return bfr;
    }

    public int getBirthday()
    {
        return birthday;
    }

    public long getBloodRptRcdTime() {
        return bloodRptRcdTime;
    }

    public int getBloodValid() {
        return bloodValid;
    }

    public double getBmi()
    {
        return bmi;
    }

    public String getBodyCompst()
    {
        return bodyCompst;
    }

    public int getBreakCode() {
        return breakCode;
    }

    public String getDataUniqueId()
    {
        return dataUniqueId;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public int getGender()
    {
        return gender;
    }

    public String getHealthCode()
    {
        return healthCode;
    }

    public int getHeight()
    {
        return height;
    }

    public String getImpedance()
    {
        return impedance;
    }

    public int getIsBreakData() {
        return isBreakData;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public float getLiverFatCapBC() {
        return liverFatCapBC;
    }

    public float getLiverFatCapBlood() {
        return liverFatCapBlood;
    }

    public double getLiverFatCapOrig()
    {
        return liverFatCapOrig;
    }

    public double getLiverFatLvlOrig()
    {
        return liverFatLvlOrig;
    }

    public double getLiverFatLvlSmth()
    {
        return liverFatLvlSmth;
    }

    public int getProposal() {
        return proposal;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public int getTrendCode() {
        return trendCode;
    }

    public double getVfl()
    {
        return vfl;
    }

    public double getWeight()
    {
        return weight;
    }

    /**
     * Tests bit 0x2 of the flag field only, so other bits don't matter: isUpload 2 or 3 gives
     * true, and 0 or 1 gives false.
     */
    public boolean isUploadParse() {
        return (isUpload & 0x2) > 0;//for parse
    }

    /**
     * Same test on bit 0x1: isUpload 1 or 3 gives true, and 0 or 2 gives false.
     */
    public boolean isUploadResearch() {
        return (isUpload & 0x1) > 0;//for research
    }

    public void setAlgResult(int algResult)
    {
        this.algResult = algResult;
    }

    public void setBfr(double bfr)
    {
        this.bfr = bfr;
    }

    public void setBirthday(int birthday)
    {
        this.birthday = birthday;
    }

    public void setBloodRptRcdTime(long bloodRptRcdTime) {
        this.bloodRptRcdTime = bloodRptRcdTime;
    }

    public void setBloodValid(int bloodValid) {
        this.bloodValid = bloodValid;
    }

    public void setBmi(double bmi)
    {
        this.bmi = bmi;
    }

    public void setBodyCompst(String bodyCompst)
    {
        this.bodyCompst = bodyCompst;
    }

    public void setBreakCode(int breakCode) {
        this.breakCode = breakCode;
    }

    public void setDataUniqueId(String dataUniqueId)
    {
        this.dataUniqueId = dataUniqueId;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }

    public void setHealthCode(String healthCode)
    {
        this.healthCode = healthCode;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setImpedance(String impedance)
    {
        this.impedance = impedance;
    }

    public void setIsBreakData(int isBreakData) {
        this.isBreakData = isBreakData;
    }

    /**
     * Replaces the whole flag field, so it can set or clear both upload bits at once, unlike
     * setUploadParse and setUploadResearch, which can only add a bit.
     */
    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setLiverFatCapBC(float liverFatCapBC) {
        this.liverFatCapBC = liverFatCapBC;
    }

    public void setLiverFatCapBlood(float liverFatCapBlood) {
        this.liverFatCapBlood = liverFatCapBlood;
    }

    public void setLiverFatCapOrig(double liverFatCapOrig)
    {
        this.liverFatCapOrig = liverFatCapOrig;
    }

    public void setLiverFatLvlOrig(double liverFatLvlOrig)
    {
        this.liverFatLvlOrig = liverFatLvlOrig;
    }

    public void setLiverFatLvlSmth(double liverFatLvlSmth)
    {
        this.liverFatLvlSmth = liverFatLvlSmth;
    }

    public void setProposal(int proposal) {
        this.proposal = proposal;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setTrendCode(int trendCode) {
        this.trendCode = trendCode;
    }

    /**
     * Marks both the research and the parse upload as done.
     */
    public void setUploadFinish() {
        // Assigns rather than ORs, so any other set bit is dropped: starting from 5 (0x4 | 0x1),
        // the result is 3.
        isUpload = 0x3;
    }

    /**
     * ORs in bit 0x2 and keeps the research bit: from 1 the field becomes 3, and calling it again
     * leaves 3. Neither flag method clears a bit; only setIsUpload or a reload from storage can.
     */
    public void setUploadParse() {
        isUpload |= 0x2;
    }

    /**
     * ORs in bit 0x1 and keeps the parse bit: from 2 the field becomes 3, and from 0 it becomes 1.
     */
    public void setUploadResearch() {
        isUpload |= 0x1;
    }

    public void setVfl(double vfl)
    {
        this.vfl = vfl;
    }

    public void setWeight(double weight)
    {
        this.weight = weight;
    }

    @Override
    public String toString()
    {
        // Prints only the start time and the raw flag value, so two records that differ in any
        // other field give the same text.
        return "WeightDataBean{" +
                "startTime=" + startTime +
                ", isUpload=" + isUpload +
                '}';
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor, the only special content these flag
        // bits describe.
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads and ignores flags; a null
     * string is written as a null marker that readString turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(healthCode);
        dest.writeString(dataUniqueId);
        dest.writeLong(startTime);
        dest.writeString(deviceName);
        dest.writeDouble(bfr);
        dest.writeDouble(vfl);
        dest.writeString(impedance);
        dest.writeString(bodyCompst);
        dest.writeDouble(bmi);
        dest.writeDouble(weight);
        dest.writeInt(algResult);
        dest.writeDouble(liverFatCapOrig);
        dest.writeDouble(liverFatLvlSmth);
        dest.writeDouble(liverFatLvlOrig);
        dest.writeInt(height);
        dest.writeInt(birthday);
        dest.writeInt(gender);
        dest.writeInt(proposal);
        dest.writeInt(trendCode);
        dest.writeInt(isBreakData);
        dest.writeInt(breakCode);
        dest.writeInt(isUpload);
        dest.writeInt(bloodValid);
        dest.writeFloat(liverFatCapBC);
        dest.writeFloat(liverFatCapBlood);
        dest.writeLong(bloodRptRcdTime);
    }

    /**
     * Leaves every number at 0 and every string at null, so isUpload 0 means neither upload flag
     * is set until a setter runs.
     */
    public WeightDataBean()
    {
        super();
    }

    /**
     * Parameters follow the table's column order 0 to 25, which lets the DAO's readEntity pass
     * cursor columns straight through by position. Swapping two parameters of the same type here
     * would still compile but would store each value in the wrong field.
     */
    public WeightDataBean(String healthCode, String dataUniqueId, long startTime, String deviceName, double bfr, double vfl, String impedance, String bodyCompst, double bmi, double weight, int algResult, double liverFatCapOrig, double liverFatLvlSmth, double liverFatLvlOrig, int height, int birthday, int gender, int proposal, int trendCode, int isBreakData, int breakCode, int isUpload, int bloodValid, float liverFatCapBC, float liverFatCapBlood, long bloodRptRcdTime) {
        this.healthCode = healthCode;
        this.dataUniqueId = dataUniqueId;
        this.startTime = startTime;
        this.deviceName = deviceName;
        this.bfr = bfr;
        this.vfl = vfl;
        this.impedance = impedance;
        this.bodyCompst = bodyCompst;
        this.bmi = bmi;
        this.weight = weight;
        this.algResult = algResult;
        this.liverFatCapOrig = liverFatCapOrig;
        this.liverFatLvlSmth = liverFatLvlSmth;
        this.liverFatLvlOrig = liverFatLvlOrig;
        this.height = height;
        this.birthday = birthday;
        this.gender = gender;
        this.proposal = proposal;
        this.trendCode = trendCode;
        this.isBreakData = isBreakData;
        this.breakCode = breakCode;
        this.isUpload = isUpload;
        this.bloodValid = bloodValid;
        this.liverFatCapBC = liverFatCapBC;
        this.liverFatCapBlood = liverFatCapBlood;
        this.bloodRptRcdTime = bloodRptRcdTime;
    }

}
