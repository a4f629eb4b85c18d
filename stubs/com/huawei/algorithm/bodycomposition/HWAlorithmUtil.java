package com.huawei.algorithm.bodycomposition;

/**
 * Stands in for the vendor's native body-composition library, which no registry serves. It
 * computes every value from its inputs with plain published formulas (H cm, W kg, Z ohm, male 1,
 * female 0):
 * - Arguments in the order the app passes them (DataSyncManager.buildCalcInput through
 *   BodyCompstUtil, whose parameter names differ): height, weight, sex, age, mode, electrodes (8),
 *   frequencies (2), then 12 impedances and one unused float. The impedances are the six electrode
 *   pairs LW-RW, LW-LT, LW-RT, RW-LT, RW-RT, LT-RT at 50 kHz, then the same at 250 kHz
 *   (as DataParseManager labels them). Z50 is the mean of the four wrist-to-thigh pairs at 50 kHz.
 * - BMI = W / (H/100)^2. FFM (Sun 2003): male -10.68 + 0.65 H^2/Z + 0.26 W + 0.02 Z, female
 *   -9.53 + 0.69 H^2/Z + 0.17 W + 0.02 Z, kept within 40..97 % of W. FAP = fat % of W.
 * - Water (Sun 2003): male 1.20 + 0.45 H^2/Z + 0.18 W, female 3.75 + 0.45 H^2/Z + 0.11 W; TWR is
 *   its share of W. Mineral IS = 6.8 % of FFM and protein OR = FFM - water - mineral (reference
 *   body, Brozek 1963). Muscle MW = FFM - IS. SMM (Janssen 2000) = 0.401 H^2/Z + 3.825 sex
 *   - 0.071 age + 5.102. CAL (Katch-McArdle) = 370 + 21.6 FFM.
 * - Segments: each arm's and leg's impedance is solved from the six pairs. Muscle MW goes 11 % to
 *   the arms, 36 % to the legs, 46 % to the trunk; fat 10 %, 32 % and 50 %. Left and right split
 *   the muscle by 1/Z and the fat by Z of each side. RASM = arm + leg muscle / (H/100)^2.
 * - Plain rules: VF = trunk fat x 0.35 (male) or 0.25 (female), VFL = VF / 0.5 kg in 1..30;
 *   WHR = 0.80 (male) or 0.72 (female) + 0.005 (FAP - ideal), ideal FAP 15 (male) or 25 (female);
 *   SCORE = 100 - 2 |FAP - ideal| - 2 |BMI - 22| in 50..100; BODYAGE = age + (FAP - ideal) / 2
 *   within age +-10; BODYTYPE = 3 x fat class + muscle class + 1 (1..9); BODYSHAPE by BMI
 *   (1 below 18.5, 2 below 24, 3 below 28, else 4); MB and FB: bit 1 when the arms, bit 2 when
 *   the legs differ left to right by more than 5 %.
 * checkInput: 0 when valid, else the codes that the app's error page reads: -3 (the result does not
 * match the profile) for height, weight, age or sex out of range, -4 (no body fat measured) for an
 * impedance outside 200..1500 ohm.
 */
public class HWAlorithmUtil {
    private final float height;
    private final float weight;
    private final int sex;
    private final int age;
    private final float[] imp;
    private float bmi, ffm, fap, twr, is, or, mw, smm, cal, vf, whr, rasm;
    private int vfl, score, bodyAge, bodyType, bodyShape, mb, fb;
    private final float[] muscle = new float[5]; // right leg, left leg, right arm, left arm, trunk
    private final float[] fat = new float[5];

    public HWAlorithmUtil(float height, float weight, int sex, int age, int mode, int electrodes,
                          int frequencies, float z1, float z2, float z3, float z4, float z5, float z6,
                          float z7, float z8, float z9, float z10, float z11, float z12, float unused) {
        this.height = height;
        this.weight = weight;
        this.sex = sex;
        this.age = age;
        this.imp = new float[]{z1, z2, z3, z4, z5, z6, z7, z8, z9, z10, z11, z12};
        if (checkInput() == 0) {
            compute();
        }
    }

    public int checkInput() {
        if (height < 90 || height > 220 || weight < 10 || weight > 250 || age < 6 || age > 99
                || (sex != 0 && sex != 1)) {
            return -3;
        }
        for (float z : imp) {
            if (z < 200 || z > 1500) {
                return -4;
            }
        }
        return 0;
    }

