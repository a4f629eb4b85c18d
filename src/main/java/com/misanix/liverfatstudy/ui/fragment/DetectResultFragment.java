/*
 * Shows one WeightDataBean record: a risk card styled by its level, the weight and bfr values, a
 * fat-level line, the start time and an interpretation text, with links to the risk-level and
 * statement pages. newInstance places the record in the arguments, initData reads it back, and
 * initView either fills all views from it or, when it is null, shows placeholders and hides the
 * interpretation. The render and bind helpers all read the shared weightDataBean field, so they
 * depend on initData having run before initView.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.MultiClickFilter;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.theme.CardStyle;
import com.misanix.liverfatstudy.theme.CardStyleFactory;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.ui.activity.RiskLevelDesActivity;
import com.misanix.liverfatstudy.ui.activity.StatementDetailActivity;
import com.misanix.liverfatstudy.ui.view.ExpandTextView;
import com.misanix.liverfatstudy.util.InterpretUtils;
import com.misanix.liverfatstudy.util.TextSpanUtils;

import java.math.BigDecimal;

/**
 * 检测结果界面
 */
@SuppressLint("NonConstantResourceId")
public class DetectResultFragment extends BaseFragment {


    /**
     * Null when the arguments carried no record; initView then takes the placeholder path.
     */
    private WeightDataBean weightDataBean;


    @BindView(R.id.rlCardOne)
    RelativeLayout rlCardOne;
    @BindView(R.id.ivCardIns)
    ImageView ivCardIns;
    @BindView(R.id.tvCardVerticalLine)
    TextView tvCardVerticalLine;
    @BindView(R.id.tvCardFatLevel)
    TextView tvCardFatLevel;
    @BindView(R.id.tvCardResult)
    TextView tvCardResult;

    @BindView(R.id.tvCardTime)
    TextView tvCardTime;
    @BindView(R.id.ivCardLiver)
    ImageView ivCardLiver;
    @BindView(R.id.tvResultInterpret)
    TextView tvResultInterpret;
    @BindView(R.id.mExpandTextView)
    ExpandTextView mExpandTextView;
    @BindView(R.id.mTvCurrent)
    TextView mTvCurrent;
    @BindView(R.id.mTvWeight)
    TextView mTvWeight;
    @BindView(R.id.mTvBfr)
    TextView mTvBfr;
    @BindView(R.id.mIvWeight)
    ImageView mIvWeight;
    @BindView(R.id.mIvBfr)
    ImageView mIvBfr;
    @BindView(R.id.llCardTestCount)
    LinearLayout llCardTestCount;

