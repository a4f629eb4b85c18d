package com.liverstudy.createliverstudyalg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the study's native liver-fat algorithm, which no registry serves. JSON of the
 * app's AlgInputData in, JSON of its OutPutRstBean out; every value comes from the input by this
 * plain rule (CAP in dB/m, level 0..10; the app reads level <= 3.9 as low, <= 6.9 as medium):
 * - Body CAP = 180 + 3.5 (BMI - 20) + 2 (FAP - ideal) + 4 (VFL - 5) + alcohol, ideal FAP 15 for
 *   men and 25 for women; BMI, FAP and VFL from the composition, else BMI from weight and height
 *   and the scale's bfr and vfl. Alcohol: grams of ethanol per occasion (ml x degrees x 0.008) x
 *   0.1 for frequent and x 0.05 for occasional drinking, at most 20.
 * - Blood (bloodPara1, valid when ALT and AST are above 0 and the report was taken at most 90 days
 *   before the measurement): hepatic steatosis index HSI = 8 ALT/AST + BMI (+2 for women, Lee
 *   2010), blood CAP = 200 + (HSI - 30) x 20 / 3. The combined CAP (BC) is the mean of both, or the
 *   body CAP without valid blood.
 * - Level = (CAP BC - 200) / 10 within 0..10. The smoothed level is the mean of it and the valid
 *   history levels (checkCode >= 0) of the last 7 days.
 * - Trend against the week's average: +1 above it by more than 0.5, -1 below by more, 0 within,
 *   99 with no week statistics.
 * - Break (checkCode and breakCode): -12/1 when the weight differs from the latest valid history
 *   record by more than 10 %, -13/2 when the mean impedance differs by more than 20 %, -14/3 when
 *   the level differs from the day's smoothed average by more than 3; else 0/0.
 * errorCode: 0 done, 1 unreadable JSON, 2 no measurement or personal info.
 */
public class LiverStudyAlg {
    private static final LiverStudyAlg INSTANCE = new LiverStudyAlg();
    private static final long DAY_MS = 24L * 3600 * 1000;

    public static LiverStudyAlg getInstance() {
        return INSTANCE;
    }

    public String GetAlgVersion() {
        return "LiverStudyAlg stand-in 1.0";
    }

    public String CalcLivrFatLevel(String inputJson) {
        JSONObject out = new JSONObject();
        try {
            JSONObject in = new JSONObject(inputJson);
            JSONObject ori = obj(in, "algOriData");
            JSONObject person = obj(in, "algPersonalInfo");
            if (ori == null || person == null) {
                return out.put("errorCode", 2).toString();
            }
            out.put("errorCode", 0).put("mLiverAlgRst", calc(in, ori, person));
            return out.toString();
        } catch (JSONException e) {
            return "{\"errorCode\":1}";
        }
    }

