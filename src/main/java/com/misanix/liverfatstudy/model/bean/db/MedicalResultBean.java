/*
 * Holds one submitted medical result: identifiers, a time string, a submit timestamp, two upload
 * flags, a label array and three parsed sub-results for liver function, blood routine and blood
 * lipid. It moves between Android components as a Parcelable, where writeToParcel and the Parcel
 * constructor must handle fields in the same order, and it is stored by MedicalResultBeanDao,
 * whose readEntity builds it through the ten-argument constructor. canOutPut folds the three
 * sub-results' own canOutPut codes into one code.
 */
package com.misanix.liverfatstudy.model.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.BloodParseLipid;
import com.misanix.liverfatstudy.model.bean.BloodParseRoutine;
import com.misanix.liverfatstudy.model.bean.LiverParseFunction;
import com.misanix.liverfatstudy.model.research.MedicalResultHR;

public class MedicalResultBean implements Parcelable {

    /**
     * 健康码
     */
    private String healthCode;
    /**
     * 数据唯一id
     */
    private String dataUniqueId;
    /**
     * canOutPut stops at its first check and returns 1 when this is null or empty.
     */
    private String time;
    /**
     * 数据提交时间戳
     */
    private long submitTime;
    /**
     * 是否上传到科研服务器（研究平台）
     */
    private boolean isUpLoadResearch;
    /**
     * 是否上传到科研服务器（解析服务器）
     */
    private boolean isUpLoadParse;
    /**
     * 数据类型 标签
     */
    private Integer[] fromLabel = new Integer[12];
    /**
     * 肝功能数据
     */
    private LiverParseFunction liverFunction;
    /**
     * 血常规
     */
    private BloodParseRoutine bloodRoutine;
    /**
     * 血脂
     */
    private BloodParseLipid bloodLipid;


    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would shift every
     * later value. Each boolean arrives as a byte, and any non-zero byte means true.
     */
    protected MedicalResultBean(Parcel in) {
        healthCode = in.readString();
        dataUniqueId = in.readString();
        time = in.readString();
        submitTime = in.readLong();
        isUpLoadResearch = in.readByte() != 0;
        isUpLoadParse = in.readByte() != 0;
        // The label array comes back through Java serialization, matching writeSerializable on the
        // write side, and is cast back to Integer[].
        fromLabel = (Integer[]) in.readSerializable();
        // Each nested object is rebuilt with its own class's loader so its Parcelable creator can
        // be located.
        liverFunction = in.readParcelable(LiverParseFunction.class.getClassLoader());
        bloodRoutine = in.readParcelable(BloodParseRoutine.class.getClassLoader());
        bloodLipid = in.readParcelable(BloodParseLipid.class.getClassLoader());
    }

    /**
     * Parcelable needs this public static CREATOR; it rebuilds single beans through the Parcel
     * constructor and allocates typed arrays of the requested size.
     */
    public static final Creator<MedicalResultBean> CREATOR = new Creator<MedicalResultBean>() {
        @Override
        public MedicalResultBean createFromParcel(Parcel in) {
            return new MedicalResultBean(in);
        }

        @Override
        public MedicalResultBean[] newArray(int size) {
            return new MedicalResultBean[size];
        }
    };

    /**
     * @return 1=time为空  2=肝功能检查返回2  3=血常规检查返回3  4=血脂检查返回4  5=三项检查均返回7  0=其他
     */
    public int canOutPut(){
        if (null == time || time.isEmpty()){
            return 1;
        }
        // Counts how many of the three sub-results returned 7.
        int count = 0;
        int liverCheck = liverFunction.canOutPut();

        // Checks run liver, then lipid, then routine, and the first failing code wins: liver 7
        // with lipid 4 returns 4 without calling routine, and lipid 4 with routine 3 also returns
        // 4.
        if (liverCheck == 2){
            return 2;
        }else if (liverCheck == 7){
            count++;
        }
        int lipidCheck = bloodLipid.canOutPut();
        if (lipidCheck == 4){
            return 4;
        }else if (lipidCheck == 7){
            count++;
        }
        int routineCheck = bloodRoutine.canOutPut();
       if (routineCheck == 3){
            return 3;
        }else if (routineCheck == 7){
            count++;
        }

       // Only all three at 7 gives 5: liver 7, lipid 0, routine 7 leaves count at 2 and returns 0.
       if (count == 3){
           return 5;
       }
       return 0;
    }

