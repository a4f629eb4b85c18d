/*
 * Picks three daily tips (diet, exercise and blood glucose) from one string-array resource,
 * rotating by day of year. The array is loaded once into the singleton. Each category takes a
 * fixed slice of it: 18 diet entries from index 0, 6 exercise entries from index 18 and 3
 * blood-glucose entries from index 24. The array therefore needs at least 27 items.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.App;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.DailyKnowledge;

import java.util.ArrayList;
import java.util.List;

public class DailyKnowledgeProvider {
    private String[] dailyKnowledgeTexts;

    private static final class InstanceHolder {
        private static final DailyKnowledgeProvider instance = new DailyKnowledgeProvider();
    }


    public static DailyKnowledgeProvider getInstance() {
        return InstanceHolder.instance;
    }

    public List<DailyKnowledge> getDailyKnowledge() {
        List<DailyKnowledge> knowledgeList = new ArrayList<>(3);
        DailyKnowledge dietKnowledge;
        DailyKnowledge exerciseKnowledge;
        DailyKnowledge bloodGlucoseKnowledge;
        int daysInYear = TimeUtils.getCurDayInYear();
        // Example for day 100: diet 100 % 18 = 10 gives index 10, exercise 100 % 6 = 4 gives index
        // 22, and blood glucose 100 % 3 = 1 gives index 25.
        int dietOrder = daysInYear % 18;
        String dietContent = dailyKnowledgeTexts[dietOrder];
        dietKnowledge = new DailyKnowledge();
        dietKnowledge.setResId(R.drawable.knowledge_diet);
        dietKnowledge.setType(App.getAppContext().getResources().getString(R.string.com_obrora_diet));
        dietKnowledge.setContent(dietContent);
        knowledgeList.add(dietKnowledge);

        int exerciseOrder = daysInYear % 6;
        String exerciseContent = dailyKnowledgeTexts[exerciseOrder + 18];
        exerciseKnowledge = new DailyKnowledge();
        exerciseKnowledge.setResId(R.drawable.knowledge_exercise);
        exerciseKnowledge.setType(App.getAppContext().getResources().getString(R.string.com_obrora_exercise));
        exerciseKnowledge.setContent(exerciseContent);
        knowledgeList.add(exerciseKnowledge);

        int bloodGlucoseOrder = daysInYear % 3;
        String bloodGlucoseContent = dailyKnowledgeTexts[bloodGlucoseOrder + 18 + 6];
        bloodGlucoseKnowledge = new DailyKnowledge();
        bloodGlucoseKnowledge.setResId(R.drawable.knowledge_blood_glucose);
        bloodGlucoseKnowledge.setType(App.getAppContext().getResources().getString(R.string.com_obrora_blood_glucose));
        bloodGlucoseKnowledge.setContent(bloodGlucoseContent);
        knowledgeList.add(bloodGlucoseKnowledge);

        return knowledgeList;
    }

    private DailyKnowledgeProvider() {
        // Loaded only at construction and reused by every later call. The category labels, by
        // contrast, are re-read from resources on each call.
        dailyKnowledgeTexts = App.getAppContext().getResources().getStringArray(R.array.daily_knowledge);
    }
}
