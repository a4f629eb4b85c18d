/*
 * Shows one general question page. The type stored in the arguments by newInstance picks a
 * QuestionContent from QuestionContentFactory in initData. initView then fills the title, the
 * advice text and a non-scrolling list of advice items from that content.
 */
package com.misanix.liverfatstudy.ui.fragment.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.ui.adapter.InStandardAdapter;
import com.misanix.liverfatstudy.ui.fragment.question.content.QuestionContent;
import com.misanix.liverfatstudy.ui.fragment.question.content.QuestionContentFactory;

public class CommonQuestionFragment extends BaseFragment {

    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.rlv_question_advice)
    RecyclerView rlvQuestionAdvice;

    private QuestionContent questionData;

    /**
     * The type goes into the arguments bundle rather than a field, so the framework restores it
     * when the fragment is recreated and initData can read it again.
     */
    public static CommonQuestionFragment newInstance(int type) {

        CommonQuestionFragment cq = new CommonQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        cq.setArguments(bundle);
        return cq;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_question;
    }

    @Override
    public void initData(Bundle arguments) {
        // A missing key falls back to 0, and whatever the factory returns for that value is used
        // unchecked by initView.
        int type = arguments.getInt("key_type", 0);
        questionData = QuestionContentFactory.create(type);
    }

    @Override
    public void initView(View view) {
        // This relies on initData having already set questionData.
        tvQuestionTitle.setText(questionData.getTitle());
        tvAdvice.setText(questionData.getAdvice());
        rlvQuestionAdvice.setLayoutManager(new ScrollLinearLayoutManager(activity));
        InStandardAdapter adapter = new InStandardAdapter(activity, questionData.getAdviceItems(activity));
        rlvQuestionAdvice.setAdapter(adapter);
    }

    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {

    }

    /**
     * Used only by initView for the advice list; with vertical scrolling refused, the list cannot
     * be dragged to scroll.
     */
    public class ScrollLinearLayoutManager extends LinearLayoutManager {

        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }


        @Override
        public boolean canScrollVertically() {
            return false;//这里禁止recyclerview滚动
        }

    }

}
