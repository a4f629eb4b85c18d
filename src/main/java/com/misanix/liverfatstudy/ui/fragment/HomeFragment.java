/*
 * Drives the liver fat home screen, which shows a pair of result cards (the newest and the
 * previous measurement), a 90-day history summary, a questionnaire entry, an announcement strip
 * and a card for confirming pending data. initData builds the presenters that initView already
 * calls, and setupListeners uses the avatar view that initView looks up, so the three must run in
 * that order. Pull-to-refresh starts a DataSyncManager sync. The sync callbacks onSyncSaved and
 * onSyncError call refreshData, and the presenter answers come back through showLatestWeight,
 * showHomeStatistics and showHomeMessage, which move view work onto the UI thread. The fields
 * lastWeightData and firstLoad carry state from one card refresh to the next, and the preference
 * key key_alg_invalid_data holds a measurement that waits for the user to confirm it.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonSyntaxException;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.huawei.hiresearch.update.R;
import com.loopeer.shadow.ShadowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misanix.common.event.EventCenter;
import com.misanix.common.event.EventSubscriber;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.common.utils.MultiClickFilter;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.cloudsync.AuthRequestManager;
import com.misanix.liverfatstudy.cloudsync.ErrorDialogHelper;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.dialog.ConfirmDataDialog;
import com.misanix.liverfatstudy.dialog.DialogFactory;
import com.misanix.liverfatstudy.guide.HomeGuideHelper;
import com.misanix.liverfatstudy.itemres.ItemRes;
import com.misanix.liverfatstudy.itemres.ItemResFactory;
import com.misanix.liverfatstudy.contract2.ConsentView;
import com.misanix.liverfatstudy.contract2.NoticeView;
import com.misanix.liverfatstudy.contract2.QuestionnaireView;
import com.misanix.liverfatstudy.contract2.HomeDataView;
import com.misanix.liverfatstudy.contract2.SettingsView;
import com.misanix.liverfatstudy.presenter.data.BannerPresenter;
import com.misanix.liverfatstudy.presenter.data.ConsentPresenter;
import com.misanix.liverfatstudy.presenter.data.LiverFatStatisticsPresenter;
import com.misanix.liverfatstudy.presenter.data.QuestionnairePresenter;
import com.misanix.liverfatstudy.presenter.data.AnnouncePresenter;
import com.misanix.liverfatstudy.theme.CardStyle;
import com.misanix.liverfatstudy.theme.CardStyleFactory;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.AppUtils;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.InterpretUtils;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.util.StatusBarUtils;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.misanix.liverfatstudy.model.algorithm.DataSyncManager;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.questionnaire.RecycleViewItemData;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionnaireInfo;
import com.misanix.liverfatstudy.ui.activity.CustomWebViewActivity;
import com.misanix.liverfatstudy.ui.activity.DetectHistoryActivity;
import com.misanix.liverfatstudy.ui.activity.EntryMedicalActivity;
import com.misanix.liverfatstudy.ui.activity.PersonalInfoActivity;
import com.misanix.liverfatstudy.ui.activity.QuestionnaireActivity;
import com.misanix.liverfatstudy.ui.activity.RiskLevelDesActivity;
import com.misanix.liverfatstudy.ui.activity.MisanixWebActivity;
import com.misanix.liverfatstudy.ui.activity.StatementDetailActivity;
import com.misanix.liverfatstudy.ui.activity.StatisticsActivity;
import com.misanix.liverfatstudy.ui.view.ExpandTextView;
import com.misanix.liverfatstudy.ui.view.QuarterView;
import com.study.announce.AnnounceView;
import com.study.announce.bridge.NoticeBeanResp;
import com.obrora.extra.dialog.AlertDialogBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页Fragment
 * <p>
 * 展示最近一次检测结果卡片、历史统计、问卷入口与公告。
 * 数据刷新时，第一个卡片透明度从0过渡到1，第二个卡片展示上一次数据并从1过渡到0。
 */
