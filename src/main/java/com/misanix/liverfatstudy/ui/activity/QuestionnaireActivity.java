/*
 * Runs one questionnaire screen. It takes the questionnaire from the launching intent, shows one
 * question at a time, and uploads the answers when the user submits on the last question.
 * showQuestion picks a layout and an answer adapter from the question's type code, and
 * updateNavigationButtons sets the previous and next buttons from the questionnaire's previous and
 * next lookups. Each tap on either button first calls saveCurrentAnswer, which reads the answer
 * back from the adapter or view built for that type and stores it on both the question and the
 * questionnaire. Adapters report selection changes through onChoiceSelected and canGoNext, and the
 * presenter reports the upload through the three onUploadResult callbacks.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;
import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.presenter.data.QuestionnaireUploadPresenter;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.model.questionnaire.AnswerItemCallBack;
import com.misanix.liverfatstudy.model.questionnaire.IUploadQuestionResultView;
import com.misanix.liverfatstudy.model.questionnaire.QuestionItemCallBack;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionInfo;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionnaireInfo;
import com.misanix.liverfatstudy.ui.adapter.FillBlankAdapter;
import com.misanix.liverfatstudy.ui.adapter.CheckboxChoiceAdapter;
import com.misanix.liverfatstudy.ui.adapter.RadioChoiceAdapter;
import com.misanix.liverfatstudy.ui.adapter.ChoiceOrderAdapter;
import com.misanix.liverfatstudy.ui.view.QuestionListView;
import com.misanix.liverfatstudy.ui.view.QuestionScoreView;
import com.obrora.extra.dialog.ConfirmDialog;

import java.util.List;

/**
 * 问卷
 */
public class QuestionnaireActivity extends BaseActivity implements AdapterView.OnItemClickListener, QuestionItemCallBack, IUploadQuestionResultView, AnswerItemCallBack {

    @BindView(R.id.tv_questionnaire_title)
    TextView mTvQuestionnaireTitle;
    @BindView(R.id.tv_questionnaire_description)
    TextView mTvQuestionnaireDescription;
    @BindView(R.id.tv_question_title)
    TextView mTvQuestionTitle;
    @BindView(R.id.tv_question_type)
    TextView mTvQuestionType;
    @BindView(R.id.tv_question_prompt)
    TextView mTvQuestionPrompt;
    @BindView(R.id.lv_question)
    QuestionListView mLvQuestion;
    @BindView(R.id.view_score)
    QuestionScoreView mViewScore;

    @BindView(R.id.btn_last_question)
    TextView mBtnLastQuestion;
    @BindView(R.id.btn_next_question)
    TextView mBtnNextQuestion;
    @BindView(R.id.lv_answer)
    QuestionListView lvAnswer;

    /**
     * Toolbar title: the intent's "questionnaire_title" extra, or a default string when that extra
     * is null or empty.
     */
    private String mTitle;
    private StrategiedQuestionnaireInfo mQuestionnaire;
    /**
     * Question on screen. Only showQuestion sets it, and every navigation, click and save path
     * reads it, so all of them assume showQuestion has already run once with a non-null question.
     */
    private StrategiedQuestionInfo mCurrentQuestion;

    /**
     * Only the adapter for the current question's type is rebuilt by its show…Layout method. The
     * others keep whatever was built for an earlier question or stay null, so saveCurrentAnswer
     * and the click handlers must pick the one that matches mCurrentQuestion's type.
     */
    private RadioChoiceAdapter mSingleChoiceAdapter;
    private CheckboxChoiceAdapter mChoiceListAdapter;
    private ChoiceOrderAdapter mSelectionAdapter;
    private FillBlankAdapter mOptionListAdapter;

    private QuestionnaireUploadPresenter mPresenter;
    /**
     * Set on the first tap of either navigation button, even when nothing was chosen;
     * onBackPressed uses it to decide whether to ask before leaving.
     */
    private boolean mHasAnswered;// 是否答过题

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public void initData(Intent intent) {
        // Both extras are read from getIntent(). The questionnaire extra must be present, because
        // initView dereferences it.
        mQuestionnaire = getIntent().getParcelableExtra("questionnaire");

        mQuestionnaire.getProjectId();
        mTitle = getIntent().getStringExtra("questionnaire_title");
        mTitle = TextUtils.isEmpty(mTitle) ? getString(R.string.mine_title_dynamic_questionnaire) : mTitle;
        // The presenter answers an upload through the IUploadQuestionResultView callbacks below;
        // addPresenter hands it to the base activity.
        mPresenter = new QuestionnaireUploadPresenter();
        addPresenter(mPresenter);
    }

