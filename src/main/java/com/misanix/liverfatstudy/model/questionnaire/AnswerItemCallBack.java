/*
 * Lets an answer item tell its host whether the user may go on.
 */
package com.misanix.liverfatstudy.model.questionnaire;

/**
 * 答案条目回调接口。
 */
public interface AnswerItemCallBack {
    void canGoNext(boolean canGoNext);
}