public class HomeFragment extends BaseFragment
    implements DataSyncManager.DataSyncListener, HomeDataView, ConsentView, SettingsView,
    QuestionnaireView, NoticeView {
    @BindView(R.id.qv_history)
    QuarterView qvHistory;
    @BindView(R.id.iv_history_tendency)
    ImageView ivHistoryTendency;
    @BindView(R.id.rl_card_one)
    RelativeLayout rlCardOne;
    @BindView(R.id.rl_card_two)
    RelativeLayout rlCardTwo;
    @BindView(R.id.iv_card_liver)
    ImageView ivCardLiver;
    @BindView(R.id.iv_card_liver_two)
    ImageView ivCardLiverTwo;
    @BindView(R.id.tv_card_result)
    TextView tvCardResult;
    @BindView(R.id.tv_card_result_two)
    TextView tvCardResultTwo;
    @BindView(R.id.iv_card_ins)
    ImageView ivCardIns;
    @BindView(R.id.ll_card_test_count)
    LinearLayout llCardTestCount;
    @BindView(R.id.ll_card_test_count_two)
    LinearLayout llCardTestCountTwo;
    @BindView(R.id.tv_test_count)
    TextView tvTestCount;
    @BindView(R.id.tv_card_verticalLine)
    TextView tvCardVerticalLine;
    @BindView(R.id.tv_card_verticalLine_two)
    TextView tvCardVerticalLineTwo;
    @BindView(R.id.tv_card_statement)
    TextView tvCardStatement;
    @BindView(R.id.tv_card_time)
    TextView tvCardTime;
    @BindView(R.id.tv_card_time_two)
    TextView tvCardTimeTwo;
    @BindView(R.id.tv_card_fat_level)
    TextView tvCardFatLevel;
    @BindView(R.id.tv_card_fat_level_two)
    TextView tvCardFatLevelTwo;
    /**
     * Pull-to-refresh container. Its refresh callback starts a sync, and both onSyncSaved and
     * onSyncError call finishRefresh to stop the spinner.
     */
    @BindView(R.id.srl_main_refresh)
    SmartRefreshLayout mSrlMainRefresh;
    /**
     * Card for a measurement that needs confirmation. showConfirmationData makes it visible, and
     * either button in the child ConfirmDataFragment hides it again.
     */
    @BindView(R.id.cv_confirmation_data)
    ShadowView mSvConfirmationData;
    @BindView(R.id.cv_questionnaire)
    ShadowView cvQuestionnaire;
    @BindView(R.id.tv_result_interpret)
    TextView tvResultInterpret;
    @BindView(R.id.expand_text_view)
    ExpandTextView mExpandTextView;
    @BindView(R.id.tv_medial_advice)
    TextView mTvMedialAdvice;
    @BindView(R.id.ll_medical_hint)
    LinearLayout mLlMedicalHint;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.tv_history_tendency)
    TextView tvHistoryTendency;
    @BindView(R.id.tv_history_count)
    TextView tvHistoryCount;
    @BindView(R.id.tv_card_count)
    TextView tvCardCount;
    @BindView(R.id.tv_history_level)
    TextView tvHistoryLevel;
    @BindView(R.id.tv_questionnaire_name)
    TextView tvQuestionnaireName;
    /**
     * Banner for a sync failure. showSyncFailure shows it, while the close button, a new
     * pull-to-refresh or onSyncSaved hide it.
     */
    @BindView(R.id.ll_sync_data_failure)
    LinearLayout llSyncDataFailure;
    @BindView(R.id.tv_card_count_two)
    TextView tvCardCountTwo;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    /**
     * The value last passed to refreshCards, which may be null. On the next refresh it fills the
     * second card, which fades out as the previous result.
     */
    private WeightDataBean lastWeightData;
    /**
     * Set to true in initView just before the first refreshData, so that the first refreshCards
     * call fills only card one. That call then clears it.
     */
    private boolean firstLoad;
    /**
     * Looked up in initView, so it is null until initView has run. setupListeners and loadAvatar
     * both rely on it.
     */
    private CircleImageView avatarView;
    /**
     * Bound to the main looper so that EventCenter callbacks can run refreshData on the UI thread,
     * whatever thread delivers them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns null for a null input. Otherwise it returns a new list with only the beans whose
     * getValidCount() is above zero, in their original order. For example, valid counts [0, 3, 1]
     * give a list of the two beans with counts 3 and 1.
     */
    private List<LiverStatisticsBean> filterValidData(List<LiverStatisticsBean> originList) {
        if (originList == null) {
            return null;
        }
        LogUtils.i(tag, "过滤前的数据: " + originList.size());
        LogUtils.d(tag, "过滤前的数据: " + ConfigHolder.getInstance().toJson(originList));
        List<LiverStatisticsBean> filteredList = new ArrayList<>(0);
        for (LiverStatisticsBean bean : originList) {
            int validCount = bean.getValidCount();
            // 只保留有效次数大于0的数据
            if (validCount > 0) {
                filteredList.add(bean);
            }
        }
        return filteredList;
    }

    /**
     * A single Toast reused by showToastView. It is set to null in onDestroyView, so the next view
     * gets a fresh instance bound to the current activity.
     */
    private Toast toast;
    private LiverFatStatisticsPresenter statisticsPresenter;
    private ConsentPresenter consentPresenter;
    /**
     * Set by showHistory to the first element of the unfiltered history list, or to null when that
     * list is empty.
     */
    private LiverStatisticsBean latestStatistics;
    private BannerPresenter eventPresenter;
    // 问卷数据
    private List<RecycleViewItemData> questionnaireItems;
    // 问卷获取
    private QuestionnairePresenter questionnairePresenter;
    private AnnouncePresenter syncHelper;
    /**
     * Created in setupListeners for each view and unregistered in onDestroyView, so it lives as
     * long as the view, not the fragment.
     */
    private EventSubscriber eventSubscription;
    private LinearLayout announceContainer;
    /**
     * Child fragment found by id in initView. If it is absent, showConfirmationData shows the card
     * but attaches no listener.
     */
    private ConfirmDataFragment confirmDataFragment;

    /**
     * Called from onStart. It restores a pending measurement saved as JSON under
     * key_alg_invalid_data and shows it on the confirmation card. An empty value does nothing, and
     * malformed JSON clears the key so that the next start does not fail to parse it again.
     */
    private void checkInvalidData() {
        String breakInfo = PrefsUtils.getString("key_alg_invalid_data", "");
        if (!TextUtils.isEmpty(breakInfo)) {
            WeightDataBean weightData;
            try {
                weightData = ConfigHolder.getInstance().fromJson(breakInfo, WeightDataBean.class);
            } catch (JsonSyntaxException e) {
                LogUtils.w(tag, "解析json转Object失败，" + Log.getStackTraceString(e));
                // 如果数据解析异常,清除数据
                PrefsUtils.putString("key_alg_invalid_data", "");
                return;
            }
            showConfirmationData(weightData);
        }
    }

    /**
     * With no network, it shows the network dialog and skips the fetch. The result comes back
     * through showNotice.
     */
    private void requestAnnouncement() {
        if (!NetworkUtils.isAvailable()) {
            NetworkUtils.showDialogFragment(activity);
            return;
        }
        syncHelper.fetchAnnouncement();
    }

    /**
     * Uses the same network gate as requestAnnouncement. The results come back through
     * showQuestionnaireDetail, showQuestionnaires or onQuestionnaireError.
     */
    private void requestQuestionnaires() {
        if (!NetworkUtils.isAvailable()) {
            NetworkUtils.showDialogFragment(activity);
            return;
        }
        questionnairePresenter.loadQuestionnaires();
    }

    /**
     * Maps the level index from UserInfoManager to advice wording: 1, 2 and 3 each have a text,
     * and any other index gives an empty string. That string is then put into the advice template
     * by showInterpretText.
     */
    private String getLevelText(WeightDataBean latestData) {
        int levelIndex = UserInfoManager.getInstance().getLevelIndex(latestData.getLiverFatLvlSmth());
        String userLevel = "";
        switch (levelIndex) {
            case 1:
                userLevel = "较低";
                break;
            case 2:
                userLevel = "较差";
                break;
            case 3:
                userLevel = "较高";
                break;
            default:
                break;
        }
        return userLevel;
    }

    /**
     * @param message 提示内容
     */
    private void showPrivacyDeniedDialog(String message) {
        // The dialog is shown through a fragment manager, so it is skipped unless the fragment is
        // resumed and its state is not saved.
        if (!canShowDialog()) {
            return;
        }
        LogUtils.i(tag, "goToHuaweiHealth()");
        AlertDialogBuilder.Builder dialogBuilder = new AlertDialogBuilder.Builder(getViewContext());
        dialogBuilder.setTitleRes(R.string.hint);
        dialogBuilder.setMessage(message);
        // Not cancelable, so the user has to press one of the two buttons to close it.
        dialogBuilder.setCancelable(false);
        // The negative button has no action of its own. Only the positive button opens the health
        // app through OpenLinkUtils.
        dialogBuilder.setNegativeButton(v ->
        {
        });
        dialogBuilder.setPositiveButton(v -> OpenLinkUtils.jumpToHwHealth(getViewContext()));
        dialogBuilder.create().show(getActivity().getFragmentManager(), "ERR_PRIVACY_USER_DENIED");
    }

    /**
     * Called from initView and again when a sticky event with state 6 arrives. With no user info
     * or an empty photo it loads nothing and leaves the current image in place. Glide shows the
     * default header while loading and on error.
     */
    private void loadAvatar() {
        // 获取用户头像并加载到avatarView
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserPhoto())) {
            com.bumptech.glide.Glide.with(activity).load(userInfo.getUserPhoto())
                .error(R.mipmap.default_header).placeholder(R.mipmap.default_header).dontAnimate()
                .into(avatarView);
        }
    }

    /**
     * Takes the raw 90-day history, or null when the query failed. The trend icon, the trend
     * title, the level range and the chart use only the entries kept by filterValidData, while the
     * measure count text uses the unfiltered list.
     */
    private void showHistory(List<LiverStatisticsBean> originData) {
        List<LiverStatisticsBean> historyData = filterValidData(originData);
        int validDataSize = historyData == null ? 0 : historyData.size();
        LogUtils.i(tag, "historyData size: " + validDataSize);
        LogUtils.d(tag, "historyData: " + ConfigHolder.getInstance().toJson(historyData));
        // getTrendState receives null when originData is null, and ItemResFactory turns the state
        // into a title and an icon resource.
        ItemRes itemRes = ItemResFactory.create(statisticsPresenter.getTrendState(historyData));
        tvHistoryTendency.setText(itemRes.getTitleRes());
        ivHistoryTendency.setImageResource(itemRes.getIconRes());
        tvHistoryCount.setText(statisticsPresenter.countMeasureText(originData));
        // In the null case, both text fields get the placeholder string and the chart keeps
        // whatever list it was given before.
        if (originData == null) {
            tvHistoryLevel.setText(R.string.fat_status_null);
            tvCardCount.setText(R.string.fat_status_null);
        } else {
            tvCardCount.setText(statisticsPresenter.getAllCountText());
            latestStatistics = originData.isEmpty() ? null : originData.get(0);
            tvHistoryLevel.setText(statisticsPresenter.getLiverFatRange(historyData));
            qvHistory.setResultList(historyData);
        }
    }

    /**
     * Keeps the two cards in step. If measurement A loads first and then B, the first call shows A
     * only on card one. The second call shows B on card one and A on card two, then cross-fades
     * them. A null argument is handled like any other value and becomes the next "previous" entry.
     */
    private void refreshCards(WeightDataBean weightData) {
        if (firstLoad) {
            // 第一次加载只刷新第一个卡片
            refreshFirstCard(weightData);
            // 将首次加载修改为非首次加载状态
            firstLoad = false;
        } else {
            // 刷新第一个卡片的显示
            refreshFirstCard(weightData);
            // 取出上一次数据，设置给第二个卡片
            refreshSecondCard(lastWeightData);
            // 第一个卡片的透明度动画过渡效果
            playCardTransition();
        }
        // This is stored after both cards are drawn, so refreshSecondCard above still sees the
        // value from the previous call.
        lastWeightData = weightData;
    }

    /**
     * 判断Activity或者Fragment能否显示Dialog
     *
     * @return true 能 false 不能弹出提示框
     */
    private boolean canShowDialog() {
        // Showing a DialogFragment after onSaveInstanceState makes its commit throw, and a
        // fragment that is not resumed is not on screen, so both conditions are required.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && !isStateSaved()) {
            return true;
        } else {
            LogUtils.i(tag,
                "isShowDialog false, State: " + getLifecycle().getCurrentState()
                    .isAtLeast(Lifecycle.State.RESUMED)
                    + ", isStateSaved:" + isStateSaved());
            return false;
        }
    }

    @Override
    public void showHomeStatistics(List<LiverStatisticsBean> homeStatistics) {
        LogUtils.i(tag,
            "queryHistorySuccess: " + (homeStatistics == null ? "数据为空" : homeStatistics.size()));
        LogUtils.d(tag, "queryHistorySuccess: " + (homeStatistics == null ? "数据为空"
            : ConfigHolder.getInstance().toJson(homeStatistics)));
        // The database answers on its own thread, so the views are updated on the UI thread.
        activity.runOnUiThread(() -> showHistory(homeStatistics));
    }

    /**
     * MultiClickFilter drops quick repeated taps, so only one PersonalInfoActivity is started.
     */
    private void onAvatarClick(View v) {
        if (MultiClickFilter.getInstance().mayFilter(v)) {
            return;
        }
        PersonalInfoActivity
            .start(activity, 2,
                false);
    }

    /**
     * 在答完问卷提交返回后移除列表中提交的问卷
     */
    private void removeSubmittedQuestionnaire(StrategiedQuestionnaireInfo submitQuestionnaire) {
        // The loop breaks right after the removal, so it never iterates the changed list further.
        // Without the break, the for-each iterator would throw ConcurrentModificationException. At
        // most one matching item is removed.
        for (RecycleViewItemData itemData : questionnaireItems) {
            String id = itemData.getId();
            if (!TextUtils.isEmpty(id) && id.equals(submitQuestionnaire.getId())) {
                questionnaireItems.remove(itemData);
                break;
            }
        }
        this.updateQuestionnaireCard();
    }

    /**
     * Both loads are asynchronous, and their results come back through showLatestWeight,
     * showHomeStatistics or showHomeMessage. The cast to long comes first because 90 * 24 * 3600 *
     * 1000 = 7,776,000,000, which does not fit in an int.
     */
    private void refreshData() {
        statisticsPresenter.loadLastWeightData();
        statisticsPresenter
            .loadHistoryData(System.currentTimeMillis() - (long) 90 * 24 * 3600 * 1000,
                System.currentTimeMillis());
    }

    /**
     * Styles card one by level index, and a null measurement uses index 4. In the null case it
     * hides the interpretation and the medical hint and fills in placeholder text. The non-null
     * case leaves the medical hint as it is and asks for interpretation text.
     */
    private void refreshFirstCard(WeightDataBean weightData) {
        CardStyle cardStyle = CardStyleFactory.create(weightData == null ? 4
                    : UserInfoManager.getInstance().getLevelIndex(weightData.getLiverFatLvlSmth()),
            getResources());
        rlCardOne.setBackgroundResource(cardStyle.getBackgroundRes());
        tvCardResult.setTextColor(cardStyle.getResultColor());
        tvCardResult.setText(cardStyle.getResultText());
        tvCardVerticalLine.setBackgroundResource(cardStyle.getLineRes());
        ivCardLiver.setImageResource(cardStyle.getLiverImageRes());
        llCardTestCount.setBackgroundResource(cardStyle.getCountBgRes());
        if (weightData == null) {
            // 小字隐藏
            tvResultInterpret.setVisibility(View.GONE);
            mExpandTextView.setVisibility(View.GONE);
            // 医疗建议
            mLlMedicalHint.setVisibility(View.GONE);
            tvCardFatLevel.setText(
                String.format(getString(R.string.fat_level_result),
                    getString(R.string.fat_status_null)));
            tvCardTime.setText(
                String.format(getString(R.string.measure_card_time_serve),
                    getString(R.string.fat_status_null)));
        } else {
            //Level和日期展示
            tvResultInterpret.setVisibility(View.VISIBLE);
            mExpandTextView.setVisibility(View.VISIBLE);

            tvCardFatLevel.setText(String.format(getString(R.string.fat_level_result),
                String.valueOf(weightData.getLiverFatLvlSmth())));
            // The time is always formatted in the fixed GMT+08:00 zone, whatever the device time
            // zone is.
            tvCardTime.setText(String.format(getString(R.string.measure_card_time_serve),
                TimeUtils.formatTime(weightData.getStartTime(), "yyyy-MM-dd HH:mm", "GMT+08:00")));
            // 展示结果解读
            showInterpretText(weightData);
        }
    }

    /**
     * Fills card two with the previous measurement. refreshCards calls it only after the first
     * load, and playCardTransition then fades this card out and hides it.
     */
    private void refreshSecondCard(WeightDataBean weightData) {
        // 操作第二个卡片前需要将隐藏的View可视化并恢复透明度
        rlCardTwo.setVisibility(View.VISIBLE);
        rlCardTwo.setAlpha(1f);
        CardStyle cardStyle = CardStyleFactory.create(weightData == null ? 4
                    : UserInfoManager.getInstance().getLevelIndex(weightData.getLiverFatLvlSmth()),
            getResources());
        // Unlike refreshFirstCard, this checks for a null style, so the style fields are simply
        // left unchanged when the factory returns null.
        if (cardStyle != null) {
            rlCardTwo.setBackgroundResource(cardStyle.getBackgroundRes());
            tvCardResultTwo.setTextColor(cardStyle.getResultColor());
            tvCardResultTwo.setText(cardStyle.getResultText());
            tvCardVerticalLineTwo.setBackgroundResource(cardStyle.getLineRes());
            ivCardLiverTwo.setImageResource(cardStyle.getLiverImageRes());
            llCardTestCountTwo.setBackgroundResource(cardStyle.getCountBgRes());
        }
        if (weightData == null) {
            tvCardFatLevelTwo.setText(
                String.format(getString(R.string.fat_level_result), getString(R.string.fat_status_null)));
            tvCardTimeTwo.setText(
                String.format(getString(R.string.measure_card_time_serve), getString(R.string.fat_status_null)));
            // Only the null case sets the count text. A non-null measurement leaves whatever
            // tvCardCountTwo already shows.
            tvCardCountTwo.setText(getString(R.string.fat_status_null));
        } else {
            tvCardFatLevelTwo.setText(String.format(getString(R.string.fat_level_result),
                String.valueOf(weightData.getLiverFatLvlSmth())));
            tvCardTimeTwo.setText(
                String.format(getString(R.string.measure_card_time_serve),
                    TimeUtils.formatTime(weightData.getStartTime(), "yyyy-MM-dd HH:mm", "GMT+08:00")));
        }
    }

    /**
     * Called for each non-null first-card refresh. It asks the presenter to check the medical
     * result again, then shows the InterpretUtils suggestion or, if that is empty, the advice
     * template filled with the getLevelText wording.
     */
    private void showInterpretText(WeightDataBean weightData) {
        String suggestionText = InterpretUtils.getSuggestionText(weightData);
        statisticsPresenter.checkMedicalResult();
        if (!TextUtils.isEmpty(suggestionText)) {
            mExpandTextView.setText(suggestionText);
        } else {
            // 建议
            String userLevel = getLevelText(weightData);
            String advice = String.format(getString(R.string.advice), userLevel);
            mExpandTextView.setText(advice);
        }
    }

    /**
     * Called once per view creation from initView. It adds a new DailyKnowledgeFragment to the
     * child fragment manager under its class name as the tag.
     */
    private void addDailyKnowledge() {
        DailyKnowledgeFragment daily = new DailyKnowledgeFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.daily_knowledge_container, daily, DailyKnowledgeFragment.class.getSimpleName());
        ft.commit();
    }

    /**
     * Dialog version of the confirmation flow, used by onSyncError. It reads the same pending
     * JSON, clears the key if the JSON is malformed, and passes the user's choice to
     * handleBreakDataConfirm (true saves, false ignores).
     */
    private void showConfirmDataDialog() {
        String json = PrefsUtils.getString("key_alg_invalid_data", "");
        WeightDataBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = ConfigHolder.getInstance().fromJson(json, WeightDataBean.class);
            } catch (JsonSyntaxException e) {
                LogUtils.w(tag, "解析json转Object失败，" + Log.getStackTraceString(e));
                // 如果数据解析异常,清除数据
                PrefsUtils.putString("key_alg_invalid_data", "");
                return;
            }
        } else {
            LogUtils.w(tag, "showConfirmDataDialog KEY_ALG_INVALID_DATA is null");
            return;
        }
        // fromJson can return null for input such as the literal "null", so this is checked apart
        // from the parse error.
        if (bean == null) {
            LogUtils.w(tag, "KEY_ALG_INVALID_DATA is excepiton, " + json);
            return;
        }
        final WeightDataBean weightData = bean;
        ConfirmDataDialog dialog = new ConfirmDataDialog();
        dialog.setTitle(getString(R.string.confirm_data_title));
        dialog.setWeightData(weightData);
        dialog.setListener(new ConfirmDataDialog.ConfirmListener() {
            @Override
            public void onIgnore() {
                // 忽略,不保存数据
                LogUtils.i(tag, "onIgnores");
                DataSyncManager.getInstance().handleBreakDataConfirm(weightData, false);
            }

            @Override
            public void onConfirm() {
                // 保存数据
                LogUtils.i(tag, "onConfirm");
                DataSyncManager.getInstance().handleBreakDataConfirm(weightData, true);
            }
        });
        dialog.showDialog(getActivity().getFragmentManager(),
            ConfirmDataDialog.class.getSimpleName());
    }

    /**
     * Inline version of the confirmation flow, reached from onStart and onBreakDataFound. Each
     * button hides the card before passing the choice to DataSyncManager, and the listener is
     * replaced on every call, so only the latest measurement is confirmed.
     */
    private void showConfirmationData(WeightDataBean weightData) {

        mSvConfirmationData.setVisibility(View.VISIBLE);
        LogUtils.i(tag, "showConfirmationData time:" + weightData.getStartTime());
        if (confirmDataFragment != null) {
            confirmDataFragment.setWeightData(weightData);
            confirmDataFragment.setListener(new ConfirmDataFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // 保存数据
                    LogUtils.i(tag, "onConfirm");
                    mSvConfirmationData.setVisibility(View.GONE);
                    DataSyncManager.getInstance().handleBreakDataConfirm(weightData, true);
                }

                @Override
                public void onCancel() {
                    // 忽略,不保存数据
                    LogUtils.i(tag, "onIgnores");
                    mSvConfirmationData.setVisibility(View.GONE);
                    DataSyncManager.getInstance().handleBreakDataConfirm(weightData, false);
                }
            });
        }
    }

    /**
     * Uses the same lifecycle gate as the other dialogs. The listener is the action run from the
     * error dialog.
     */
    private void showErrorDialog(int errorMsgRes, View.OnClickListener listener) {
        if (!canShowDialog()) {
            return;
        }
        ErrorDialogHelper.getInstance().showErrorDialog(activity, errorMsgRes, listener);
    }

    /**
     * Runs the change through runOnUiThread, so callers need not be on the UI thread.
     */
    private void hideQuestionnaireCard() {
        activity.runOnUiThread(() -> cvQuestionnaire.setVisibility(View.GONE));
    }

    /**
     * Colors the text from linkStart to its end and makes that range clickable, opening the link
     * in CustomWebViewActivity under the help title. For example, with linkStart 7 the first seven
     * characters stay plain. Clicks only work because showSyncFailure sets LinkMovementMethod on
     * tvErrorMsg first.
     */
    private void showErrorLink(int linkStart, String string, String link) {
        SpannableString spannableString = new SpannableString(string);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
            getResources().getColor(R.color.colorAccent));
        spannableString.setSpan(colorSpan, linkStart, string.length(), 33);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 打开链接
                CustomWebViewActivity.start(HomeFragment.this.activity, getString(R.string.help), link, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, linkStart, string.length(), 33);
        tvErrorMsg.setText(spannableString);
    }

    /**
     * Inflates a custom layout for each message and shows it near the top of the screen through
     * the shared toast.
     */
    private void showTopToast(String status) {
        View toastView = View.inflate(getActivity(), R.layout.toast_layout, null);
        ((TextView) toastView.findViewById(R.id.toast_tv)).setText(status);
        showToastView(toastView);
    }

    private void showToastView(View view) {
        if (toast == null) {
            toast = new Toast(getActivity());
        }
        toast.setView(view);
        // 72 dp is converted to pixels, so the toast sits at the same visual distance below the
        // top on any screen density.
        int pointDp = 72;
        int yOffset = DensityUtils.dip2Px(pointDp);
        toast.setGravity(Gravity.TOP, 0, yOffset);
        // 设置显示的持续时间
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 第一个卡片的透明度从 0 到 1, 第二个卡片从1到0，过渡时间为1500ms
     */
    private void playCardTransition() {
        // Alpha is set to 0 before the animator starts, so card one, which already holds the new
        // content, does not flash at full opacity in the first frame.
        rlCardOne.setAlpha(0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlCardOne,"alpha",0f,1f);
        animator.setDuration(1500);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rlCardTwo,"alpha",1f,0f);
        fadeOut.setDuration(1500);

        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators last 1500 ms and run together, so the two cards cross-fade in the same
        // space.
        animatorSet.playTogether(animator, fadeOut);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding card two once it has faded keeps the invisible card out of layout and
                // touch handling. The null check covers a bound view that is gone by the time the
                // animation ends.
                if (rlCardTwo != null) {
                    rlCardTwo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Needs the presenters from initData, because it calls the questionnaire presenter and
     * refreshData directly. It also starts the first sync through autoRefresh, which fires the
     * refresh listener registered here.
     */
    @Override
    public void initView(View view) {
        requestQuestionnaires();
        // 状态栏高度提高
        Toolbar ll = view.findViewById(R.id.tb_layout);
        // Adds a top margin equal to the status bar height, so the toolbar starts below the status
        // bar.
        RelativeLayout.LayoutParams lp_ll = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        lp_ll.setMargins(0, StatusBarUtils.getStatusBarHeight(getViewContext()), 0, 0);
        // 标题
        TextView title = view.findViewById(R.id.common_title);
        title.setText(R.string.liver_fat_mng);
        // 医疗建议提示
        SpannableString mSs = new SpannableString(getResources().getString(R.string.medicine_advice));
        // Colors characters 7 to 13 of the medicine_advice string. The string resource must be at
        // least 13 characters long, or setSpan throws.
        mSs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 7, 13, 34);
        mTvMedialAdvice.setText(mSs);
        // 待确认数据
        confirmDataFragment = (ConfirmDataFragment) getChildFragmentManager()
            .findFragmentById(R.id.ll_confirm);
        // 头像加载
        avatarView = view.findViewById(R.id.common_help);
        avatarView.setVisibility(View.VISIBLE);
        loadAvatar();
        // SmartRefreshLayout
        mSrlMainRefresh.setEnableLoadMore(false);
        mSrlMainRefresh.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                LogUtils.i(tag, "首页下拉刷新触发");
                // A new pull clears any old failure banner. If a sync is already running, it only
                // shows a toast instead of starting a second sync.
                llSyncDataFailure.setVisibility(View.GONE);
                // 开始同步数据
                if (DataSyncManager.getInstance().isSyncing()) {
                    showToast(getString(R.string.loading_message));
                } else {
                    DataSyncManager.getInstance().startSync(false);
                }
            }
        });
        // 加载首页小知识数据
        addDailyKnowledge();
        // 默认同步一次
        firstLoad = true;
        LogUtils.i(tag, "自动同步一次");
        // Loads the local cards and history before the sync finishes. firstLoad, set just above,
        // makes this first card refresh skip the cross-fade.
        refreshData();
        // false means the guide has not been shown yet. The refresh is then delayed until the
        // guide's callback, so the guide appears before the sync starts.
        boolean isFirstEnter = StringBoolPrefs.getBoolean("show_home_guide", false);
        if (!isFirstEnter) {
            HomeGuideHelper guideHelper = new HomeGuideHelper(activity);
            // The flag is saved first, so scrollToGuide sees it as true, scrolls to the top and
            // calls autoRefresh once more.
            guideHelper.showHomeGuide(guideView -> {
                // 记录向导是不是已经显示过了
                StringBoolPrefs.putBoolean("show_home_guide", true);
                mSrlMainRefresh.autoRefresh();
                scrollToGuide();
            }, rlCardOne);
        } else {
            mSrlMainRefresh.autoRefresh();
        }
        //公告内容
        announceContainer = view.findViewById(R.id.home_announce_container);
        // 公告数据获取刷新
        requestAnnouncement();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void loadData() {
        // Asks the banner presenter to check banner content.
        eventPresenter.checkBanner();
    }

    @Override
    public void initData(Bundle arguments) {
        // The isRegistered check prevents a double registration, which EventBus rejects with an
        // exception. The matching unregister is in onDestroy.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        statisticsPresenter = new LiverFatStatisticsPresenter();
        addPresenter(statisticsPresenter);
        consentPresenter = new ConsentPresenter();
        addPresenter(consentPresenter);
        eventPresenter = new BannerPresenter();
        addPresenter(eventPresenter);
        // 问卷获取
        questionnairePresenter = new QuestionnairePresenter();
        addPresenter(questionnairePresenter);
        // 公告获取
        syncHelper = new AnnouncePresenter();
        addPresenter(syncHelper);
        // Registers this fragment for onSyncSaved, onSyncError and onBreakDataFound. It is removed
        // in onDestroy.
        DataSyncManager.getInstance().addListener(this);
        // 问卷数据初始化
        questionnaireItems = new ArrayList<>();
    }

    @Override
    public void setupListeners(View view) {
        // 头像点击
        avatarView.setOnClickListener(v -> onAvatarClick(v));
        // Any home_refresh event posts refreshData to the main handler, so cards and history
        // reload on the UI thread.
        eventSubscription = event -> mainHandler.post(() -> {
            LogUtils.i(tag, "EventCenter HOME_REFRESH");
            refreshData();
        });
        EventCenter.register(eventSubscription, "home_refresh");
    }

    /**
     * Called from onPause so that a top toast does not stay on screen after the fragment leaves
     * the foreground.
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onConsentSigned(String operator, String projectId) {
    }

    /**
     * Only acts when initView has set the container. Status 1 appends a new AnnounceView, whose
     * link opens in the web activity, and any other status hides the container.
     */
    @Override
    public void showNotice(NoticeBeanResp noticeResp) {
        if (announceContainer != null) {
            // 状态码 1 展示，其他不展示
            if (noticeResp.getStatus() == 1) {
                announceContainer.setVisibility(View.VISIBLE);
                AnnounceView announceView = new AnnounceView(getContext(), noticeResp,
                    (url) -> {
                        CustomWebViewActivity
                            .start(getContext(), getString(R.string.spring_activity), url,
                                2);
                    });
                announceContainer.addView(announceView);
            } else {
                announceContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failure path of the database queries. Type 1 clears the history area and type 2 resets the
     * cards, in each case by passing null on the UI thread. Any other type is only logged.
     */
    @Override
    public void showHomeMessage(String msg, int type) {
        LogUtils.w(tag, "数据库查询失败:" + msg);
        switch (type) {
            case 1:
                // 历史数据获取
                activity.runOnUiThread(() -> this.showHistory(null));
                break;
            case 2:
                // 上一次结果获取
                activity.runOnUiThread(() -> this.refreshCards(null));
                break;
            default:
                break;
        }
    }

    /**
     * Reached through onSessionValid. The code expects exactly two consents, the agreement at
     * index 0 and the statement at index 1, and ignores any other count. The current URLs are
     * always saved, and the versions are compared with the locally stored pair.
     */
    @Override
    public void showConsents(List<InformedConsent> consents) {
        if (consents == null || consents.size() != 2) {
            LogUtils.d(tag, "onGetConsentsSuccess 服务器配置问题");
            return;
        }
        int agreementBeanVersion = consents.get(0).getVersion();
        int statementBeanVersion = consents.get(1).getVersion();
        LogUtils.d(tag,
            "onGetInformedConsentsSuccess statement " + statementBeanVersion + " agreement "
                + agreementBeanVersion);
        String newAgreementUrl = consents.get(0).getUrl();
        String newStatementUrl = consents.get(1).getUrl();
        StringBoolPrefs.putString("key_agreement", newAgreementUrl);
        StringBoolPrefs.putString("key_statement", newStatementUrl);
        LogUtils.d(tag, "onGetInformedConsentsSuccess new statement url " + newStatementUrl);
        LogUtils.d(tag, "onGetInformedConsentsSuccess new agreement url " + newAgreementUrl);
        String localInformedConsents = StringBoolPrefs
            .getString("LocalInformedConsents", "");
        LogUtils.d(tag, "onGetInformedConsentsSuccess old consent " + localInformedConsents);
        List<Integer> list = new ArrayList<>(0);
        // 处于第一次安装的情况下
        if (TextUtils.isEmpty(localInformedConsents)) {
            list.add(agreementBeanVersion);
            list.add(statementBeanVersion);
            StringBoolPrefs.putString("LocalInformedConsents",
                ConfigHolder.getInstance().toJson(list));
        } else {
            List<Integer> localInformedConsentList = ConfigHolder.getInstance()
                .fromJson(localInformedConsents, new com.google.gson.reflect.TypeToken<List<Integer>>() {
                }.getType());
            // If either server version is higher than the stored one, it shows the consents
            // dialog. For example, stored [3, 2] with server agreement 3 and statement 4 triggers
            // it, because 4 > 2. The stored list is not rewritten here.
            LogUtils.i(tag,
                "onGetInformedConsentsSuccess STATEMENT " + localInformedConsentList.get(1));
            // 服务器版本号大于本地版本号时需要弹框
            if (statementBeanVersion > localInformedConsentList.get(1)
                || agreementBeanVersion > localInformedConsentList.get(0)) {
                LogUtils.i(tag, "onGetInformedConsentsSuccess showDialogFragment ");
                DialogFactory.showInformedConsents(activity, consents);
            }
        }
    }

    /**
     * Passes the newest measurement, or null, to refreshCards on the UI thread. Both the
     * first-load logic and the cross-fade depend on this being the only regular entry point for
     * card updates.
     */
    @Override
    public void showLatestWeight(WeightDataBean liverFatData) {
        LogUtils.i(tag,
            "queryLastDataSuccess: " + (liverFatData == null ? "数据为空" : "有数据"));
        LogUtils.d(tag, "queryLastDataSuccess: " + (liverFatData == null ? "数据为空"
            : ConfigHolder.getInstance().toJson(liverFatData)));
        activity.runOnUiThread(() -> refreshCards(liverFatData));
    }

    @Override
    public void onDestroy() {
        // This pairs with the registrations in initData. The sync listener stays attached across
        // view recreation until the fragment itself is destroyed.
        super.onDestroy();
        // 注销eventbus
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // 移除同步
        DataSyncManager.getInstance().removeListener(this);
    }

    /**
     * Cancels pending statistics queries so that no callback reaches views that are gone. It also
     * drops the EventCenter subscription made in setupListeners, and drops the toast so that it is
     * rebuilt for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        statisticsPresenter.cancelRequest();
        if (eventSubscription != null) {
            EventCenter.unregister(eventSubscription);
        }
        toast = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(tag, "onPause");
        cancelToast();
    }

    /**
     * Checks for a pending measurement each time the fragment becomes visible, so a measurement
     * saved while the fragment was away is shown on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        checkInvalidData();
    }

    @OnClick({R.id.iv_card_ins,
        R.id.ll_card_test_count,
        R.id.tv_card_statement,
        R.id.ll_history,
        R.id.rl_card_one,
        R.id.iv_sync_failure_close,
        R.id.tv_history_more,
        R.id.tv_health_report,
        R.id.ll_questionnaire_start,
        R.id.iv_questionnaire_close,
        R.id.ll_medical_hint})
    public void onViewClicked(View view) {
        // Drops rapid repeated clicks on the same view, so each tap opens at most one screen.
        if (MultiClickFilter.getInstance().mayFilter(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_history:
            case R.id.rl_card_one:
            case R.id.tv_history_more:
                // 历史检测页面
                Intent intent = new Intent(activity, StatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_card_test_count:
                // 检测页面
                startActivity(new Intent(getContext(), DetectHistoryActivity.class));
                break;
            case R.id.iv_card_ins:
                // 指南页面
                startActivity(new Intent(getContext(), RiskLevelDesActivity.class));
                break;
            case R.id.tv_card_statement:
                // 查看免责声明
                startActivity(new Intent(getContext(), StatementDetailActivity.class));
                break;
            case R.id.iv_sync_failure_close:
                // 关闭同步失败提示
                llSyncDataFailure.setVisibility(View.GONE);
                break;
            case R.id.tv_health_report:
                // The health report is a web page, so without a connection only the network dialog
                // is shown.
                if (NetworkUtils.isConnected()) {
                    IntentUtils.startActivity(getViewContext(), MisanixWebActivity.class);
                } else {
                    NetworkUtils.showDialogFragment(getActivity());
                }
                break;
            case R.id.iv_questionnaire_close:
                // 隐藏问卷入口
                cvQuestionnaire.setVisibility(View.GONE);
                break;
            case R.id.ll_questionnaire_start:
                // 打开第一份问卷
                StrategiedQuestionnaireInfo questionnaire = (StrategiedQuestionnaireInfo) this.questionnaireItems
                    .get(0).getData();
                // Opens the first questionnaire with request code 1001. onActivityResult matches
                // that code to remove the questionnaire once it has been submitted.
                if (questionnaire != null) {
                    Intent submitIntent = new Intent(activity, QuestionnaireActivity.class);
                    submitIntent.putExtra("questionnaire", questionnaire);
                    startActivityForResult(submitIntent,
                        1001);
                }
                break;
            case R.id.ll_medical_hint:
                // Saves the current time under key_medical_show_week, then opens the medical entry
                // screen and hides the hint row.
                PrefsUtils.putLong("key_medical_show_week", System.currentTimeMillis());
                startActivity(new Intent(getContext(), EntryMedicalActivity.class));
                mLlMedicalHint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this is the failure callback for the questionnaire request. It logs the
     * response codes and hides the questionnaire card.
     */
    @Override
    public void showQuestionnaires(QuestionnaireInfosResp response) {
        LogUtils.e(tag,
            "获取调查问卷失败:" + response.getMessage() + ",code:" + response.getCode()
                + ",statusCode:" + response.getStatusCode());
        // 异常时候隐藏问卷入口
        hideQuestionnaireCard();
    }

    /**
     * Wraps each QuestionnaireInfo in a StrategiedQuestionnaireInfo and appends it unless the list
     * already contains an equal item, which depends on RecycleViewItemData equality. The card is
     * redrawn on the UI thread even when the response has no questionnaires.
     */
    @Override
    public void showQuestionnaireDetail(QuestionnaireInfos info) {
        LogUtils.i(tag,
            "getQuestionnaires success: " + new com.google.gson.Gson().toJson(info));
        if (info != null && info.getQuestionnaires() != null) {
            List<QuestionnaireInfo> questionnaireInfoList = info.getQuestionnaires();
            for (QuestionnaireInfo qs : questionnaireInfoList) {
                QuestionnaireInfo strategiedQs = new StrategiedQuestionnaireInfo(qs);
                RecycleViewItemData item = new RecycleViewItemData<>(strategiedQs.getId(), strategiedQs,
                    1);
                if (!questionnaireItems.contains(item)) {
                    questionnaireItems.add(item);
                }
            }
        } else {
            LogUtils.i(tag, "获取调查问卷 success 但是没数据: ");
        }
        this.activity.runOnUiThread(() -> this.updateQuestionnaireCard());
    }

    @Override
    public void onQuestionnaireError(String message) {
        LogUtils.e(tag, "获取调查问卷异常:" + message);
        hideQuestionnaireCard();
    }

    /**
     * Hides the card when the list is empty, and otherwise shows the first item's title. Every
     * item's data must be a StrategiedQuestionnaireInfo for this cast to work.
     */
    private void updateQuestionnaireCard() {
        int status = questionnaireItems.isEmpty() ? View.GONE : View.VISIBLE;
        cvQuestionnaire.setVisibility(status);
        tvQuestionnaireName.setText(questionnaireItems.isEmpty() ? "" : ((StrategiedQuestionnaireInfo) questionnaireItems.get(0)
            .getData()).getTitle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 61001 for request 1001 counts as a submission. The returned
        // questionnaire is removed by id and the card then shows the next item, or hides itself if
        // none is left.
        if (1001 == requestCode
            && 61001 == resultCode) {
            // 问卷提交后需要对当前保存的问卷数据进行移除,移除后再刷新数据
            StrategiedQuestionnaireInfo submit = data
                .getParcelableExtra("questionnaire_result");
            removeSubmittedQuestionnaire(submit);
            LogUtils.i(tag, "post QUESTIONNAIRE_SUBMIT_SUCCESS");
        }
    }

    /**
     * The parameter is named tag and hides the log-tag field, which is why the log call uses
     * this.tag. 227004 and 227005 each set their own link text and help page, and any other code
     * shows the banner with whatever text tvErrorMsg already holds.
     */
    public void showSyncFailure(int tag) {
        // 主页面展示数据同步失败提示
        LogUtils.d(this.tag, "显示失败提示");
        llSyncDataFailure.setVisibility(View.VISIBLE);
        // LinkMovementMethod makes the ClickableSpan from showErrorLink respond to taps, and the
        // transparent highlight stops the pressed link from being tinted.
        tvErrorMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvErrorMsg.setHighlightColor(Color.TRANSPARENT);
        switch (tag) {
            case 227004:
                String linkNotSync = getString(R.string.message_not_sync_to_depart_link);
                showErrorLink(7,
                    linkNotSync,
                    "file:////android_asset/FAQ_help/FAQ_syncFiled_01.html");
                break;
            case 227005:
                String linkNoData = getString(R.string.no_data_tips_to_faq);
                showErrorLink(7,
                    linkNoData,
                    "file:////android_asset/FAQ_help/FAQ_Sync_NoData.html");
                break;
            default:
                break;
        }
    }

    /**
     * A sticky subscriber also receives the last event posted before it registered. Removing the
     * event here stops it from being delivered again on a later registration. State 6 reloads the
     * avatar, 17 replaces the questionnaire list, 18 checks the medical result again, and other
     * states are only logged.
     */
    @Subscribe(sticky = true)
    public void refreshUserInfo(EventBusBean bean) {
        // 将这个消息移除掉
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(bean);
        LogUtils.i(tag, " refreshUserInfo bean " + bean.getState());
        if (bean.getState() == 6) {
            loadAvatar();
        } else if (bean.getState() == 17) {
            // The event object is cast to the list type without a check. It must hold
            // RecycleViewItemData items wrapping StrategiedQuestionnaireInfo, or
            // updateQuestionnaireCard fails.
            this.questionnaireItems = (List<RecycleViewItemData>) bean.getObject();
            this.updateQuestionnaireCard();
        } else if (bean.getState() == 18) {
            // 医疗结果重新获取
            statisticsPresenter.checkMedicalResult();
        }
    }

    /**
     * 同步失败后，界面刷新
     *
     * @param errorCode 错误码
     * @param isSilent 是否静默同步
     */
    @Override
    public void onSyncError(int errorCode, boolean isSilent) {
        // Sync callbacks can arrive after the activity has closed, so nothing is touched in that
        // case.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogUtils.i(tag, "界面已销毁  不刷新界面");
            return;
        }
        mSrlMainRefresh.finishRefresh();
        LogUtils.i(tag, "同步失败后  refreshView");
        // Even after a failed sync, the cards and history reload from local data, so the screen
        // still matches what is stored.
        refreshData();
        LogUtils.i(tag, "lifecycle:" + getLifecycle().getCurrentState().name() + ", errorCode:" + errorCode);
        dismissLoading();
        // A silent sync stops here, after the spinner and loading state are reset, without showing
        // any dialog or banner.
        if (isSilent) {
            return;
        }
        getString(R.string.error_msg_unknown);
        // Each known error code picks its own dialog. 1001 and 227002 check canShowDialog here
        // because they show dialogs directly, while the others go through helpers that run the
        // same check. 227008 opens the confirm-data dialog. Any unknown code shows the banner with
        // the 227004 text.
        switch (errorCode) {
            case 1001:
                if (!canShowDialog()) {
                    return;
                }
                AuthRequestManager.getInstance().showPermissionDialog(getActivity(), null);
                break;
            case 227002:
                if (!canShowDialog()) {
                    return;
                }
                NetworkUtils.showDialogFragment(activity);
                break;
            case 1003:
                showPrivacyDeniedDialog(getString(R.string.message_privacy_scope_denied));
                break;
            case 227001:
                showErrorDialog(R.string.error_msg_install_hw,
                    v -> AppUtils.openUrl(activity, "http://a.vmall.com/appdl/C10132067"));
                break;
            case 227008:
                showConfirmDataDialog();
                break;
            case 227006:
                showErrorDialog(R.string.error_msg_install_hw_hiresearch,
                    v -> AppUtils.openUrl(activity, "http://a.vmall.com/appdl/C10414141"));
                break;
            case 227007:
                showErrorDialog(R.string.error_msg_health_no_device,
                    v -> OpenLinkUtils.jumpToHwHealth(activity));
                break;
            case 227009:
                showErrorDialog(R.string.error_msg_health_sync_off, v -> OpenLinkUtils.jumpToHwHealth(activity));
                break;

            default:
                LogUtils.d(tag, "默认提示" + " code:" + errorCode);
                this.showSyncFailure(227004);
                break;
        }
    }

    /**
     * 数据无效
     */
    @Override
    public void onSessionInvalid() {
        // Shows the re-login dialog on the UI thread, because this callback does not run there.
        LogUtils.i(tag, "onInValid ");
        activity.runOnUiThread(() -> SessionUtils.showReLoginDialog(activity));
    }

    @Override
    public void setRefreshing(boolean show) {
        // The show argument switches the medical hint row between visible and gone, on the UI
        // thread.
        activity.runOnUiThread(() -> mLlMedicalHint.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onSessionValid() {
        // When the session is valid, the informed consents for the project are requested, which
        // leads to showConsents.
        consentPresenter.loadInformedConsents(AppConfig.projectId);
    }

    /**
     * Only acts once the home guide flag is set: it scrolls to the top and starts a
     * pull-to-refresh sync.
     */
    public void scrollToGuide() {
        boolean isFirstEnter = StringBoolPrefs.getBoolean("show_home_guide", false);
        if (isFirstEnter) {
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
            mSrlMainRefresh.autoRefresh();
        }
    }

    /**
     * Traced by case. With success true and hasData true, it reloads and stops. With success true
     * and hasData false, it reloads and then shows the at-least-two-data toast if the fragment is
     * resumed. With success false and hasData false, it shows the no-data banner (227005). With
     * success false and hasData true, it only stops the spinner and clears the banner.
     */
    @Override
    public void onSyncSaved(boolean success, boolean hasData) {
        mSrlMainRefresh.finishRefresh();
        llSyncDataFailure.setVisibility(View.GONE);
        if (success) {
            LogUtils.i(tag, "同步华为运动健康数据成功后 refreshView");
            refreshData();
        } else {
            if (!hasData) {
                LogUtils.i(tag, "同步华为运动健康数据成功后 没有数据");
                showSyncFailure(227005);
                return;
            }
        }
        if (hasData) {
            return;
        }
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            showTopToast(getString(R.string.message_at_least_two_data));
        }
    }

    /**
     * Shows the found measurement on the inline confirmation card. The isDeleted flag does not
     * change what is shown.
     */
    @Override
    public void onBreakDataFound(WeightDataBean breakData, boolean isDeleted) {
        showConfirmationData(breakData);
    }

}
