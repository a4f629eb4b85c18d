/*
 * Converts study measurements between local database beans, Parse cloud objects and
 * health-research metadata records. Weight beans flow three ways: into a study record, a
 * risk-level record and a body-composition record for the research platform, and into and out of
 * Parse rows. Algorithm-history, liver-statistics and medical-result beans also round-trip through
 * Parse. Column names always come from the local DAO property names, so the cloud and local
 * schemas share one set of keys. The dedupe helpers keep, per key, the object with the latest
 * server update time, so a downloaded list can be reduced before its entries are converted back
 * into beans.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.common.model.metadata.health.BodyComposition;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.UnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyCompositionIndex;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyFat;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.BodyMuscle;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.FatDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.Impedance;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.ImpedanceDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.LiverFatMeasureResult;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.LiverFatRiskLevel;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.MuscleDetail;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.ElectricalImpedanceUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.BasalMetabolicRateUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.ElectricalImpedanceUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;
import com.parse.ParseObject;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.model.bean.BloodParseLipid;
import com.misanix.liverfatstudy.model.bean.BloodParseRoutine;
import com.misanix.liverfatstudy.model.bean.LiverParseFunction;
import com.misanix.liverfatstudy.model.bean.alg.AlgCompstInfo;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBean;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBeanDao;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBeanDao;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBeanDao;
import com.misanix.liverfatstudy.model.research.LiverFatMeasureData;
import com.misanix.liverfatstudy.util.ConfigHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance fields; every conversion is a static method, so results depend only on the
 * arguments and on the health code read from UserInfoManager.
 */
public class DataParseManager {