    private JSONObject calc(JSONObject in, JSONObject ori, JSONObject person) throws JSONException {
        boolean male = num(person, "gender") == 1;
        double height = num(person, "height") / 100;
        double weight = num(ori, "weight");
        JSONObject comp = obj(ori, "composition");
        double bmi = comp != null ? comp.optDouble("mBMI", 0) : 0;
        if (bmi <= 0 && height > 0) {
            bmi = weight / (height * height);
        }
        double fap = comp != null ? comp.optDouble("mFAP", 0) : num(ori, "bfr");
        double vfl = comp != null ? comp.optDouble("mVFL", 0) : num(ori, "vfl");
        double capOrig = 180 + 3.5 * (bmi - 20) + 2 * (fap - (male ? 15 : 25)) + 4 * (vfl - 5)
                + alcohol(obj(person, "alcoholHabit"));

        JSONObject blood = obj(person, "bloodPara1");
        long takTime = (long) num(ori, "biaTakTime");
        boolean bloodValid = blood != null && blood.optDouble("gpt", 0) > 0 && blood.optDouble("got", 0) > 0
                && takTime - blood.optLong("bloodRptTakTime", 0) <= 90 * DAY_MS;
        double capBlood = 0;
        double capBC = capOrig;
        if (bloodValid) {
            double hsi = 8 * blood.optDouble("gpt") / blood.optDouble("got") + bmi + (male ? 0 : 2);
            capBlood = 200 + (hsi - 30) * 20 / 3;
            capBC = (capOrig + capBlood) / 2;
        }
        double level = Math.max(0, Math.min(10, (capBC - 200) / 10));

        double sum = level;
        int count = 1;
        JSONObject latest = null;
        JSONArray history = arr(in, "algValidHistoryData");
        for (int i = 0; history != null && i < history.length(); i++) {
            JSONObject h = history.optJSONObject(i);
            if (h == null || h.optInt("checkCode") < 0) {
                continue;
            }
            int days = Math.abs(h.optInt("dayInterval"));
            if (days <= 7) {
                sum += h.optDouble("liverFatLevel", 0);
                count++;
            }
            if (latest == null || days < Math.abs(latest.optInt("dayInterval"))) {
                latest = h;
            }
        }
        double smooth = sum / count;

        JSONObject statis = obj(in, "algStatisHistoryData");
        JSONObject week = statis != null ? statis.optJSONObject("statisWeek") : null;
        JSONObject day = statis != null ? statis.optJSONObject("statisDaySmt") : null;
        int trend = 99;
        if (week != null && week.optInt("num") > 0) {
            double diff = smooth - week.optDouble("avrgLvl", 0);
            trend = diff > 0.5 ? 1 : diff < -0.5 ? -1 : 0;
        }
        int breakCode = 0;
        double lastImp = latest != null ? meanImpedance(latest.optJSONArray("impedance")) : 0;
        if (latest != null && Math.abs(weight - latest.optDouble("weight")) > 0.1 * latest.optDouble("weight")) {
            breakCode = 1;
        } else if (lastImp > 0 && Math.abs(meanImpedance(arr(ori, "impedance")) - lastImp) > 0.2 * lastImp) {
            breakCode = 2;
        } else if (day != null && day.optInt("num") > 0 && Math.abs(level - day.optDouble("avrgLvl", 0)) > 3) {
            breakCode = 3;
        }

        return new JSONObject()
                .put("checkCode", breakCode == 0 ? 0 : -11 - breakCode)
                .put("breakCode", breakCode)
                .put("trendCode", trend)
                .put("liverFatCapOrig", capOrig)
                .put("liverFatLvlOrig", level)
                .put("liverFatLvlSmth", smooth)
                .put("bloodValid", bloodValid ? 1 : 0)
                .put("liverFatCapBlood", capBlood)
                .put("liverFatCapBC", capBC)
                .put("bloodRptRcdTime", bloodValid ? blood.optLong("bloodRptRcdTime") : 0);
    }

    private static double alcohol(JSONObject habit) {
        double add = 0;
        for (String kind : new String[]{"beerWine", "whiteWine", "redWine", "riceWine"}) {
            JSONObject info = habit != null ? habit.optJSONObject(kind) : null;
            if (info != null && info.optInt("alcoholFreq") > 0) {
                double grams = Math.max(0, info.optDouble("alcoholIntake", 0))
                        * Math.max(0, info.optDouble("alcoholVolume", 0)) * 0.008;
                add += grams * (info.optInt("alcoholFreq") >= 2 ? 0.1 : 0.05);
            }
        }
        return Math.min(20, add);
    }

    private static double meanImpedance(JSONArray values) {
        double sum = 0;
        for (int i = 0; values != null && i < values.length(); i++) {
            sum += values.optDouble(i, 0);
        }
        return values == null || values.length() == 0 ? 0 : sum / values.length();
    }

    /** The key as the app's Gson writes it: the field name, with or without an "m" prefix. */
    private static String key(JSONObject o, String name) {
        String prefixed = "m" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return o.has(name) ? name : prefixed;
    }

    private static JSONObject obj(JSONObject o, String name) {
        return o.optJSONObject(key(o, name));
    }

    private static JSONArray arr(JSONObject o, String name) {
        return o.optJSONArray(key(o, name));
    }

    private static double num(JSONObject o, String name) {
        return o.optDouble(key(o, name), 0);
    }
}
