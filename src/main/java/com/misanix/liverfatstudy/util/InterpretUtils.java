/*
 * Turns a weight record into a piece of advice text. A static initializer loads the suggestion
 * table from the asset SuggestionsLibrary.txt into suggestionMap, keyed by the integer that
 * encodeProposal packs from five factors. getInterpretNum builds the same key from a
 * WeightDataBean and the current user's drinking settings, and getSuggestion looks it up.
 * getSuggestionText reuses the record's stored key only when its first two digits equal
 * CUR_VERSION and recomputes it otherwise. A missing key yields an empty string.
 */
package com.misanix.liverfatstudy.util;

import android.content.res.AssetManager;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.IOUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 体重结论解读的方法
 *
 */

public class InterpretUtils {

    private static final int CUR_VERSION = 10;
    /**
     * Filled once when the class loads and only read afterwards; if the asset cannot be read, it
     * stays empty or partly filled and those lookups return an empty string.
     */
    private static Map<Integer, String> suggestionMap = new HashMap<>(10);
    private static final String TAG = "InterpretResultUtils";

    static {
        BufferedReader bufferReader = null;
        try {
            // 每行以四个空格分隔：饮酒量(0非饮酒|1少|2多)、性别、bmi(0:不超过24.0|1:大于24.0)、肝脏脂肪等级、体重变化方向、建议
            AssetManager assetManager = Utils.getApp().getAssets();
            bufferReader = new BufferedReader(new InputStreamReader(assetManager.open("SuggestionsLibrary.txt"), "UTF-8"));
            String line;
            while (null != (line = bufferReader.readLine())) {
                // Bad lines are skipped one at a time, so one malformed line does not stop the
                // load; a later line with the same key replaces an earlier one.
                parseSuggestionLine(suggestionMap, line);
            }
        } catch (IOException e) {
            LogUtils.w(TAG, "读取文件失败，error:" + e.getMessage());
        } finally {
            IOUtils.close(bufferReader);
        }
    }

    private static void parseSuggestionLine(Map<Integer, String> map, String line) {
        // Splits on exactly four spaces and uses only the first six fields, so any suggestion text
        // after another run of four spaces is dropped.
        String[] s = line.split("    ");
        if (s.length < 6) {
            LogUtils.i(TAG, "建议库格式错误，line:" + line);
            return;
        }
        try {
            int volumeOfAlcohol = Integer.valueOf(s[0]);
            int gender = Integer.valueOf(s[1]);
            int bmiType = Integer.valueOf(s[2]);
            int liverFatLevel = Integer.valueOf(s[3]);
            int changeState = Integer.valueOf(s[4]);
            String suggest = s[5];
            map.put(encodeProposal(volumeOfAlcohol, gender, bmiType, liverFatLevel, changeState), suggest);
        } catch (NumberFormatException e) {
            LogUtils.i(TAG, "建议库格式错误，line:" + line);
        }
    }

    /**
     * 解读使用的编号，共7位数，前两位为版本号
     *
     * @param volumeOfAlcohol int
     * @param gender          int
     * @param bmiType         int
     * @param liverFatLevel   int
     * @param changeState     int
     * @return proposal
     */
    private static int encodeProposal(int volumeOfAlcohol, int gender, int bmiType, int liverFatLevel, int changeState) {
        // Packs each factor into its own decimal digit: changeState in units, liverFatLevel in
        // tens, bmiType in hundreds, any non-zero gender as 1 in thousands, alcohol level in
        // ten-thousands. Each factor must stay within 0 to 9 or it spills into the next digit.
        // Example: alcohol 2, gender 1, bmi type 1, level 3, change 0 gives 1000000 + 20000 + 1000
        // + 100 + 30 = 1021130.
        int proposal = 0;
        proposal += changeState;
        proposal += liverFatLevel * 10;
        proposal += bmiType * 100;
        if (gender != 0) {
            proposal += 1000;
        }
        proposal += volumeOfAlcohol * 10000;
        // The prefix is a literal, not computed from CUR_VERSION; its leading digits read as 10,
        // which isCurrentVersion compares with CUR_VERSION.
        return proposal + 1000000; // 版本前缀
    }

