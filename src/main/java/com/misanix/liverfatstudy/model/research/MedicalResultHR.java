/*
 * Research metadata record, registered as a system type named BloodExamination at version 1, that
 * groups one blood test's routine, liver function and lipid sections with a time frame. The static
 * factory builds it from a stored MedicalResultBean by converting each section with that section's
 * own create method. The record time and the time frame are filled from two different bean fields.
 */
package com.misanix.liverfatstudy.model.research;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.TimeFrame;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.model.bean.BloodLipid;
import com.misanix.liverfatstudy.model.bean.BloodRoutine;
import com.misanix.liverfatstudy.model.bean.LiverFunction;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;

/***
 * 自定义血检数据结构
 *
 * */
@HiResearchMetadata(isSystemMeta = true, name = "BloodExamination", version = "1")
public class MedicalResultHR extends HiResearchBaseMetadata {
    /**
     * TimeFrame：代表时间的类对象，对应于时间戳
     */
    private TimeFrame timeFrame;
    /**
     * 血常规
     */
    private BloodRoutine bloodRoutine;

    /***
     * 肝功能
     */
    private LiverFunction liverFunction;

    /**
     * 血脂
     */
    private BloodLipid bloodLipid;

    /**
     * Record time comes from the bean's submit time, while the time frame timestamp comes from
     * parsing the bean's time text with TimeUtils.parseTime. The two can differ. A null bean
     * throws NullPointerException on the first getter.
     */
    public static MedicalResultHR getMedicalResultHR(MedicalResultBean medical) {
        MedicalResultHR medicalResultHR = new MedicalResultHR();
        medicalResultHR.setRecordtime(medical.getSubmitTime());
        medicalResultHR.setLiverFunction(LiverFunction.createLiver(medical.getLiverFunction()));
        medicalResultHR.setBloodLipid(BloodLipid.createLipid(medical.getBloodLipid()));
        medicalResultHR.setBloodRoutine(BloodRoutine.createRoutine(medical.getBloodRoutine()));
        // A new TimeFrame is built on each call, so records never share a time frame instance.
        TimeFrame timeFrame = new TimeFrame();
        timeFrame.setTimestamp(TimeUtils.parseTime(medical.getTime()));
        medicalResultHR.setTimeFrame(timeFrame);
        return medicalResultHR;
    }

    public BloodLipid getBloodLipid() {
        return bloodLipid;
    }

    public BloodRoutine getBloodRoutine() {
        return bloodRoutine;
    }

    public LiverFunction getLiverFunction() {
        return liverFunction;
    }

    public TimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setBloodLipid(BloodLipid bloodLipid) {
        this.bloodLipid = bloodLipid;
    }

    public void setBloodRoutine(BloodRoutine bloodRoutine) {
        this.bloodRoutine = bloodRoutine;
    }

    public void setLiverFunction(LiverFunction liverFunction) {
        this.liverFunction = liverFunction;
    }

    public void setTimeFrame(TimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }
}
