package com.misanix.liverfatstudy.ui.fragment.question.content;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * The text of one common question page: title, advice and the advice items, as resource ids.
 */
public class QuestionContent {
    private final int titleRes;
    private final int adviceRes;
    private final int itemsRes;

    public QuestionContent(int titleRes, int adviceRes, int itemsRes) {
        this.titleRes = titleRes;
        this.adviceRes = adviceRes;
        this.itemsRes = itemsRes;
    }

    public int getTitle() {
        return titleRes;
    }

    public int getAdvice() {
        return adviceRes;
    }

    public List<String> getAdviceItems(Context context) {
        return Arrays.asList(context.getResources().getStringArray(itemsRes));
    }
}