    private static int getTrendType(WeightDataBean weightBean) {
        // 99 maps to 3, a negative code to 0, zero to 1 and a positive code to 2.
        if (weightBean.getTrendCode() == 99) {
            return 3;
        } else {
            if (weightBean.getTrendCode() < 0) {
                return 0;
            } else if (weightBean.getTrendCode() > 0) {
                return 2;
            }
        }
        return 1;
    }

    public static int getInterpretNum(WeightDataBean weightBean) {
        LogUtils.d(TAG, "getInterpretNum " + ConfigHolder.getInstance().toJson(weightBean));
        int liverFatLevel = getLiverFatLevel(weightBean);
        int changeState = getTrendType(weightBean);
        // Scales by ten and truncates before comparing, so 24.09 gives 240 and type 0, while 24.1
        // gives 241 and type 1.
        int bmiType = (int) (weightBean.getBmi() * 10.0) > 240 ? 1 : 0;
        LogUtils.i(TAG, "getInterpretNum CUR_VERSION:" + CUR_VERSION + ", volumeOfAlcohol:" + getAlcoholLevel() +
                ", gender:" + weightBean.getGender() + ", bmiType:" + bmiType + ", liverFatLevel:" + liverFatLevel + ", changeState:" + changeState);
        return encodeProposal(getAlcoholLevel(),
                weightBean.getGender(), bmiType, liverFatLevel, changeState);
    }

    // 0非饮酒|1少|2多
    private static int getAlcoholLevel() {
        // No user info counts as non-drinking. Otherwise the threshold is 200 for drink type 0 and
        // 500 for any other type, and only consumption strictly above it gives 2: 250 gives 2 for
        // type 0 and 1 for another type.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean != null) {
            if (userInfoBean.getDrink() == 0) {
                return 0;
            } else {
                if (userInfoBean.getDrinkType() == 0) {
                    return userInfoBean.getAlcoholConsumption() > 200 ? 2 : 1;
                }
                return userInfoBean.getAlcoholConsumption() > 500 ? 2 : 1;
            }
        } else {
            return 0;
        }
    }

    public static String getSuggestion(int proposal) {
        return suggestionMap.containsKey(proposal) ? suggestionMap.get(proposal) : "";
    }

    public static String getSuggestionText(WeightDataBean weightDataBean) {
        // The recomputed key uses the user's drinking settings at read time, and it is only used
        // for this lookup, not stored back into the record.
        if (!isCurrentVersion(weightDataBean.getProposal())) {
            int num = InterpretUtils.getInterpretNum(weightDataBean);
            LogUtils.d(TAG, "不是当前版本的编号：" + weightDataBean.getProposal() + ", 新编号：" + num + ", " + ConfigHolder.getInstance().toJson(weightDataBean));
            LogUtils.i(TAG, "不是当前版本的编号：" + weightDataBean.getProposal() + ", 新编号：" + num + ", time:" + weightDataBean.getStartTime());
            return InterpretUtils.getSuggestion(num);
        } else {
            LogUtils.i(TAG, "当前版本的编号：" + weightDataBean.getProposal() + ", time:" + weightDataBean.getStartTime());
            return InterpretUtils.getSuggestion(weightDataBean.getProposal());
        }
    }

    private static boolean isCurrentVersion(int proposal) {
        // Anything below seven digits, including 0 and negatives, counts as stale; otherwise the
        // first two characters of the decimal form are the version, so 1021130 gives 10.
        if (proposal < 1000000) {
            return false;
        }
        int num = 0;
        String str = proposal + "";
        String numString = str.substring(0, 2);
        try {
            num = Integer.valueOf(numString);
        } catch (NumberFormatException e) {
            return false;
        }
        LogUtils.d(TAG, "isCurVersion num:" + num + ", proposal:" + proposal);
        return num == CUR_VERSION;
    }

    private static int getLiverFatLevel(WeightDataBean weightBean) {
        return UserInfoManager.getInstance().getLevelIndex(weightBean.getLiverFatLvlSmth());
    }

}