    @Override
    public void initView() {
        setTitleText(mTitle);

        mTvQuestionnaireTitle.setText(mQuestionnaire.getTitle());
        mTvQuestionnaireDescription.setText(mQuestionnaire.getDescription());


        // Starts from getNextStrategiedQuestion(null). If that returns null, showQuestion returns
        // early and no current question is set.
        showQuestion(mQuestionnaire.getNextStrategiedQuestion(null));
    }

    @Override
    public void onError(Throwable t) {

    }

    /**
     * Lets an adapter or the score view set the next button directly, without the per-type rules
     * of onChoiceSelected.
     */
    @Override
    public void canGoNext(boolean canGo) {
        LogUtils.i(tag, "canGoNext: " + canGo);
        setNextEnabled(canGo);
    }

    @Override
    public void onBackPressed() {
        if (mHasAnswered) {
            exitWithConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onChoiceSelected(int type) {
        String questionType = mCurrentQuestion.getType();
        switch (type) {
            case 0:
                setNextEnabled(false);
                break;
            case 1:
                setNextEnabled(true);
                break;
            case 3: {
                if (questionType.equals("03")) {
                    final int selectedCount = mSelectionAdapter.selectedCount();
                    final int minCount = mCurrentQuestion.getMinItems();
                    setNextEnabled(selectedCount >= minCount);
                }
                break;
            }
            case 2:
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String questionType = mCurrentQuestion.getType();
        switch (questionType) {
            case "00":
                mSingleChoiceAdapter.selectOption(position, view);
                break;
            case "01": {
                CheckBox cb = view.findViewById(R.id.adapter_choice_item_checkbox_choice);
                cb.setChecked(!cb.isChecked());
                break;
            }
            case "03":
                mSelectionAdapter.toggleChoice(position);
                break;
        }
    }

    @Override
    public void onUploadResultError(String message) {
        dismissLoading();
        LogUtils.e(tag, "问卷提交异常：" + message);
        toastLong(getString(R.string.questionnaire_server_unavailable));
    }

    @Override
    public void onUploadResultFail(DataUploadResultResp respInfo) {
        dismissLoading();
        LogUtils.e(tag, "问卷提交失败：" + respInfo.getMessage() + ",code:" + respInfo.getCode());
        // When checkSession returns true, the generic server-unavailable message is shown; when it
        // returns false, the unbound-user message is shown.
        boolean isAuthorized = SessionUtils.checkSession(activity, respInfo.getCode());
        if (isAuthorized) {
            toastLong(getString(R.string.questionnaire_server_unavailable));
        } else {
            toastLong(getString(R.string.questionnaire_user_unbind));
        }
    }

    @Override
    public void onUploadResultSuccess() {
        LogUtils.i(tag, "问卷提交成功");
        dismissLoading();
        toastLong(getString(R.string.questionnaire_submit_success));

        // Marks the questionnaire complete with the current date and returns it to the caller
        // under "questionnaire_result" with result code 61001.
        mQuestionnaire.setCompelete(true);
        mQuestionnaire.setCompeleteDate(DateUtil.getCurrentDate());
        Intent result = new Intent();
        result.putExtra("questionnaire_result", mQuestionnaire);
        setResult(61001, result);
        finish();
    }

    /**
     * Both buttons save the current answer before moving. This keeps answers when going back and
     * forth, and the questionnaire already holds the fresh answer when the neighbouring question
     * is looked up.
     */
    @OnClick({R.id.btn_last_question, R.id.btn_next_question})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_last_question: {
                saveCurrentAnswer();
                StrategiedQuestionInfo lastQuestion = mQuestionnaire.getPreviousStrategiedQuestion(mCurrentQuestion);
                showQuestion(lastQuestion);
                break;
            }
            case R.id.btn_next_question: {
                saveCurrentAnswer();
                // Submit is detected by comparing the button text with the submit string.
                // updateNavigationButtons sets that text only when there is no next question, so
                // the two must stay in step.
                String s = mBtnNextQuestion.getText().toString();
                boolean isNextSubmit;
                isNextSubmit = s.equals(getString(R.string.questionnaire_submit));
                if (isNextSubmit) {
                    submitQuestionnaire();
                } else {
                    StrategiedQuestionInfo nextQuestion = mQuestionnaire.getNextStrategiedQuestion(mCurrentQuestion);
                    showQuestion(nextQuestion);
                }
                break;
            }
        }
    }

    private void hideKeyboard() {
        View focusView = getCurrentFocus();
        if (focusView != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * The keyboard is hidden before the null check, so it closes even when there is no question to
     * move to. A null question keeps the current one on screen.
     */
    private void showQuestion(StrategiedQuestionInfo questionInfo) {
        hideKeyboard();
        if (questionInfo == null) {
            return;
        }

        mCurrentQuestion = questionInfo;
        // The raw type code written here is replaced by a readable label in the layout method
        // chosen below. An unknown code keeps the raw text and the previous layout.
        mTvQuestionType.setText(questionInfo.getType());
        mTvQuestionTitle.setText(questionInfo.getContent());

        String questionType = questionInfo.getType();
        switch (questionType) {
            case "00":
                showSingleChoiceLayout();
                break;
            case "01":
                showChoiceListLayout();
                break;
            case "02":
                showOptionListLayout();
                break;
            case "03":
                showSelectionLayout();
                break;
            case "04":
                showScoreLayout();
                break;
        }

        updateNavigationButtons();
    }

    /**
     * 打开问卷、回答下一题、或返回上一题时，更新导航按钮文字和状态
     */
    private void updateNavigationButtons() {
        // Previous is enabled only when the questionnaire has a question before this one.
        mBtnLastQuestion.setEnabled(mQuestionnaire.getPreviousStrategiedQuestion(mCurrentQuestion) != null);

        String questionType = mCurrentQuestion.getType();
        boolean isAnswered = mCurrentQuestion.isAnswered();
        // An ordering question ("03") needs at least getMinItems() stored choices. With a minimum
        // of 2 and one stored choice, next stays disabled. Other types only need a stored answer.
        if (questionType.equals("03")) {
            if (isAnswered) {
                int selectedCount = mCurrentQuestion.getAnswer().getChoices().size();
                int minCount = mCurrentQuestion.getMinItems();
                setNextEnabled(selectedCount >= minCount);
            } else {
                setNextEnabled(false);
            }
        } else {
            setNextEnabled(isAnswered);
        }

        // With no next question the button becomes the submit button, which onViewClick detects by
        // its text.
        StrategiedQuestionInfo nextQuestion = mQuestionnaire.getNextStrategiedQuestion(mCurrentQuestion);
        if (nextQuestion != null) {
            mBtnNextQuestion.setText(getString(R.string.questionnaire_next_question));
        } else {
            mBtnNextQuestion.setText(getString(R.string.questionnaire_submit));
        }

        // The questionnaire title and description appear only on the question whose original index
        // is 0.
        int currentIdx = mCurrentQuestion.getOriginalIndex();
        if (currentIdx == 0) {
            mTvQuestionnaireTitle.setVisibility(View.VISIBLE);
            mTvQuestionnaireDescription.setVisibility(View.VISIBLE);
        } else {
            mTvQuestionnaireTitle.setVisibility(View.GONE);
            mTvQuestionnaireDescription.setVisibility(View.GONE);
        }
    }

    /**
     * The background swaps with the enabled state, so a disabled next button looks grey.
     */
    private void setNextEnabled(boolean enabled) {
        mBtnNextQuestion.setEnabled(enabled);
        if (enabled) {
            mBtnNextQuestion.setBackgroundResource(R.drawable.tab_selected);
        } else {
            mBtnNextQuestion.setBackgroundResource(R.drawable.tab_normal_grey);
        }
    }

    private void showSingleChoiceLayout() {
        mTvQuestionType.setText(getString(R.string.questionnaire_single_selection));
        mTvQuestionPrompt.setVisibility(View.GONE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);

        mSingleChoiceAdapter = new RadioChoiceAdapter(this, false, mCurrentQuestion, this);
        mLvQuestion.setAdapter(mSingleChoiceAdapter);
        mLvQuestion.setOnItemClickListener(this);
    }

    private void showChoiceListLayout() {
        mTvQuestionType.setText(getString(R.string.questionnaire_multichoice));
        mTvQuestionPrompt.setVisibility(View.VISIBLE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        // The tip's placeholder is filled with the question's getTop() value.
        mTvQuestionPrompt.setText(String.format(getString(R.string.questionnaire_multiple_choice_tip), mCurrentQuestion.getTop()));

        mChoiceListAdapter = new CheckboxChoiceAdapter(this, false, mCurrentQuestion, this);
        mLvQuestion.setAdapter(mChoiceListAdapter);
        mLvQuestion.setOnItemClickListener(this);
    }

    private void showSelectionLayout() {
        mTvQuestionType.setText(getString(R.string.questionnaire_sort_by_priority));
        mTvQuestionPrompt.setVisibility(View.VISIBLE);
        mLvQuestion.setVisibility(View.VISIBLE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);
        // The tip shows the same getMinItems() value that gates the next button in
        // onChoiceSelected and updateNavigationButtons.
        mTvQuestionPrompt.setText(String.format(getString(R.string.questionnaire_sort_by_priority_tip), mCurrentQuestion.getMinItems()));

        mSelectionAdapter = new ChoiceOrderAdapter(this, mCurrentQuestion, this);
        mLvQuestion.setAdapter(mSelectionAdapter);
        mLvQuestion.setOnItemClickListener(this);
    }

    private void showOptionListLayout() {
        mTvQuestionType.setText(getString(R.string.questionnaire_fill_in_blank));
        mLvQuestion.setVisibility(View.GONE);
        lvAnswer.setVisibility(View.VISIBLE);
        mTvQuestionPrompt.setVisibility(View.GONE);
        mViewScore.setVisibility(View.GONE);

        // Fill-in answers use lvAnswer instead of mLvQuestion, and no prompt is shown.
        mOptionListAdapter = new FillBlankAdapter(this, mCurrentQuestion, this);
        lvAnswer.setAdapter(mOptionListAdapter);
        lvAnswer.setOnItemClickListener(this);
    }

    private void showScoreLayout() {
        mTvQuestionType.setText(getString(R.string.questionnaire_voluation));
        mTvQuestionPrompt.setVisibility(View.VISIBLE);
        mLvQuestion.setVisibility(View.GONE);
        lvAnswer.setVisibility(View.GONE);
        mViewScore.setVisibility(View.VISIBLE);

        // The first two choice keys are read as the lowest and highest score. Both must exist and
        // parse as integers: get(1) throws on a one-item list, and Integer.parseInt throws
        // NumberFormatException on a non-numeric key. For keys "0" and "10", the tip shows the
        // range 0 to 10.
        List<ChoiceInfo> choices = mCurrentQuestion.getChoices();
        int minScoreVal = Integer.parseInt(choices.get(0).getKey());
        int maxScoreVal = Integer.parseInt(choices.get(1).getKey());

        mTvQuestionPrompt.setText(String.format(getString(R.string.questionnaire_voluation_tip),
                minScoreVal, maxScoreVal));

        mViewScore.bindQuestion(mCurrentQuestion, this);
    }

    private void saveCurrentAnswer() {
        // 保存已答题标志
        mHasAnswered = true;

        // An unknown type code leaves answer null, and that null is stored as the question's
        // answer.
        AnswerInfo answer = null;
        String questionType = mCurrentQuestion.getType();
        LogUtils.d(tag, "问题类型: " + questionType);
        switch (questionType) {
            case "00":
                answer = mSingleChoiceAdapter.buildAnswer();
                break;
            case "01":
                answer = mChoiceListAdapter.buildAnswer();
                break;
            case "02":
                answer = new AnswerInfo(mOptionListAdapter.getAnswerText());
                break;
            case "04":
                answer = mViewScore.getScoreAnswerInfo();
                break;
            case "03":
                answer = mSelectionAdapter.buildAnswer();
                break;
        }
        LogUtils.d(tag, "问题答案: " + answer);
        // The answer is stored twice. It goes on the question, so updateNavigationButtons sees it
        // when the question is shown again, and into the questionnaire under the question id for
        // upload.
        mCurrentQuestion.setAnswer(answer);
        mQuestionnaire.setAnswerInfo(mCurrentQuestion.getQuestionId(), answer);
    }

    private void showQuitWarningDialog() {
        ConfirmDialog.create(activity,
                getString(R.string.questionnaire_quit_project_title),
                getString(R.string.questionnaire_quit_project_tip),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves without uploading and without setting a result.
                        finish();
                    }
                }).show(getFragmentManager(), "AnswerUnsaved");
    }

    private void exitWithConfirm() {
        List<QuestionResult> questionList = mQuestionnaire.getQuestionResultList();
        boolean hasQuestionSaved = questionList != null && !questionList.isEmpty();

        // Finishes at once only when no results are stored and both navigation buttons are
        // disabled; otherwise the quit warning is shown first.
        if (!(hasQuestionSaved || mBtnLastQuestion.isEnabled() || mBtnNextQuestion.isEnabled())) {
            finish();
        } else {
            showQuitWarningDialog();
        }
    }

    private void submitQuestionnaire() {
        // Without a network no upload is attempted and a dialog is shown instead. Whichever upload
        // callback fires later dismisses the loading indicator shown here.
        if (!NetworkUtils.isAvailable()) {
            NetworkUtils.showDialogFragment(activity);
            return;
        }
        showLoading();
        mPresenter.uploadQuestionnaire(mQuestionnaire);

    }

}