    private void compute() {
        float h = height / 100f;
        boolean male = sex == 1;
        float z = (imp[1] + imp[2] + imp[3] + imp[4]) / 4f;
        float index = height * height / z;
        bmi = weight / (h * h);
        ffm = male ? -10.68f + 0.65f * index + 0.26f * weight + 0.02f * z
                : -9.53f + 0.69f * index + 0.17f * weight + 0.02f * z;
        ffm = Math.max(0.4f * weight, Math.min(0.97f * weight, ffm));
        float fm = weight - ffm;
        fap = fm / weight * 100f;
        float water = Math.min(0.8f * ffm, male ? 1.20f + 0.45f * index + 0.18f * weight
                : 3.75f + 0.45f * index + 0.11f * weight);
        twr = water / weight;
        is = 0.068f * ffm;
        or = Math.max(0f, ffm - water - is);
        mw = ffm - is;
        smm = Math.max(0f, 0.401f * index + 3.825f * sex - 0.071f * age + 5.102f);
        cal = 370f + 21.6f * ffm;

        // Segment impedances from the six 50 kHz pairs.
        float la = (imp[0] + imp[1] - imp[3]) / 2f, ra = (imp[0] - imp[1] + imp[3]) / 2f;
        float ll = (imp[5] + imp[1] - imp[2]) / 2f, rl = (imp[5] - imp[1] + imp[2]) / 2f;
        split(0, 1, 0.36f, rl, ll, mw, fm, 0.32f);
        split(2, 3, 0.11f, ra, la, mw, fm, 0.10f);
        muscle[4] = 0.46f * mw;
        fat[4] = 0.50f * fm;
        rasm = (muscle[0] + muscle[1] + muscle[2] + muscle[3]) / (h * h);

        float ideal = male ? 15f : 25f;
        vf = fat[4] * (male ? 0.35f : 0.25f);
        vfl = Math.max(1, Math.min(30, Math.round(vf / 0.5f)));
        whr = (male ? 0.80f : 0.72f) + 0.005f * (fap - ideal);
        score = Math.max(50, Math.min(100, Math.round(100 - 2 * Math.abs(fap - ideal) - 2 * Math.abs(bmi - 22))));
        bodyAge = Math.max(age - 10, Math.min(age + 10, Math.round(age + (fap - ideal) / 2)));
        int fatClass = fap < ideal - 5 ? 0 : fap <= ideal + 5 ? 1 : 2;
        float smmShare = smm / weight * 100f, smmIdeal = male ? 40f : 32f;
        int muscleClass = smmShare < smmIdeal - 4 ? 0 : smmShare <= smmIdeal + 4 ? 1 : 2;
        bodyType = fatClass * 3 + muscleClass + 1;
        bodyShape = bmi < 18.5f ? 1 : bmi < 24f ? 2 : bmi < 28f ? 3 : 4;
        mb = balance(muscle);
        fb = balance(fat);
    }

    /** Splits a limb pair's share: muscle by 1/Z of each side, fat by Z of each side. */
    private void split(int right, int left, float muscleShare, float zr, float zl, float mw, float fm,
                       float fatShare) {
        zr = Math.max(1f, zr);
        zl = Math.max(1f, zl);
        muscle[right] = muscleShare * mw * zl / (zr + zl);
        muscle[left] = muscleShare * mw * zr / (zr + zl);
        fat[right] = fatShare * fm * zr / (zr + zl);
        fat[left] = fatShare * fm * zl / (zr + zl);
    }

    private static int balance(float[] parts) {
        int code = 0;
        if (Math.abs(parts[2] - parts[3]) > 0.05f * Math.max(parts[2], parts[3])) {
            code |= 1;
        }
        if (Math.abs(parts[0] - parts[1]) > 0.05f * Math.max(parts[0], parts[1])) {
            code |= 2;
        }
        return code;
    }

    private float percent(int part) {
        float total = fat[part] + muscle[part];
        return total > 0 ? fat[part] / total * 100f : 0f;
    }

    public float getTWR() { return twr; }
    public float getFFM() { return ffm; }
    public float getMW() { return mw; }
    public float getIS() { return is; }
    public float getOR() { return or; }
    public float getFAP() { return fap; }
    public float getBMI() { return bmi; }
    public float getRFMM() { return muscle[0]; }
    public float getLFMM() { return muscle[1]; }
    public float getRHMM() { return muscle[2]; }
    public float getLHMM() { return muscle[3]; }
    public float getTMM() { return muscle[4]; }
    public float getRFFM() { return fat[0]; }
    public float getLFFM() { return fat[1]; }
    public float getRHFM() { return fat[2]; }
    public float getLHFM() { return fat[3]; }
    public float getTFM() { return fat[4]; }
    public float getRFFAP() { return percent(0); }
    public float getLFFAP() { return percent(1); }
    public float getRHFAP() { return percent(2); }
    public float getLHFAP() { return percent(3); }
    public float getTFAP() { return percent(4); }
    public float getCAL() { return cal; }
    public float getWHR() { return whr; }
    public float getSMM() { return smm; }
    public float getRASM() { return rasm; }
    public float getVF() { return vf; }
    public int getVFL() { return vfl; }
    public int getSCORE() { return score; }
    public int getBODYAGE() { return bodyAge; }
    public int getBODYTYPE() { return bodyType; }
    public int getBODYSHAPE() { return bodyShape; }
    public int getMB() { return mb; }
    public int getFB() { return fb; }
}
