/*
 * Maps a help page type to the resource ids of its title, advice and advice items.
 */
package com.misanix.liverfatstudy.ui.fragment.question.content;

import com.misanix.liverfatstudy.R;

/**
 * Content of the common question pages 3 to 5 of the help list; other types have none (null).
 */
public final class QuestionContentFactory {

    private QuestionContentFactory() {
    }

    /**
     * Types 3, 4 and 5 each name their own label, advice string and item array; callers must
     * handle the null given for any other type.
     */
    public static QuestionContent create(int type) {
        switch (type) {
            case 3:
                return new QuestionContent(R.string.label_help_3, R.string.question_advice_3,
                        R.array.question_items_3);
            case 4:
                return new QuestionContent(R.string.label_help_4, R.string.question_advice_4,
                        R.array.question_items_4);
            case 5:
                return new QuestionContent(R.string.label_help_5, R.string.question_advice_5,
                        R.array.question_items_5);
            default:
                return null;
        }
    }
}