    public static MedicalResultBean createEcgBean(MedicalResultHR bean){
        MedicalResultBean calre = new MedicalResultBean();
        return calre;
    }

    public BloodParseLipid getBloodLipid() {
        return bloodLipid;
    }

    public BloodParseRoutine getBloodRoutine() {
        return bloodRoutine;
    }

    public String getDataUniqueId() {
        return dataUniqueId;
    }

    /**
     * Returns the array itself, so a caller's changes show in this bean and in whatever the DAO
     * binds next.
     */
    public Integer[] getFromLabel() {
        return fromLabel;
    }

    public String getHealthCode() {
        return healthCode;
    }

    public boolean getIsUpLoadParse() {
        return isUpLoadParse;
    }

    public boolean getIsUpLoadResearch() {
        return isUpLoadResearch;
    }

    public LiverParseFunction getLiverFunction() {
        return liverFunction;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public String getTime() {
        return time;
    }

    public void setBloodLipid(BloodParseLipid bloodLipid) {
        this.bloodLipid = bloodLipid;
    }

    public void setBloodRoutine(BloodParseRoutine bloodRoutine) {
        this.bloodRoutine = bloodRoutine;
    }

    public void setDataUniqueId(String dataUniqueId) {
        this.dataUniqueId = dataUniqueId;
    }

    public void setFromLabel(Integer[] fromLabel) {
        this.fromLabel = fromLabel;
    }

    public void setHealthCode(String healthCode) {
        this.healthCode = healthCode;
    }

    public void setIsUpLoadParse(boolean isUpLoadParse) {
        this.isUpLoadParse = isUpLoadParse;
    }

    public void setIsUpLoadResearch(boolean isUpLoadResearch) {
        this.isUpLoadResearch = isUpLoadResearch;
    }

    public void setLiverFunction(LiverParseFunction liverFunction) {
        this.liverFunction = liverFunction;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(healthCode);
        dest.writeString(dataUniqueId);
        dest.writeString(time);
        dest.writeLong(submitTime);
        // Each flag is written as one byte, 1 or 0, matching the != 0 test when read back.
        dest.writeByte((byte) (isUpLoadResearch ? 1 : 0));
        dest.writeByte((byte) (isUpLoadParse ? 1 : 0));
        dest.writeSerializable(fromLabel);
        dest.writeParcelable(liverFunction, flags);
        dest.writeParcelable(bloodRoutine, flags);
        dest.writeParcelable(bloodLipid, flags);
    }

    /**
     * Pre-fills healthCode from the UserInfoManager singleton and creates empty sub-objects so
     * canOutPut has something to call; fromLabel keeps its 12-slot initializer of nulls and both
     * upload flags start false.
     */
    public MedicalResultBean() {
        healthCode = UserInfoManager.getInstance().getHealthCode();
        liverFunction = new LiverParseFunction();
        bloodLipid = new BloodParseLipid();
        bloodRoutine = new BloodParseRoutine();
        this.isUpLoadResearch = false;
        this.isUpLoadParse = false;
    }

    /**
     * Takes every field as given, including nulls; unlike the default constructor it neither reads
     * the health code from UserInfoManager nor creates empty sub-objects, and the DAO passes null
     * here for any NULL column.
     */
    public MedicalResultBean(String healthCode, String dataUniqueId, String time,
                             long submitTime, boolean isUpLoadResearch, boolean isUpLoadParse,
                             Integer[] fromLabel, LiverParseFunction liverFunction,
                             BloodParseRoutine bloodRoutine, BloodParseLipid bloodLipid) {
        this.healthCode = healthCode;
        this.dataUniqueId = dataUniqueId;
        this.time = time;
        this.submitTime = submitTime;
        this.isUpLoadResearch = isUpLoadResearch;
        this.isUpLoadParse = isUpLoadParse;
        this.fromLabel = fromLabel;
        this.liverFunction = liverFunction;
        this.bloodRoutine = bloodRoutine;
        this.bloodLipid = bloodLipid;
    }
}
