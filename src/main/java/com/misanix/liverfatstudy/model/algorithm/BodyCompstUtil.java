/*
 * Wraps HWAlorithmUtil, a body-composition calculator. The constructor hands every measurement
 * value to it, validateInput exposes its input check, and buildCompstInfo copies each of its
 * results into an AlgCompstInfo. All computing happens inside HWAlorithmUtil; this class only
 * forwards values and copies results.
 */
package com.misanix.liverfatstudy.model.algorithm;

import com.huawei.algorithm.bodycomposition.HWAlorithmUtil;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.model.bean.alg.AlgCompstInfo;
import com.misanix.liverfatstudy.util.ConfigHolder;

/**
 * 体成分封装类
 *
 */

public class BodyCompstUtil {

    /**
     * Created once in the constructor, then read by both methods and never replaced.
     */
    private HWAlorithmUtil hwAlorithmUtil;

    /**
     * Values pass through unchanged and in the same order to HWAlorithmUtil, so the order here
     * must match its constructor. Swapping two float arguments still compiles without error.
     */
    public BodyCompstUtil(float age,
                          float height,
                          int sex,
                          int path,
                          int Z50,
                          int Z1,
                          int Z250,
                          float weight,
                          float FA,
                          float RA,
                          float LA,
                          float TA,
                          float FL,
                          float RL,
                          float LL,
                          float TL,
                          float FH,
                          float RH,
                          float LH,
                          float TH) {
        hwAlorithmUtil = new HWAlorithmUtil(age, height, sex, path, Z50, Z1, Z250, weight, FA, RA, LA, TA, FL, RL, LL, TL, FH,
                RH, LH, TH);
        // Serializes the whole calculator object to JSON for the debug log on every construction.
        LogUtils.d("BodyCompstUtil", "bodyCompstUtil:" + ConfigHolder.getInstance().toJson(hwAlorithmUtil));
    }

    /**
     * Returns the raw code from checkInput without interpreting it. buildCompstInfo does not call
     * it, so any check is up to the caller.
     */
    public int validateInput() {
        return hwAlorithmUtil.checkInput();
    }

    /**
     * Builds a new AlgCompstInfo on each call, copying each getter into the setter of the same
     * name. A result added to HWAlorithmUtil needs a matching line here to reach callers.
     */
    public AlgCompstInfo buildCompstInfo() {
        AlgCompstInfo bcArithmInfo = new AlgCompstInfo();
        bcArithmInfo.setTWR(hwAlorithmUtil.getTWR());
        bcArithmInfo.setFFM(hwAlorithmUtil.getFFM());
        bcArithmInfo.setMW(hwAlorithmUtil.getMW());
        bcArithmInfo.setIS(hwAlorithmUtil.getIS());
        bcArithmInfo.setOR(hwAlorithmUtil.getOR());
        bcArithmInfo.setFAP(hwAlorithmUtil.getFAP());
        bcArithmInfo.setBMI(hwAlorithmUtil.getBMI());
        bcArithmInfo.setRFMM(hwAlorithmUtil.getRFMM());
        bcArithmInfo.setLFMM(hwAlorithmUtil.getLFMM());
        bcArithmInfo.setRHMM(hwAlorithmUtil.getRHMM());
        bcArithmInfo.setLHMM(hwAlorithmUtil.getLHMM());
        bcArithmInfo.setTMM(hwAlorithmUtil.getTMM());
        bcArithmInfo.setRFFM(hwAlorithmUtil.getRFFM());
        bcArithmInfo.setLFFM(hwAlorithmUtil.getLFFM());
        bcArithmInfo.setRHFM(hwAlorithmUtil.getRHFM());
        bcArithmInfo.setLHFM(hwAlorithmUtil.getLHFM());
        bcArithmInfo.setTFM(hwAlorithmUtil.getTFM());
        bcArithmInfo.setRFFAP(hwAlorithmUtil.getRFFAP());
        bcArithmInfo.setLFFAP(hwAlorithmUtil.getLFFAP());
        bcArithmInfo.setRHFAP(hwAlorithmUtil.getRHFAP());
        bcArithmInfo.setLHFAP(hwAlorithmUtil.getLHFAP());
        bcArithmInfo.setTFAP(hwAlorithmUtil.getTFAP());
        bcArithmInfo.setCAL(hwAlorithmUtil.getCAL());
        bcArithmInfo.setWHR(hwAlorithmUtil.getWHR());
        bcArithmInfo.setSMM(hwAlorithmUtil.getSMM());
        bcArithmInfo.setRASM(hwAlorithmUtil.getRASM());
        bcArithmInfo.setVF(hwAlorithmUtil.getVF());
        bcArithmInfo.setVFL(hwAlorithmUtil.getVFL());
        bcArithmInfo.setSCORE(hwAlorithmUtil.getSCORE());
        bcArithmInfo.setBODYAGE(hwAlorithmUtil.getBODYAGE());
        bcArithmInfo.setBODYTYPE(hwAlorithmUtil.getBODYTYPE());
        bcArithmInfo.setBODYSHAPE(hwAlorithmUtil.getBODYSHAPE());
        bcArithmInfo.setMB(hwAlorithmUtil.getMB());
        bcArithmInfo.setFB(hwAlorithmUtil.getFB());
        return bcArithmInfo;
    }

}
