/*
 * Shows a screen with a liver-fat test entry button and a questionnaire row, and refreshEmptyState
 * shows that row only while questionnaireItems holds at least one entry. initData creates the list
 * and a QuestionnairePresenter, and initView asks the presenter to load questionnaires. The
 * presenter answers through one of the three QuestionnaireView callbacks. Loaded questionnaires
 * are wrapped as StrategiedQuestionnaireInfo items, and tapping the row opens
 * QuestionnaireActivity with the first item. A returning success result removes that item,
 * refreshes the row's visibility and posts the remaining list as event 17.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.contract2.QuestionnaireView;
import com.misanix.liverfatstudy.presenter.data.QuestionnairePresenter;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.questionnaire.RecycleViewItemData;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionnaireInfo;

import java.util.ArrayList;
import java.util.List;

public class MedicalAndQuesActivity extends BaseActivity implements QuestionnaireView {

    @BindView(R.id.ll_questionnaire)
    LinearLayout mLlQuestionnaire;

    /**
     * Raw-typed holder list. Each entry keeps the questionnaire id, the wrapped info and a type
     * value of 1, and this same list object is what gets posted with event 17.
     */
    private List<RecycleViewItemData> questionnaireItems;

    private QuestionnairePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_and_ques;
    }

    @Override
    public void initData(Intent intent) {
        questionnaireItems = new ArrayList<>();
        presenter = new QuestionnairePresenter();
        // The presenter must exist before initView runs, because initView calls loadQuestionnaires
        // on it.
        addPresenter(presenter);
    }

    @Override
    public void initView() {
        setTitleRes(R.string.medical_test_entry_and_quest);

        presenter.loadQuestionnaires();
    }

    /**
     * Hides the questionnaire row when the list is empty and shows it otherwise; callers that may
     * run off the main thread post it with runOnUiThread.
     */
    private void refreshEmptyState() {
        int visible = questionnaireItems.isEmpty() ? View.GONE : View.VISIBLE;
        mLlQuestionnaire.setVisibility(visible);
    }

    @Override
    public void showQuestionnaireDetail(QuestionnaireInfos questionnaireInfos) {
        LogUtils.i(tag, "getQuestionnaires success: " + new Gson().toJson(questionnaireInfos));
        if (questionnaireInfos != null && questionnaireInfos.getQuestionnaires() != null) {
            for (QuestionnaireInfo questionnaire : questionnaireInfos.getQuestionnaires()) {
                QuestionnaireInfo strategiedQuestionnaire = new StrategiedQuestionnaireInfo(questionnaire);
                // The contains check uses RecycleViewItemData.equals, so an item already in the
                // list by that test is not added again when questionnaires are reloaded.
                RecycleViewItemData<QuestionnaireInfo> item = new RecycleViewItemData<>(strategiedQuestionnaire.getId(), strategiedQuestionnaire, 1);
                if (!questionnaireItems.contains(item)) {
                    questionnaireItems.add(item);
                }
            }
        } else {
            LogUtils.i(tag, "获取调查问卷 success 但是没数据: ");
        }
        // Runs even when no data arrived, so an empty answer hides the row; it is posted to the UI
        // thread so the visibility change happens there whichever thread delivers the callback.
        runOnUiThread(this::refreshEmptyState);
    }

    @Override
    public void onQuestionnaireError(String error) {
        LogUtils.e(tag, "获取调查问卷异常:" + error);
        // Both failure callbacks hide the row but leave questionnaireItems as it was.
        hideQuestionnaire();
    }

    @Override
    public void showQuestionnaires(QuestionnaireInfosResp questionnaireInfosResp) {
        LogUtils.e(tag, "获取调查问卷失败:" + questionnaireInfosResp.getMessage() + ",code:" + questionnaireInfosResp.getCode() + ",statusCode:" + questionnaireInfosResp.getStatusCode());
        hideQuestionnaire();
    }

    @OnClick({R.id.tv_entry_test, R.id.ll_questionnaire})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.tv_entry_test://肝脂检测录入
                IntentUtils.startActivity(this, EntryMedicalActivity.class);
                break;
            case R.id.ll_questionnaire://调查问卷
                // Only the first item is opened; the cast matches what showQuestionnaireDetail
                // stores, which is always a StrategiedQuestionnaireInfo as item data.
                StrategiedQuestionnaireInfo item = (StrategiedQuestionnaireInfo) questionnaireItems.get(0).getData();
                if (item != null) {
                    Intent intent = new Intent(this, QuestionnaireActivity.class);
                    intent.putExtra("questionnaire", item);
                    // Request code 1002 must match the check in onActivityResult.
                    startActivityForResult(intent, 1002);
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从问卷调查页面回来，移除已提交的问卷item
        if ((1002 == requestCode) && (61001 == resultCode)) {
            // Only request 1002 with result code 61001 is handled; the submitted questionnaire
            // comes back under the questionnaire_result extra.
            StrategiedQuestionnaireInfo questionnaireInfo = data.getParcelableExtra("questionnaire_result");
            removeQuestionnaire(questionnaireInfo);
            LogUtils.i(tag, "post QUESTIONNAIRE_SUBMIT_SUCCESS");
            // 提交问卷成功，通知更新问卷列表
            EventBusBean.post(17, questionnaireItems);
        }
    }

    /**
     * Removes the first entry whose non-empty id equals the returned questionnaire's id. The break
     * right after remove stops the for-each loop before its iterator moves on. When nothing
     * matches, the list is unchanged, and refreshEmptyState runs either way.
     */
    private void removeQuestionnaire(StrategiedQuestionnaireInfo questionnaireInfo) {
        for (RecycleViewItemData q : questionnaireItems) {
            String id = q.getId();
            if (!TextUtils.isEmpty(id) && id.equals(questionnaireInfo.getId())) {
                questionnaireItems.remove(q);
                break;
            }
        }
        refreshEmptyState();
    }
    /**
     * Only hides the row; the item list is not cleared.
     */
    private void hideQuestionnaire() {
        runOnUiThread(() -> mLlQuestionnaire.setVisibility(View.GONE));
    }
}