    /**
     * Private so the single instance can only come from getInstance.
     */
    private DataParseManager() {
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates INSTANCE, on the first
     * call to getInstance and not when DataParseManager itself loads.
     */
    private static final class SingletonHolder {
        private static final DataParseManager INSTANCE = new DataParseManager();
    }

    /**
     * Every call returns the same instance held by SingletonHolder.
     */
    public static DataParseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Writes the pair only when both key and value are non-empty. When the value is empty, any
     * value already stored under that key on the object is left untouched. This matters for the
     * fill methods that update an existing cloud object.
     */
    public static void putIfNotEmpty(ParseObject parseObject, String key, String value) {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing column name makes the
        // call a no-op.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // An empty value is skipped rather than written as "", so the cloud column stays absent
        // (or keeps its old value) instead of being blanked.
        if (!TextUtils.isEmpty(value)) {
            parseObject.put(key, value);
        }
    }

    /**
     * Builds the study measurement record by copying the weight bean field by field. Only gender,
     * height and weight are transformed: height and weight are wrapped in unit-typed values, and
     * the rest pass through unchanged.
     */
    public static LiverFatMeasureData toLiverFatMeasureData(WeightDataBean dataBean) {
        LiverFatMeasureData ret = new LiverFatMeasureData();

        ret.setRecordtime(dataBean.getStartTime());
        // Unique id is the current user's health code followed directly by the start time with no
        // separator; for example code "H1" and time 1700 give "H1" + 1700 = "H11700". This differs
        // from the "_"-joined DataUniqueId built in toWeightDataBean.
        ret.setUniqueid(UserInfoManager.getInstance().getHealthCode() + dataBean.getStartTime());
        // Group id reuses the unique id, so every record built from the same measurement shares
        // one group.
        ret.setGroupid(ret.getUniqueid());

        ret.setAlgResult(dataBean.getAlgResult());
        ret.setLiverFatCapOrig(dataBean.getLiverFatCapOrig());
        ret.setLiverFatLvlOrig(dataBean.getLiverFatLvlOrig());
        ret.setLiverFatLvlSmth(dataBean.getLiverFatLvlSmth());
        ret.setProposal(dataBean.getProposal());
        // Gender code 0 maps to FEMALE; any other value, such as 1 or 2, maps to MALE.
        if (dataBean.getGender() == 0) {
            ret.setGender(Gender.FEMALE);
        } else {
            ret.setGender(Gender.MALE);
        }

        // The bean's height is wrapped as centimetres, so the stored number must already be in cm.
        LengthUnitValue<LengthUnit> heightLengthUnitValue = new LengthUnitValue<>(dataBean.getHeight(), LengthUnit.CENTIMETER);
        BodyHeight bodyHeight = new BodyHeight.Builder(heightLengthUnitValue).build();
        ret.setHeight(bodyHeight);

        // Weight is wrapped as kilograms; no unit conversion is applied.
        MassUnitValue<MassUnit> weightMassUnitValue = new MassUnitValue<>(dataBean.getWeight(), MassUnit.KILOGRAM);
        BodyWeight bodyWeight = new BodyWeight.Builder(weightMassUnitValue).build();
        ret.setWeight(bodyWeight);

        // Fat rate, visceral-fat value and BMI are copied as raw numbers, without unit wrappers.
        ret.setBfr(dataBean.getBfr());
        ret.setVfl(dataBean.getVfl());
        ret.setBmi(dataBean.getBmi());

        ret.setBirthday(dataBean.getBirthday());

        // Trend, break and blood-report fields pass through unchanged so the research record
        // mirrors the local bean.
        ret.setTrendCode(dataBean.getTrendCode());
        ret.setBreakCode(dataBean.getBreakCode());
        ret.setIsBreakData(dataBean.getIsBreakData());
        ret.setBloodValid(dataBean.getBloodValid());
        ret.setLiverFatCapBC(dataBean.getLiverFatCapBC());
        ret.setLiverFatCapBlood(dataBean.getLiverFatCapBlood());
        ret.setBloodRptRcdTime(dataBean.getBloodRptRcdTime());

        return ret;
    }

    /**
     * Produces only identity fields and a risk level for one measurement. The ids are built
     * exactly as in toLiverFatMeasureData, so both records for the same measurement carry the same
     * unique and group id.
     */
    public static LiverFatMeasureResult toLiverFatMeasureResult(WeightDataBean dataBean) {
        LiverFatMeasureResult ret = new com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.LiverFatMeasureResult();

        ret.setRecordtime(dataBean.getStartTime());
        ret.setUniqueid(UserInfoManager.getInstance().getHealthCode() + dataBean.getStartTime());
        ret.setGroupid(ret.getUniqueid());

        // NORMAL is the fallback for every level index that the switch below does not name.
        LiverFatRiskLevel riskLevel = LiverFatRiskLevel.NORMAL;
        // The smoothed liver-fat level is turned into a level index by UserInfoManager; only that
        // index decides the risk level.
        int liverFatLvlAdjust = UserInfoManager.getInstance().getLevelIndex(dataBean.getLiverFatLvlSmth());
        // Index 2 gives LOW and index 3 gives MEDIUM_HIGH; any other index, for example 1 or 4,
        // keeps NORMAL.
        switch (liverFatLvlAdjust) {
            case 2:
                riskLevel = LiverFatRiskLevel.LOW;
                break;
            case 3:
                riskLevel = LiverFatRiskLevel.MEDIUM_HIGH;
                break;
            default:
                break;
        }
        ret.setRiskLevel(riskLevel);

        return ret;
    }

    /**
     * Returns null when the bean has no body-composition JSON, so callers must handle a null
     * result. Otherwise it fills the main index, the muscle detail and the fat detail from the
     * parsed JSON. Impedance detail is added only when the impedance JSON holds exactly twelve
     * numbers.
     */
    public static BodyComposition toBodyComposition(WeightDataBean dataBean) {
        // Null and "" are both treated as "no body composition data" and logged.
        if (TextUtils.isEmpty(dataBean.getBodyCompst())) {
            LogUtils.i("DataParseManager", "没有体成分数据");
            return null;
        }

        // The JSON is parsed once and the same AlgCompstInfo is shared by the three builders
        // below. Those builders read it without a null check, so the string must parse to an
        // object.
        AlgCompstInfo algCompstInfo = ConfigHolder.getInstance().fromJson(dataBean.getBodyCompst(), AlgCompstInfo.class);

        BodyComposition result = new BodyComposition();
        result.setRecordtime(dataBean.getStartTime());
        // Same id scheme as the other research records, so the body composition joins the same
        // group as the measurement.
        result.setUniqueid(UserInfoManager.getInstance().getHealthCode() + dataBean.getStartTime());
        result.setGroupid(result.getUniqueid());

        // The three builders are independent; their order does not matter, and each sets a
        // separate part of the result.
        BodyCompositionIndex bodyCompositionIndex = buildBodyCompositionIndex(dataBean, algCompstInfo);
        result.setBodyComposition(bodyCompositionIndex);

        MuscleDetail muscleDetail = buildMuscleDetail(algCompstInfo);
        result.setMuscleDetailComposition(muscleDetail);

        FatDetail fatDetail = buildFatDetail(algCompstInfo);
        result.setFatDetailComposition(fatDetail);

        // Impedance is optional: when it is missing, empty, unparseable as a list or the wrong
        // length, the result is returned without impedance data.
        String impedance = dataBean.getImpedance();
        if (!TextUtils.isEmpty(impedance)) {
            // A Gson TypeToken subclass keeps the generic List<Double> type at runtime, so the
            // elements are read as Doubles.
            Type type = new TypeToken<List<Double>>() {}.getType();
            List<Double> list = ConfigHolder.getInstance().fromJson(impedance, type);
            // An empty list skips the builder entirely; a non-empty list of the wrong size reaches
            // the builder and comes back null.
            if (list != null && !list.isEmpty()) {
                // 阻抗
                ImpedanceDetail impedanceDetail = buildImpedanceDetail(list);
                // A null detail means the list did not have exactly twelve values, so the
                // impedance field is left unset rather than set to null.
                if (impedanceDetail != null) {
                    result.setImpedanceData(impedanceDetail);
                }
            }
        }

        return result;
    }

    /**
     * Mixes two sources: weight, fat rate and BMI come from the bean, while every other field
     * comes from the algorithm output, wrapped with its unit where the target type needs one.
     */
    private static BodyCompositionIndex buildBodyCompositionIndex(WeightDataBean dataBean, AlgCompstInfo algCompstInfo) {
        BodyCompositionIndex ret = new BodyCompositionIndex();
        // The algorithm gives the water value as a fraction and it is stored as a percentage; for
        // example 0.55 * 100 = 55 with unit "%".
        ret.setWaterRate(new UnitValue<>(algCompstInfo.getTWR() * 100, "%"));
        ret.setNonFatContent(new MassUnitValue<>(algCompstInfo.getFFM(), MassUnit.KILOGRAM));
        ret.setMuscles(new MassUnitValue<>(algCompstInfo.getMW(), MassUnit.KILOGRAM));
        ret.setBoneMineralContent(new MassUnitValue<>(algCompstInfo.getIS(), MassUnit.KILOGRAM));
        ret.setProtein(new MassUnitValue<>(algCompstInfo.getOR(), MassUnit.KILOGRAM));

        // These three values are read from the bean rather than the algorithm JSON, so they match
        // what toWeightDataPB uploads for the same measurement.
        ret.setWeight(dataBean.getWeight());
        ret.setFatRate(dataBean.getBfr());
        ret.setBMI(dataBean.getBmi());

        // Basal metabolic rate is tagged in kcal per day.
        ret.setBasalMetabolicRate(new UnitValue<>(algCompstInfo.getCAL(), BasalMetabolicRateUnit.K_CAL_DAY));
        // Both values are boxed explicitly because the setters take Double objects.
        ret.setWaistHipRate(new Double(algCompstInfo.getWHR()));
        ret.setBodyScore(new Double(algCompstInfo.getSCORE()));
        ret.setBodyAge(algCompstInfo.getBODYAGE());
        ret.setBodyType(algCompstInfo.getBODYTYPE());
        ret.setBodyShape(algCompstInfo.getBODYSHAPE());
        ret.setMuscleBalance(algCompstInfo.getMB());
        ret.setFatBalance(algCompstInfo.getFB());
        ret.setSkeletalMuscleMass(new MassUnitValue<>(algCompstInfo.getSMM(), MassUnit.KILOGRAM));


        return ret;
    }

    /**
     * Builds per-segment muscle mass: the limb index first, then five kilogram values in a fixed
     * order of right thigh, left thigh, right upper arm, left upper arm and torso.
     */
    private static MuscleDetail buildMuscleDetail(AlgCompstInfo algCompstInfo) {
        MuscleDetail ret = new MuscleDetail();
        ret.setLimbsSkeletalMuscleIndex(algCompstInfo.getRASM());

        MassUnit massUnit = MassUnit.KILOGRAM;
        // Capacity 5 matches the five body segments added below.
        List<BodyMuscle> bodyMuscleList = new ArrayList<>(5);
        bodyMuscleList.add(new BodyMuscle(new MassUnitValue<MassUnit>(algCompstInfo.getRFMM(), massUnit),
            BodyLocation.RIGHT_THIGH));
        bodyMuscleList.add(new BodyMuscle(new MassUnitValue<MassUnit>(algCompstInfo.getLFMM(), massUnit),
            BodyLocation.LEFT_THIGH));
        bodyMuscleList.add(new BodyMuscle(new MassUnitValue<MassUnit>(algCompstInfo.getRHMM(), massUnit),
            BodyLocation.RIGHT_UPPER_ARM));
        bodyMuscleList.add(new BodyMuscle(new MassUnitValue<MassUnit>(algCompstInfo.getLHMM(), massUnit),
            BodyLocation.LEFT_UPPER_ARM));
        bodyMuscleList.add(new BodyMuscle(new MassUnitValue<MassUnit>(algCompstInfo.getTMM(), massUnit),
            BodyLocation.TORSO));

        ret.setBodyMuscle(bodyMuscleList);

        return ret;
    }

    /**
     * Builds fat detail: a visceral fat mass in kg and its level, then five segment entries in the
     * same location order as buildMuscleDetail.
     */
    private static FatDetail buildFatDetail(AlgCompstInfo algCompstInfo) {
        FatDetail ret = new FatDetail();
        ret.setVisceralFat(new MassUnitValue<>(algCompstInfo.getVF(), MassUnit.KILOGRAM));
        ret.setVisceralFatLevel(algCompstInfo.getVFL());

        MassUnit massUnit = MassUnit.KILOGRAM;
        List<BodyFat> bodyFatList = new ArrayList<>(5);
        // Each BodyFat takes a segment mass in kg, a second value from the matching getter in the
        // same location, and the body location.
        bodyFatList.add(new BodyFat(new MassUnitValue<MassUnit>(algCompstInfo.getRFFM(), massUnit),
            algCompstInfo.getRFFAP(),
            BodyLocation.RIGHT_THIGH));
        bodyFatList.add(new BodyFat(new MassUnitValue<MassUnit>(algCompstInfo.getLFFM(), massUnit),
            algCompstInfo.getLFFAP(),
            BodyLocation.LEFT_THIGH));
        bodyFatList.add(new BodyFat(new MassUnitValue<MassUnit>(algCompstInfo.getRHFM(), massUnit),
            algCompstInfo.getRHFAP(),
            BodyLocation.RIGHT_UPPER_ARM));
        bodyFatList.add(new BodyFat(new MassUnitValue<MassUnit>(algCompstInfo.getLHFM(), massUnit),
            algCompstInfo.getLHFAP(),
            BodyLocation.LEFT_UPPER_ARM));
        bodyFatList.add(new BodyFat(new MassUnitValue<MassUnit>(algCompstInfo.getTFM(), massUnit),
            algCompstInfo.getTFAP(),
            BodyLocation.TORSO));

        ret.setFat(bodyFatList);

        return ret;
    }

    /**
     * Maps a twelve-value impedance list, in ohms, onto electrode pairs. Values 0 to 5 are the
     * 50kHZ readings and values 6 to 11 the 250kHZ readings. Both halves use the same six pairs in
     * the same order: left wrist–right wrist, left wrist–left thigh, left wrist–right thigh, right
     * wrist–left thigh, right wrist–right thigh and left thigh–right thigh. So index i and i + 6
     * share a pair; for example index 2 and index 8 are both left wrist–right thigh.
     */
    private static ImpedanceDetail buildImpedanceDetail(List<Double> impedanceList) {

        // Any other length, such as 11 or 13, is logged and returns null; the fixed positions
        // below depend on exactly twelve entries.
        if (12 != impedanceList.size()) {
            LogUtils.i("DataParseManager", "阻抗数量不是12");
            return null;
        }

        ImpedanceDetail impedanceDetail = new ImpedanceDetail();
        // The output list keeps the input order, so output position i holds input value i.
        List<Impedance> list = new ArrayList<>(impedanceList.size());

        // First half: six readings at 50kHZ.
        Impedance impedance1 = new Impedance();
        impedance1.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(0), ElectricalImpedanceUnit.OMEGA));
        impedance1.setBodyPositionA(BodyLocation.LEFT_WRIST);
        impedance1.setBodyPositionB(BodyLocation.RIGHT_WRIST);
        impedance1.setFrequencyOfCurrent("50kHZ");
        list.add(impedance1);

