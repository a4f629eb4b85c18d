/*
 * Collects a phone number in one of two modes, type 1 (bind) or type 2 (change), and hands it to
 * the host activity. initData reads the arguments and picks up the host as a TextCallback.
 * initView then sets the header text and consent row for that mode. A text watcher and the click
 * handler keep isAgreed and isPhoneValid in step with the Next button, which is enabled only while
 * both are true. Pressing Next checks the number again with isChinaPhoneLegal and checks network
 * availability before calling onTextSubmitted.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.PhoneNumMatcherUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.contract.TextCallback;
import com.misanix.liverfatstudy.dialog.DialogFactory;
import com.misanix.liverfatstudy.ui.activity.PhoneStatementActivity;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.PhoneMaskUtils;

import java.util.HashMap;

/**
 * 更换手机号，绑定手机号
 */

public class BindPhoneFragment extends BaseFragment {

    //判断是绑定手机号还是更换手机号
    //1是绑定
    //2是更换
    private int type = 0;
    /**
     * Filled only in change mode. initView shows it masked and uses its unmasked length for the
     * highlighted range.
     */
    private String phoneNum = "";
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.et_phoneNum_change)
    EditText mEtPhoneNumChange;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_phoneNum_change)
    TextView mTvPhoneNumChange;
    @BindView(R.id.tv_tips_bind)
    TextView mTvTipsBind;
    @BindView(R.id.iv_tips_bind)
    ImageView mIvTipsBind;
    @BindView(R.id.ll_change_tips)
    LinearLayout mLlChangeTips;
    //是否同意了协议，是否已选择
    private boolean isAgreed;
    //输入的手机号是否合法
    private boolean isPhoneValid;

    /**
     * Set only when the host activity implements TextCallback. The Next branch calls it directly,
     * so in practice the host must implement it.
     */
    private TextCallback listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_or_bind;
    }

    /**
     * Sets only the "type" argument; initData reads "phone_num" only when type is 2, so change
     * mode needs newInstanceWithPhone.
     */
    public static BindPhoneFragment newInstance(int type) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BindPhoneFragment newInstanceWithPhone(int typeWithPhone, String num) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typeWithPhone);
        bundle.putString("phone_num", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        // getInt returns 0 when "type" is missing, and initView treats 0 as neither mode and
        // finishes the activity.
        type = bundle.getInt("type");
        //使用callbacks回调接口传递text内容
        Activity activity = this.activity;
        if (activity instanceof TextCallback) {
            listener = (TextCallback) activity;
        }
        //如果是更换手机号
        if (type == 2) {
            phoneNum = bundle.getString("phone_num");
        }
    }

    @Override
    public void initView(View view) {
        //type为1代表绑定手机号
        if (type == 1) {
            // Bind mode hides the consent row, so agreement is assumed and a valid number alone
            // enables Next.
            isAgreed = true;
            mTvPhoneNumChange.setText(getString(R.string.bind_phone_num));
            //隐藏tips
            mLlChangeTips.setVisibility(View.GONE);
        } else if (type == 2) {
            // Change mode shows the consent row, and isAgreed starts false until iv_tips_bind is
            // tapped.
            mLlChangeTips.setVisibility(View.VISIBLE);

            String phone_change = String.format(getString(R.string.phone_num_change),
                    PhoneMaskUtils.maskPhone(phoneNum));
            //设置字体颜色变化
            SpannableString spannableString = new SpannableString(phone_change);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#588AFF"));
            // The span starts at character 12 of the formatted text and covers as many characters
            // as the unmasked number has.
            spannableString.setSpan(blueSpan, 12, 12 + phoneNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPhoneNumChange.setText(spannableString);

            String translation = getString(R.string.translation_service_agreement);
            SpannableString spannable = new SpannableString(translation);
            // Reuses the same span object to color the agreement text from character 7 to its end.
            spannable.setSpan(blueSpan, 7, translation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTipsBind.setText(spannable);
        } else {
            // Any other type closes the host activity. The lines below still run and leave Next
            // disabled.
            activity.finish();
        }
        // Next starts disabled in every mode, and updateNextButton enables it once both flags
        // hold.
        mBtnNext.setEnabled(false);
        mBtnNext.setClickable(false);
    }

    @Override
    public void setupListeners(View view) {
        mEtPhoneNumChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so typing, pasting and the delete icon's setText("") all
            // recompute validity and the button state.
            @Override
            public void afterTextChanged(Editable s) {
                //判断输入的手机号是否合法
                isPhoneValid = checkPhoneValid();
                //切换到下一步的按钮，按钮状态
                updateNextButton();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.btn_next, R.id.iv_tips_bind, R.id.iv_delete, R.id.tv_tips_bind})
    public void onViewClicked(View view) {
        // ClickFilter decides when a tap counts as a repeat, and a true result ends handling here.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
                LogUtils.i(tag, " isReadAndAgree " + isAgreed + " isChecked " + isPhoneValid);
                if (!isAgreed && !isPhoneValid) {
                    return;
                }
                //判断输入的手机号
                if (!PhoneNumMatcherUtils.isChinaPhoneLegal(mEtPhoneNumChange.getText().toString())) {
                    // Passing isCellphone in the watcher is not enough: the number must also pass
                    // isChinaPhoneLegal, otherwise this notice is shown and nothing is sent.
                    DialogFactory.showNoticeDialog(
                            activity, R.string.hint, R.string.hint_phone, R.string.ok);
                    return;
                }

                boolean available = NetworkUtils.isAvailable();
                // Without a network, NetworkUtils shows its dialog and nothing is submitted.
                if (!available) {
                    NetworkUtils.showDialogFragment(activity);
                    return;
                }
                new HashMap<String, String>(1).put("mobileNumber", mEtPhoneNumChange.getText().toString());
                // Hands the raw field text to the host activity.
                listener.onTextSubmitted(mEtPhoneNumChange.getText().toString());
                break;

            case R.id.iv_tips_bind:
                // Toggles consent, refreshes Next, then swaps the check icon to match the new
                // state.
                isAgreed = !isAgreed;
                updateNextButton();
                if (isAgreed) {
                    mIvTipsBind.setImageResource(R.mipmap.yes_1);
                } else {
                    mIvTipsBind.setImageResource(R.mipmap.no_1);
                }
                break;

            case R.id.iv_delete:
                mEtPhoneNumChange.setText("");
                // setText("") has already fired the watcher, which recomputed both the flag and
                // the button. This repeats the validity check.
                isPhoneValid = checkPhoneValid();
                break;
            case R.id.tv_tips_bind:
                Intent phoneStatementIntent = new Intent(activity, PhoneStatementActivity.class);
                activity.startActivity(phoneStatementIntent);
                break;
        }
    }

    //更新按钮状态，是否可点
    private void updateNextButton() {
        // Both consent and a number accepted by isCellphone are required. For example, in change
        // mode a valid number with consent unticked keeps Next disabled.
        if (isAgreed && isPhoneValid) {
            mBtnNext.setEnabled(true);
            mBtnNext.setClickable(true);
        } else {
            mBtnNext.setEnabled(false);
            mBtnNext.setClickable(false);
        }
    }

    /**
     * 判断输入的手机号是否合法
     */
    private boolean checkPhoneValid() {
        // Reads the field's current text; this local shadows the phoneNum field.
        String phoneNum = mEtPhoneNumChange.getText().toString();
        return PhoneNumMatcherUtils.isCellphone(phoneNum);
    }
}
