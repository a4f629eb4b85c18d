/*
 * Callback through which a questionnaire item reports what a choice selection did, using one of
 * the four int state codes 0 to 3 declared here.
 */
package com.misanix.liverfatstudy.model.questionnaire;

/**
 * 问卷条目回调接口。
 */
public interface QuestionItemCallBack {

    public static final int STATE_CODE_NULL = 0;
    public static final int STATE_CODE_SELECTED = 1;
    public static final int STATE_CODE_MAX = 2;
    public static final int STATE_CODE_CHANGE = 3;

    /**
     * @param code 状态码，包含：null,选中,最大，修改
     */
    public void onChoiceSelected(int code);

}