        Impedance impedance2 = new Impedance();
        impedance2.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(1), ElectricalImpedanceUnit.OMEGA));
        impedance2.setBodyPositionA(BodyLocation.LEFT_WRIST);
        impedance2.setBodyPositionB(BodyLocation.LEFT_THIGH);
        impedance2.setFrequencyOfCurrent("50kHZ");
        list.add(impedance2);

        Impedance impedance3 = new Impedance();
        impedance3.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(2), ElectricalImpedanceUnit.OMEGA));
        impedance3.setBodyPositionA(BodyLocation.LEFT_WRIST);
        impedance3.setBodyPositionB(BodyLocation.RIGHT_THIGH);
        impedance3.setFrequencyOfCurrent("50kHZ");
        list.add(impedance3);

        Impedance impedance4 = new Impedance();
        impedance4.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(3), ElectricalImpedanceUnit.OMEGA));
        impedance4.setBodyPositionA(BodyLocation.RIGHT_WRIST);
        impedance4.setBodyPositionB(BodyLocation.LEFT_THIGH);
        impedance4.setFrequencyOfCurrent("50kHZ");
        list.add(impedance4);

        Impedance impedance5 = new Impedance();
        impedance5.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(4), ElectricalImpedanceUnit.OMEGA));
        impedance5.setBodyPositionA(BodyLocation.RIGHT_WRIST);
        impedance5.setBodyPositionB(BodyLocation.RIGHT_THIGH);
        impedance5.setFrequencyOfCurrent("50kHZ");
        list.add(impedance5);

        Impedance impedance6 = new Impedance();
        impedance6.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(5), ElectricalImpedanceUnit.OMEGA));
        impedance6.setBodyPositionA(BodyLocation.LEFT_THIGH);
        impedance6.setBodyPositionB(BodyLocation.RIGHT_THIGH);
        impedance6.setFrequencyOfCurrent("50kHZ");
        list.add(impedance6);

        // Second half: the same six pairs repeated at 250kHZ, starting again with left wrist–right
        // wrist.
        Impedance impedance7 = new Impedance();
        impedance7.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(6), ElectricalImpedanceUnit.OMEGA));
        impedance7.setBodyPositionA(BodyLocation.LEFT_WRIST);
        impedance7.setBodyPositionB(BodyLocation.RIGHT_WRIST);
        impedance7.setFrequencyOfCurrent("250kHZ");
        list.add(impedance7);

        Impedance impedance8 = new Impedance();
        impedance8.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(7), ElectricalImpedanceUnit.OMEGA));
        impedance8.setBodyPositionA(BodyLocation.LEFT_WRIST);
        impedance8.setBodyPositionB(BodyLocation.LEFT_THIGH);
        impedance8.setFrequencyOfCurrent("250kHZ");
        list.add(impedance8);

        Impedance impedance9 = new Impedance();
        impedance9.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(8), ElectricalImpedanceUnit.OMEGA));
        impedance9.setBodyPositionA(BodyLocation.LEFT_WRIST);
        impedance9.setBodyPositionB(BodyLocation.RIGHT_THIGH);
        impedance9.setFrequencyOfCurrent("250kHZ");
        list.add(impedance9);

        Impedance impedance10 = new Impedance();
        impedance10.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(9), ElectricalImpedanceUnit.OMEGA));
        impedance10.setBodyPositionA(BodyLocation.RIGHT_WRIST);
        impedance10.setBodyPositionB(BodyLocation.LEFT_THIGH);
        impedance10.setFrequencyOfCurrent("250kHZ");
        list.add(impedance10);

        Impedance impedance11 = new Impedance();
        impedance11.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(10), ElectricalImpedanceUnit.OMEGA));
        impedance11.setBodyPositionA(BodyLocation.RIGHT_WRIST);
        impedance11.setBodyPositionB(BodyLocation.RIGHT_THIGH);
        impedance11.setFrequencyOfCurrent("250kHZ");
        list.add(impedance11);

        Impedance impedance12 = new Impedance();
        impedance12.setElectricalImpedance(new ElectricalImpedanceUnitValue(impedanceList.get(11), ElectricalImpedanceUnit.OMEGA));
        impedance12.setBodyPositionA(BodyLocation.LEFT_THIGH);
        impedance12.setBodyPositionB(BodyLocation.RIGHT_THIGH);
        impedance12.setFrequencyOfCurrent("250kHZ");
        list.add(impedance12);

        // All twelve entries are attached at once after the list is complete.
        impedanceDetail.setImpedance(list);

        return impedanceDetail;
    }

    /**
     * Creates a new "WEIGHT_DATA_BEAN" cloud object from a weight bean. Only health code and
     * device name are skipped when empty; every numeric field is always written, zeros included.
     * toWeightDataBean reads the same keys back.
     */
    public static ParseObject toWeightDataPB(WeightDataBean dataBean) {
        ParseObject ret = new ParseObject("WEIGHT_DATA_BEAN");

        // String columns go through putIfNotEmpty, so a missing health code or device name leaves
        // that column absent.
        putIfNotEmpty(ret, WeightDataBeanDao.Properties.HealthCode.name, dataBean.getHealthCode());
        // Numbers are boxed explicitly with their Java type: time as Long, measurements as Double,
        // and codes, height and birthday as Integer.
        ret.put(WeightDataBeanDao.Properties.StartTime.name, new Long(dataBean.getStartTime()));
        putIfNotEmpty(ret, WeightDataBeanDao.Properties.DeviceName.name, dataBean.getDeviceName());
        ret.put(WeightDataBeanDao.Properties.Weight.name, new Double(dataBean.getWeight()));
        ret.put(WeightDataBeanDao.Properties.AlgResult.name, new Integer(dataBean.getAlgResult()));
        ret.put(WeightDataBeanDao.Properties.LiverFatLvlOrig.name, new Double(dataBean.getLiverFatLvlOrig()));
        ret.put(WeightDataBeanDao.Properties.LiverFatLvlSmth.name, new Double(dataBean.getLiverFatLvlSmth()));
        ret.put(WeightDataBeanDao.Properties.Bfr.name, new Double(dataBean.getBfr()));
        ret.put(WeightDataBeanDao.Properties.Vfl.name, new Double(dataBean.getVfl()));
        ret.put(WeightDataBeanDao.Properties.Bmi.name, new Double(dataBean.getBmi()));
        ret.put(WeightDataBeanDao.Properties.Height.name, new Integer(dataBean.getHeight()));
        ret.put(WeightDataBeanDao.Properties.Birthday.name, new Integer(dataBean.getBirthday()));
        ret.put(WeightDataBeanDao.Properties.Gender.name, new Integer(dataBean.getGender()));

        // Trend code and blood-valid are passed without explicit boxing and are autoboxed by put;
        // toWeightDataBean reads them back as ints.
        ret.put(WeightDataBeanDao.Properties.TrendCode.name, dataBean.getTrendCode());
        ret.put(WeightDataBeanDao.Properties.Proposal.name, new Integer(dataBean.getProposal()));
        ret.put(WeightDataBeanDao.Properties.IsBreakData.name, new Integer(dataBean.getIsBreakData()));
        ret.put(WeightDataBeanDao.Properties.BreakCode.name, new Integer(dataBean.getBreakCode()));
        ret.put(WeightDataBeanDao.Properties.BloodValid.name, dataBean.getBloodValid());
        // The two capacity values are stored as Float; on the way back they are read with
        // getDouble and narrowed again with floatValue.
        ret.put(WeightDataBeanDao.Properties.LiverFatCapBC.name, new Float(dataBean.getLiverFatCapBC()));
        ret.put(WeightDataBeanDao.Properties.LiverFatCapBlood.name, new Float(dataBean.getLiverFatCapBlood()));
        ret.put(WeightDataBeanDao.Properties.BloodRptRcdTime.name, new Long(dataBean.getBloodRptRcdTime()));

        return ret;
    }

    /**
     * Rebuilds a local weight bean from a cloud object using the keys written by toWeightDataPB,
     * then marks it as already uploaded so it is not sent again.
     */
    public static WeightDataBean toWeightDataBean(ParseObject data) {
        WeightDataBean weightDataBean = new WeightDataBean();
        weightDataBean.setHealthCode(data.getString(WeightDataBeanDao.Properties.HealthCode.name));
        weightDataBean.setStartTime(data.getLong(WeightDataBeanDao.Properties.StartTime.name));
        // Local unique id is health code, "_" and start time; for example "H1" and 1700 give
        // "H1_1700".
        weightDataBean.setDataUniqueId(weightDataBean.getHealthCode() + "_" + weightDataBean.getStartTime());

        weightDataBean.setDeviceName(data.getString(WeightDataBeanDao.Properties.DeviceName.name));
        weightDataBean.setAlgResult(data.getInt(WeightDataBeanDao.Properties.AlgResult.name));
        weightDataBean.setLiverFatLvlSmth(data.getDouble(WeightDataBeanDao.Properties.LiverFatLvlSmth.name));
        weightDataBean.setLiverFatLvlOrig(data.getDouble(WeightDataBeanDao.Properties.LiverFatLvlOrig.name));
        weightDataBean.setBfr(data.getDouble(WeightDataBeanDao.Properties.Bfr.name));
        weightDataBean.setVfl(data.getDouble(WeightDataBeanDao.Properties.Vfl.name));
        weightDataBean.setBmi(data.getDouble(WeightDataBeanDao.Properties.Bmi.name));
        weightDataBean.setWeight(data.getDouble(WeightDataBeanDao.Properties.Weight.name));
        weightDataBean.setHeight(data.getInt(WeightDataBeanDao.Properties.Height.name));
        weightDataBean.setBirthday(data.getInt(WeightDataBeanDao.Properties.Birthday.name));
        weightDataBean.setGender(data.getInt(WeightDataBeanDao.Properties.Gender.name));
        weightDataBean.setTrendCode(data.getInt(WeightDataBeanDao.Properties.TrendCode.name));
        weightDataBean.setProposal(data.getInt(WeightDataBeanDao.Properties.Proposal.name));
        weightDataBean.setIsBreakData(data.getInt(WeightDataBeanDao.Properties.IsBreakData.name));
        weightDataBean.setBreakCode(data.getInt(WeightDataBeanDao.Properties.BreakCode.name));
        weightDataBean.setBloodValid(data.getInt(WeightDataBeanDao.Properties.BloodValid.name));
        // The value comes back as a double and is narrowed to float to match the bean's field
        // type.
        weightDataBean.setLiverFatCapBC(new Double(data.getDouble(WeightDataBeanDao.Properties.LiverFatCapBC.name)).floatValue());
        weightDataBean.setLiverFatCapBlood(new Double(data.getDouble(WeightDataBeanDao.Properties.LiverFatCapBlood.name)).floatValue());
        weightDataBean.setBloodRptRcdTime(data.getLong(WeightDataBeanDao.Properties.BloodRptRcdTime.name));
        // Called last, after every field is set, to flag the bean as already present in the cloud.
        weightDataBean.setUploadFinish();

        return weightDataBean;
    }

    /**
     * Rebuilds an algorithm-history bean from its cloud object, logging the object before and the
     * bean after conversion as JSON.
     */
    public static AlgHistoryBean toAlgHistoryBean(ParseObject data) {
        // ConfigHolder's JSON output is used only for debug logging here.
        LogUtils.d("DataParseManager","getAlgHistoryBean " + ConfigHolder.getInstance().toJson(data));
        AlgHistoryBean bean = new AlgHistoryBean();
        bean.setDay(data.getString(AlgHistoryBeanDao.Properties.Day.name));
        bean.setHealthCode(data.getString(AlgHistoryBeanDao.Properties.HealthCode.name));
        bean.setIndex(data.getInt(AlgHistoryBeanDao.Properties.Index.name));
        // Local unique id is health code, "_" and the history index; for example "H1" and index 7
        // give "H1_7".
        bean.setDataUniqueId(bean.getHealthCode() + "_" + bean.getIndex());
        bean.setImpedance(data.getString(AlgHistoryBeanDao.Properties.Impedance.name));
        bean.setWeight(data.getDouble(AlgHistoryBeanDao.Properties.Weight.name));
        bean.setLiverFatLevel(data.getDouble(AlgHistoryBeanDao.Properties.LiverFatLevel.name));
        bean.setIsActive(data.getInt(AlgHistoryBeanDao.Properties.IsActive.name));
        bean.setCheckCode(data.getInt(AlgHistoryBeanDao.Properties.CheckCode.name));
        bean.setBreakCode(data.getInt(AlgHistoryBeanDao.Properties.BreakCode.name));

        // IsUpload is set to 1 because the bean is built from its cloud copy; fillAlgHistoryPB
        // does not write this field.
        bean.setIsUpload(1);
        bean.setBloodValid(data.getInt(AlgHistoryBeanDao.Properties.BloodValid.name));
        bean.setBloodRptRcdTime(data.getLong(AlgHistoryBeanDao.Properties.BloodRptRcdTime.name));
        LogUtils.d("DataParseManager","getAlgHistoryBean " + ConfigHolder.getInstance().toJson(bean));
        return bean;
    }

    /**
     * Writes an algorithm-history bean into a cloud object. Passing null creates a new
     * "ALG_HISTORY_BEAN" object, while passing an existing one updates it in place and returns
     * that same object.
     */
    public static ParseObject fillAlgHistoryPB(ParseObject ret, AlgHistoryBean bean) {
        // Null is the only case that creates a new object; a non-null argument is always reused.
        if (ret == null) {
            ret = new ParseObject("ALG_HISTORY_BEAN");
        }

        // With an existing object, an empty day, health code or impedance string keeps the old
        // stored value instead of clearing it.
        putIfNotEmpty(ret, AlgHistoryBeanDao.Properties.Day.name, bean.getDay());
        putIfNotEmpty(ret, AlgHistoryBeanDao.Properties.HealthCode.name, bean.getHealthCode());
        putIfNotEmpty(ret, AlgHistoryBeanDao.Properties.Impedance.name, bean.getImpedance());
        ret.put(AlgHistoryBeanDao.Properties.Index.name, new Integer(bean.getIndex()));
        ret.put(AlgHistoryBeanDao.Properties.Weight.name, new Double(bean.getWeight()));
        ret.put(AlgHistoryBeanDao.Properties.LiverFatLevel.name, new Double(bean.getLiverFatLevel()));
        ret.put(AlgHistoryBeanDao.Properties.IsActive.name, new Integer(bean.getIsActive()));
        ret.put(AlgHistoryBeanDao.Properties.CheckCode.name, new Integer(bean.getCheckCode()));
        ret.put(AlgHistoryBeanDao.Properties.BreakCode.name, new Integer(bean.getBreakCode()));
        ret.put(AlgHistoryBeanDao.Properties.BloodValid.name, new Integer(bean.getBloodValid()));
        ret.put(AlgHistoryBeanDao.Properties.BloodRptRcdTime.name, new Long(bean.getBloodRptRcdTime()));

        return ret;
    }

    // Keeps the most recently updated object per day
    public static Map<String, ParseObject> mapLiverStatisticsByDay(List<ParseObject> statisticsBeans) {
        // On a tie in update time the object seen first is kept, because before() is strict; for
        // example two rows for day "D" with equal update times leave the earlier list entry in the
        // map.
        Map<String, ParseObject> mapStatistics = new HashMap<>(statisticsBeans.size());
        for (ParseObject data : statisticsBeans) {
            // A row without a Day column gives a null key, which HashMap accepts as one more
            // group.
            String key = data.getString(LiverStatisticsBeanDao.Properties.Day.name);
            if(mapStatistics.containsKey(key)) {
                LogUtils.i("DataParseManager", "有重复统计数据，day:"
                    + data.getString(LiverStatisticsBeanDao.Properties.Day.name));
                ParseObject existed = mapStatistics.get(key);
                // Only a strictly later server update time replaces the stored object.
                if (existed.getUpdatedAt().before(data.getUpdatedAt())) {
                    mapStatistics.put(key, data);
                }
            } else {
                mapStatistics.put(key, data);
            }
        }
        return mapStatistics;
    }

    // Keeps the most recently updated object per submit time
    public static Map<Long, ParseObject> mapMedicalResultBySubmitTime(List<ParseObject> medicalResultBeans) {
        // Same rule as mapLiverStatisticsByDay, keyed by submit time; ties keep the first object
        // seen.
        Map<Long, ParseObject> mapMedicalResult = new HashMap<>(medicalResultBeans.size());
        for (ParseObject data : medicalResultBeans) {
            // The submit time is autoboxed to a Long key for the map.
            long key = data.getLong(MedicalResultBeanDao.Properties.SubmitTime.name);
            if(mapMedicalResult.containsKey(key)) {
                LogUtils.i("DataParseManager", "有重复体检数据，submitTime:"
                    + key);
                ParseObject existed = mapMedicalResult.get(key);
                // Only a strictly later update time replaces the kept object.
                if (existed.getUpdatedAt().before(data.getUpdatedAt())) {
                    mapMedicalResult.put(key, data);
                }
            } else {
                mapMedicalResult.put(key, data);
            }
        }
        return mapMedicalResult;
    }

    /**
     * Creates a new "LIVER_STATISTICS_BEAN" object and fills it through fillLiverStatisticsPB, so
     * new and updated objects get the same columns.
     */
    public static ParseObject toLiverStatisticsPB(LiverStatisticsBean dataBean) {
        LogUtils.d("DataParseManager","getLiverStatisticsPB bean:" + ConfigHolder.getInstance().toJson(dataBean));
        ParseObject ret = new ParseObject("LIVER_STATISTICS_BEAN");
        // The same fill method also updates objects already fetched from the cloud.
        fillLiverStatisticsPB(ret, dataBean);
        LogUtils.d("DataParseManager","getLiverStatisticsPB ret:" + ConfigHolder.getInstance().toJson(dataBean));
        return ret;
    }

    /**
     * Writes daily statistics into the given object. Numbers are always written; day and health
     * code are written only when non-empty.
     */
    public static void fillLiverStatisticsPB(ParseObject ret, LiverStatisticsBean dataBean) {
        // An empty day or health code keeps any value the object already holds.
        putIfNotEmpty(ret, LiverStatisticsBeanDao.Properties.Day.name, dataBean.getDay());
        putIfNotEmpty(ret, LiverStatisticsBeanDao.Properties.HealthCode.name, dataBean.getHealthCode());

        // The level is boxed as Double and the counts and blood-valid as Integer, matching the
        // getDouble and getInt reads in toLiverStatisticsBean.
        ret.put(LiverStatisticsBeanDao.Properties.LiverFatLevel.name, new Double(dataBean.getLiverFatLevel()));
        ret.put(LiverStatisticsBeanDao.Properties.MeasureCount.name, new Integer(dataBean.getMeasureCount()));
        ret.put(LiverStatisticsBeanDao.Properties.ValidCount.name, new Integer(dataBean.getValidCount()));
        ret.put(LiverStatisticsBeanDao.Properties.AlgCount.name, new Integer(dataBean.getAlgCount()));
        ret.put(LiverStatisticsBeanDao.Properties.BloodValid.name, new Integer(dataBean.getBloodValid()));
    }

    /**
     * Rebuilds a daily statistics bean from a cloud object, reading the columns written by
     * fillLiverStatisticsPB.
     */
    public static LiverStatisticsBean toLiverStatisticsBean(ParseObject data) {
        LiverStatisticsBean bean = new LiverStatisticsBean();
        bean.setDay(data.getString(LiverStatisticsBeanDao.Properties.Day.name));
        bean.setHealthCode(data.getString(LiverStatisticsBeanDao.Properties.HealthCode.name));
        // Local unique id is health code, "_" and day, one per user per day.
        bean.setDataUniqueId(bean.getHealthCode() + "_" + bean.getDay());

        bean.setLiverFatLevel(data.getDouble(LiverStatisticsBeanDao.Properties.LiverFatLevel.name));
        bean.setMeasureCount(data.getInt(LiverStatisticsBeanDao.Properties.MeasureCount.name));
        bean.setValidCount(data.getInt(LiverStatisticsBeanDao.Properties.ValidCount.name));
        bean.setAlgCount(data.getInt(LiverStatisticsBeanDao.Properties.AlgCount.name));
        bean.setBloodValid(data.getInt(LiverStatisticsBeanDao.Properties.BloodValid.name));
        // IsUpload is set to 1 because the bean comes from the cloud copy.
        bean.setIsUpload(1);

        return bean;
    }

    // Keeps the most recently updated object per index, returned in index order
    public static List<ParseObject> removeDuplicateAlgHistory(List<ParseObject> algHistoryBeans) {
        // Collects one object per index, keeping the one with the later update time; ties keep the
        // first seen. The result is then rebuilt in ascending index order.
        Map<Integer,ParseObject> cache = new HashMap<>(algHistoryBeans.size());
        // Starts at 0 and only rises, so the final loop always runs from 0 up to the largest index
        // found, and at least over index 0.
        int max = 0;
        for (ParseObject data : algHistoryBeans) {
            LogUtils.d("DataParseManager", "filterAlgHistoryPB " + ConfigHolder.getInstance().toJson(data));
            int index = data.getInt(AlgHistoryBeanDao.Properties.Index.name);
            // Tracks the largest index so the ordered pass below knows where to stop.
            if (max < index) {
                max = index;
            }
            if (cache.containsKey(index)) {
                ParseObject existed = cache.get(index);
                LogUtils.i("DataParseManager", "有重复历史数据，index:" + index + ", old" + existed.getUpdatedAt() +
                    ", new:" + data);
                // A strictly later update time replaces the cached object.
                if (existed.getUpdatedAt().before(data.getUpdatedAt())) {
                    cache.put(index, data);
                }
            } else {
                cache.put(index, data);
            }
        }
        // The values collection is used only to size the result list.
        Collection<ParseObject> values = cache.values();
        List<ParseObject> ret = new ArrayList<>(values.size());
        // Walks every index from 0 to max and skips gaps; for example indexes 3, 1 and 3 give max
        // 3 and the result [object 1, newest object 3]. An index below 0 is never reached by this
        // loop, so such entries are not returned.
        for (int i = 0; i <= max; ++i) {
            if (cache.containsKey(i)) {
                ret.add(cache.get(i));
            }
        }
        return ret;
    }

    // Keeps the most recently updated object per start time
    public static List<ParseObject> removeDuplicateWeightData(List<ParseObject> weightDataBeans) {
        // Keeps one object per start time, the one with the later update time; ties keep the first
        // seen.
        Map<Long, ParseObject> cache = new HashMap<>(weightDataBeans.size());
        for (ParseObject data : weightDataBeans) {
            long startTime = data.getLong(WeightDataBeanDao.Properties.StartTime.name);
            if(cache.containsKey(startTime)) {
                LogUtils.i("DataParseManager", "有重复体重测量数据，time:" + startTime);
                ParseObject existed = cache.get(startTime);
                if (existed.getUpdatedAt().before(data.getUpdatedAt())) {
                    cache.put(startTime, data);
                }
            } else {
                cache.put(startTime, data);
            }
        }

        // The result follows HashMap iteration order, not start-time order, so callers that need
        // time order must sort it themselves.
        Collection<ParseObject> values = cache.values();
        List<ParseObject> ret = new ArrayList<>(values.size());
        ret.addAll(values);
        return ret;
    }

    /**
     * Creates a new "MEDICAL_RESULT_BEAN" object and fills it through fillMedicalResultPB.
     */
    public static ParseObject toMedicalResultPB(MedicalResultBean dataBean) {
        LogUtils.d("DataParseManager","getMedicalResultPB bean:" + ConfigHolder.getInstance().toJson(dataBean));
        ParseObject ret = new ParseObject("MEDICAL_RESULT_BEAN");
        fillMedicalResultPB(ret, dataBean);
        LogUtils.d("DataParseManager","getMedicalResultPB ret:" + ConfigHolder.getInstance().toJson(dataBean));
        return ret;
    }

    /**
     * A submit time of 0 is not written, so an existing object keeps its stored submit time and a
     * new object has none.
     */
    public static void fillMedicalResultPB(ParseObject ret, MedicalResultBean dataBean) {
        if(!TextUtils.isEmpty(MedicalResultBeanDao.Properties.SubmitTime.name)
                && dataBean.getSubmitTime() != 0) {
            ret.put(MedicalResultBeanDao.Properties.SubmitTime.name, dataBean.getSubmitTime());
        }
        putIfNotEmpty(ret, MedicalResultBeanDao.Properties.HealthCode.name, dataBean.getHealthCode());

        // The three nested reports are stored as JSON strings; toMedicalResultBean parses each one
        // back into its own type.
        ret.put(MedicalResultBeanDao.Properties.LiverFunction.name, ConfigHolder.getInstance().toJson(dataBean.getLiverFunction()));
        ret.put(MedicalResultBeanDao.Properties.BloodLipid.name, ConfigHolder.getInstance().toJson(dataBean.getBloodLipid()));
        ret.put(MedicalResultBeanDao.Properties.BloodRoutine.name, ConfigHolder.getInstance().toJson(dataBean.getBloodRoutine()));

        // A null time is stored as "" so the column always holds a string.
        ret.put(MedicalResultBeanDao.Properties.Time.name,
                dataBean.getTime() == null ? "": dataBean.getTime());

        // The research-upload flag is boxed as Boolean and read back with getBoolean.
        ret.put(MedicalResultBeanDao.Properties.IsUpLoadResearch.name, new Boolean(dataBean.getIsUpLoadResearch()));
    }


    /**
     * Rebuilds a medical result from a cloud object: the identity fields first, then the three
     * JSON report columns parsed into their bean types.
     */
    public static MedicalResultBean toMedicalResultBean(ParseObject data) {
        MedicalResultBean bean = new MedicalResultBean();
        bean.setHealthCode(data.getString(MedicalResultBeanDao.Properties.HealthCode.name));
        bean.setSubmitTime(data.getLong(MedicalResultBeanDao.Properties.SubmitTime.name));
        // Local unique id is health code, "_" and submit time; for example "H1" and 1700 give
        // "H1_1700".
        bean.setDataUniqueId(bean.getHealthCode() + "_" + bean.getSubmitTime());

        // IsUpLoadParse is set to true because the bean is built from its cloud copy, while the
        // research flag is taken from the stored column.
        bean.setIsUpLoadParse(true);
        bean.setIsUpLoadResearch(data.getBoolean(MedicalResultBeanDao.Properties.IsUpLoadResearch.name));

        bean.setTime(data.getString(MedicalResultBeanDao.Properties.Time.name));

        // Each report column is read as a string and parsed with a TypeToken for its own class;
        // this mirrors the toJson calls in fillMedicalResultPB.
        Type type = new TypeToken<LiverParseFunction>() {}.getType();
        LiverParseFunction liverParseFunction = ConfigHolder.getInstance().fromJson(
                data.getString(MedicalResultBeanDao.Properties.LiverFunction.name), type);
        bean.setLiverFunction(liverParseFunction);

        Type bloodLipidType = new TypeToken<BloodParseLipid>() {}.getType();
        BloodParseLipid bloodParseLipid = ConfigHolder.getInstance().fromJson(
                data.getString(MedicalResultBeanDao.Properties.BloodLipid.name), bloodLipidType);
        bean.setBloodLipid(bloodParseLipid);

        Type bloodRoutineType = new TypeToken<BloodParseRoutine>() {}.getType();
        BloodParseRoutine bloodParseRoutine = ConfigHolder.getInstance().fromJson(
                data.getString(MedicalResultBeanDao.Properties.BloodRoutine.name),
                bloodRoutineType);
        bean.setBloodRoutine(bloodParseRoutine);

        return bean;
    }
}
