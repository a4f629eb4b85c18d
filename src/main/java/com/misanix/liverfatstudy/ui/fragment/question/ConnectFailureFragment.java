/*
 * Shows the connection-failure help page: initView puts four reason strings into four
 * EnterTextView fields bound from fragment_connect_failure, one string per view.
 */
package com.misanix.liverfatstudy.ui.fragment.question;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.ui.view.EnterTextView;

/**
 * 连接失败
 */
public class ConnectFailureFragment extends BaseFragment {

    /**
     * The four fields are filled by ConnectFailureFragment_ViewBinding from the ids
     * tv_question_description1 to tv_question_description4.
     */
    @BindView(R.id.tv_question_description1)
    EnterTextView tvQuestionDescription1;
    @BindView(R.id.tv_question_description2)
    EnterTextView tvQuestionDescription2;
    @BindView(R.id.tv_question_description3)
    EnterTextView tvQuestionDescription3;
    @BindView(R.id.tv_question_description4)
    EnterTextView tvQuestionDescription4;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_connect_failure;
    }

    @Override
    public void initView(View view) {
        // Each reason string is looked up by resource id, so the shown text follows the current
        // locale's string resources.
        tvQuestionDescription1.setTexts(getString(R.string.connect_failure_reason_1));
        tvQuestionDescription2.setTexts(getString(R.string.connect_failure_reason_2));
        tvQuestionDescription3.setTexts(getString(R.string.connect_failure_reason_3));
        tvQuestionDescription4.setTexts(getString(R.string.connect_failure_reason_4));
    }

    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle arguments) {

    }

}