    /**
     * The key must match the one initData reads.
     */
    public static DetectResultFragment newInstance(WeightDataBean weightDataBean) {
        DetectResultFragment resultFragment = new DetectResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("weight_data_bean", weightDataBean);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    private void renderRiskCard() {
        // A null record falls back to level 4; otherwise the level comes from UserInfoManager for
        // getLiverFatLvlSmth.
        int riskLevel = weightDataBean == null ? 4 : UserInfoManager.getInstance().getLevelIndex(weightDataBean.getLiverFatLvlSmth());
        CardStyle style = CardStyleFactory.create(riskLevel, getResources());
        // When the factory gives no style for the level, the card keeps the look its layout
        // defines.
        if (style == null) {
            return;
        }
        rlCardOne.setBackgroundResource(style.getBackgroundRes());
        tvCardResult.setTextColor(style.getResultTextColor());
        tvCardResult.setText(style.getResultText());
        tvCardVerticalLine.setBackgroundResource(style.getVerticalLineRes());
        ivCardLiver.setImageResource(style.getLiverImageRes());
        llCardTestCount.setBackgroundResource(style.getTestCountBackgroundRes());
    }

    private void renderInterpretText() {
        String interpretText = InterpretUtils.getSuggestionText(weightDataBean);
        // The text view is collapsed before each new text is set.
        mExpandTextView.setExpanded(false);

        // An empty suggestion falls back to result_risk_msg filled with the level label, which is
        // empty for levels other than 1, 2 and 3.
        if (TextUtils.isEmpty(interpretText)) {
            LogUtils.i(tag, "setInterpretResult getRiskString(mBean) " + getRiskLevelText(weightDataBean));
            mExpandTextView.setText(String.format(getString(R.string.result_risk_msg), getRiskLevelText(weightDataBean)));
        } else {
            LogUtils.i(tag, "setInterpretResult text " + interpretText + mExpandTextView.getVisibility());
            mExpandTextView.setText(interpretText);
        }
    }

    /**
     * Used when there is no record: both values show default_value, the interpretation views are
     * hidden, the fat-level line uses its blank format and the time shows default_value.
     */
    private void resetResultViews() {
        mTvWeight.setText(getString(R.string.default_value));
        mTvBfr.setText(getString(R.string.default_value));
        tvResultInterpret.setVisibility(View.GONE);
        mExpandTextView.setVisibility(View.GONE);
        setFormattedText(tvCardFatLevel, R.string.fat_allocation_msg_multiple_2, "");
        setFormattedText(tvCardTime, R.string.result_time_msg, getString(R.string.default_value));
    }

    private void setFormattedText(TextView textView, int formatResId, String value) {
        // A null view is skipped instead of failing.
        if (textView == null) {
            return;
        }
        textView.setText(String.format(getString(formatResId), value));
    }

    /**
     * Styles only the last character of the formatted text, passing size 12 and colorAccent; for a
     * 6-character result the span covers index 5 to 6.
     */
    private SpannableString formatBfrSpan(Double value) {
        String text = String.format(getString(R.string.bfr_percent), value);
        int strIndex2 = text.length();
        int strIndex1 = strIndex2 - 1;
        return TextSpanUtils.sizeColorSpan(text, strIndex1, strIndex2, 12, R.color.colorAccent);
    }

    /**
     * Same as formatBfrSpan but spans the last two characters; for 8 characters that is index 6 to
     * 8.
     */
    private SpannableString formatWeightSpan(Double value) {
        String text = String.format(getString(R.string.current_kg), value);
        int strIndex2 = text.length();
        int strIndex1 = strIndex2 - 2;
        return TextSpanUtils.sizeColorSpan(text, strIndex1, strIndex2, 12, R.color.colorAccent);
    }

    /**
     * Maps the level index to one of three fixed labels, and any other index to an empty string.
     * The record must not be null; it is reached only from renderInterpretText on the non-null
     * path of initView.
     */
    private String getRiskLevelText(WeightDataBean weightData) {
        int riskLevel = UserInfoManager.getInstance().getLevelIndex(weightData.getLiverFatLvlSmth());
        switch (riskLevel) {
            case 1:
                return "较低";
            case 2:
                return "较差";
            case 3:
                return "较高";
            default:
                return "";
        }
    }

    private void bindResultValues() {
        double bfr = weightDataBean.getBfr();
        BigDecimal bdZero = new BigDecimal(0);
        // new BigDecimal(double) keeps the exact binary value, so only an exact 0.0 or -0.0 counts
        // as zero and shows default_value, while 0.0001 is formatted normally.
        BigDecimal bdBfr = new BigDecimal(bfr);
        if (bdZero.compareTo(bdBfr) == 0) {
            mTvBfr.setText(R.string.default_value);
        } else {
            mTvBfr.setText(formatBfrSpan(bfr));
        }

        double weight = weightDataBean.getWeight();
        BigDecimal bdWeight = new BigDecimal(weight);
        if (bdZero.compareTo(bdWeight) == 0) {
            mTvWeight.setText(R.string.default_value);
        } else {
            mTvWeight.setText(formatWeightSpan(weight));
        }

        double liverFatLvlSmth = weightDataBean.getLiverFatLvlSmth();
        // valueOf goes through the decimal string, so a stored 0.2 equals the 0.2 bound and the
        // range 0.2 to 9.9 is inclusive.
        BigDecimal bdLiverFatLvlSmth = BigDecimal.valueOf(liverFatLvlSmth);
        // Example: 0.1 or 10.0 gives the blank fat_allocation_msg_multiple_2 line, while 3.5 fills
        // fat_allocation_msg_multiple with "3.5".
        if (bdLiverFatLvlSmth.compareTo(new BigDecimal("0.2")) < 0 || bdLiverFatLvlSmth.compareTo(new BigDecimal("9.9")) > 0) {
            setFormattedText(tvCardFatLevel, R.string.fat_allocation_msg_multiple_2, "");
        } else {
            setFormattedText(tvCardFatLevel, R.string.fat_allocation_msg_multiple, String.valueOf(liverFatLvlSmth));
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing key leaves the field null, which initView handles.
        weightDataBean = bundle.getParcelable("weight_data_bean");
    }

    @Override
    public void initView(View aParent) {
        LogUtils.i(tag, "initView WeightDataBean是否为空 " + (weightDataBean == null));
        LogUtils.d(tag, "initView WeightDataBean " + weightDataBean);
        // The current-value label and the test-count block are hidden in every case.
        mTvCurrent.setVisibility(View.GONE);
        llCardTestCount.setVisibility(View.GONE);


        // Glide.with(this) ties both background loads to this fragment's lifecycle.
        Glide.with(this).load(R.drawable.bg_result_detail).into(mIvWeight);
        Glide.with(this).load(R.drawable.bg_result_detail).into(mIvBfr);


        // The card is styled before the branch, so it is set for both a record and the placeholder
        // case.
        renderRiskCard();


        if (weightDataBean == null) {
            resetResultViews();
        } else {
            tvResultInterpret.setVisibility(View.VISIBLE);
            mExpandTextView.setVisibility(View.VISIBLE);
            bindResultValues();
            // The start time is formatted with the zone argument fixed at GMT+08:00.
            setFormattedText(tvCardTime, R.string.result_time_msg, TimeUtils.formatTime(weightDataBean.getStartTime(), "yyyy-MM-dd HH:mm", "GMT+08:00"));
            renderInterpretText();
        }
    }

    @Override
    public void setupListeners(View aParent) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detect_result;
    }

    @OnClick({R.id.ivCardIns, R.id.tvCardStatement})
    public void onViewClicked(View view) {
        // A click the MultiClickFilter drops does nothing.
        if (MultiClickFilter.getInstance().mayFilter(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivCardIns:
                startActivity(new Intent(getContext(), RiskLevelDesActivity.class));
                break;
            case R.id.tvCardStatement:
                startActivity(new Intent(getContext(), StatementDetailActivity.class));
                break;
            default:
                LogUtils.i(tag, "onViewClicked default ");
                break;
        }
    }


}
