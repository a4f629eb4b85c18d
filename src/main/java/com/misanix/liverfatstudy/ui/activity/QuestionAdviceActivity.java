/*
 * Collects a feedback report made of free text, a contact phone number, one of six question types
 * and a choice to attach logs, with screenshots supplied by an embedded fragment. A commit tap
 * runs the checks in commitAdvice. submitAdvice then asks FeedbackPresenter to prepare the report,
 * or to resend it if an earlier attempt failed. The DashboardView callbacks drive the rest:
 * onLoadComplete passes the screenshot files to uploadImages, onLoadFailed uploads logs if the
 * checkbox is ticked, and showProgress or showEmpty report the outcome on the UI thread. A
 * separate button copies a service account to the clipboard and offers to open a messaging app.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.common.utils.PhoneNumMatcherUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.contract2.DashboardView;
import com.misanix.liverfatstudy.presenter.data.FeedbackPresenter;
import com.misanix.liverfatstudy.ui.fragment.QuestPrintScreenFragment;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.EmojiUtils;
import com.obrora.extra.dialog.AlertDialogBuilder;

import java.io.File;
import java.util.List;

public class QuestionAdviceActivity extends BaseActivity implements
        TextWatcher, DashboardView {
    /**
     * Non-null while the messaging dialog is built and shown; both dialog buttons reset it, so the
     * next tap builds a new dialog.
     */
    private AlertDialogBuilder generalDialog;
    private FeedbackPresenter presenter;
    private QuestPrintScreenFragment printScreenFragment;
    /**
     * Set once a submission reports failure; after that, submitAdvice resends through
     * submitFeedback instead of preparing a new report.
     */
    private boolean retry;
    /**
     * The embedded fragment, reached through the ScreenshotSource interface; onLoadComplete reads
     * its files.
     */
    private ScreenshotSource screenshotSource;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.cb_commit_log)
    CheckBox mCbCommitLog;
    @BindView(R.id.et_advice_contact)
    EditText mEtContact;
    @BindView(R.id.et_advice_content)
    EditText mEtContent;
    @BindView(R.id.ll_question_type1)
    LinearLayout mLlType1;
    @BindView(R.id.ll_question_type2)
    LinearLayout mLlType2;
    @BindView(R.id.tv_wechat_number)
    TextView mWechatNumber;
    /**
     * Only ever set to true; because a type tap always leaves one type selected, the flag cannot
     * go stale.
     */
    private boolean hasTypeSelected = false;

    /**
     * Text of the tapped type label, passed to prepareFeedback.
     */
    private String questionType;
    private String adviceContent;

    /**
     * 加载打印屏幕碎片
     */
    private void addPrintScreenFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        printScreenFragment = new QuestPrintScreenFragment();
        transaction.add(R.id.ll_print_screen, printScreenFragment, tag);
        transaction.commit();
        // This assignment requires QuestPrintScreenFragment to implement ScreenshotSource;
        // initView calls this method, so the source exists before any upload.
        screenshotSource = printScreenFragment;
    }

    /**
     * 校验内容、问题类型和联系方式，全部通过后提交
     */
    private void commitAdvice() {
        checkTypeSelected();
        adviceContent = mEtContent.getText().toString();
        // The checks run in order, and the first failure shows its toast and stops: empty text,
        // leading space, emoji, no question type, empty contact, then a number that
        // PhoneNumMatcherUtils rejects. For example, content " hello" fails the second check even
        // when the phone number is valid.
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            ToastUtils.toastShort(getString(R.string.advice_content_null));
            return;
        }
        if (TextUtils.isEmpty(adviceContent) || adviceContent.startsWith(" ")) {
            ToastUtils.toastShort(getString(R.string.forbidden_space));
            return;
        }
        if (EmojiUtils.containsEmoji(adviceContent)) {
            ToastUtils.toastShort(getString(R.string.forbidden_emoticon));
            return;
        }
        if (!hasTypeSelected) {
            ToastUtils.toastShort(getString(R.string.advice_select_question_type));
            return;
        }
        if (TextUtils.isEmpty(mEtContact.getText().toString())) {
            ToastUtils.toastShort(getString(R.string.please_fill_the_phone));
            return;
        }
        if (!PhoneNumMatcherUtils.isChinaPhoneLegal(mEtContact.getText().toString())) {
            ToastUtils.toastShort(getString(R.string.enter_correct_mobile_phone));
            return;
        }

        // Logs only whether the content is empty, not the content itself.
        LogUtils.i(tag, "问题与建议内容:" + adviceContent.isEmpty());
        submitAdvice();
    }

    private void submitAdvice() {
        if (!NetworkUtils.isConnected()) {
            // When offline, a dialog is shown and no loading indicator starts.
            NetworkUtils.showDialogFragment(this);
            return;
        }
        showLoading();
        // A retry skips prepareFeedback, so the current field text is not passed again.
        if (retry) {
            presenter.submitFeedback();
        } else {
            presenter.prepareFeedback(mEtContent.getText().toString(),
                    mEtContact.getText().toString(), questionType);
        }
    }

    private void buildWechatDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setTitle(R.string.in_favour_to);
        builder.setContent(getString(R.string.wechat_tip_has_copied));
        // The dialog cannot be cancelled, so it closes only through its buttons, each of which
        // clears generalDialog.
        builder.setCancelable(false);
        builder.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                generalDialog = null;
            }
        });
        builder.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // Launches the package that gotoWechat found to be available.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                activity.startActivity(intent);
                generalDialog = null;
            }
        });
        generalDialog = builder.build();
    }

    /**
     * 复制微信号并前往微信应用
     */
    private void gotoWechat() {
        LogUtils.d(tag, "click btn_goto_wechat 前往微信");
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The account is copied before the availability check, so it reaches the clipboard even
        // when the app is missing.
        clipboard.setText(getString(R.string.wechat_account));
        if (OpenLinkUtils.isAvailable(this, "com.tencent.mm")) {
            // A non-null dialog means one is already showing, so repeated taps do not stack
            // dialogs.
            if (generalDialog == null) {
                buildWechatDialog();
                generalDialog.show(getFragmentManager(), "QuestionAdviceActivity");
            } else LogUtils.d(tag, "mGeneralDialog is showing");
        } else {
            toastLong(getString(R.string.tip_wechat_not_found));
        }
    }

    /**
     * 检查是否已选择问题类型
     */
    private void checkTypeSelected() {
        // Walks row 1's indexes and reads the same index in row 2, so row 2 needs at least as many
        // children as row 1.
        for (int i = 0; i < mLlType1.getChildCount(); i++) {
            boolean isSelected1 = mLlType1.getChildAt(i).isSelected();
            boolean isSelected2 = mLlType2.getChildAt(i).isSelected();
            if (isSelected1 || isSelected2) {
                hasTypeSelected = true;
                break;
            }
        }
    }

    @Override
    public void showEmpty() {
        // Posted to the UI thread, so this callback may arrive on any thread.
        runOnUiThread(() -> {
            dismissLoading();
            ToastUtils.toastShort(getString(R.string.advice_empty_tip));
            finish();
        });
    }

    @Override
    public void showProgress(final int progress) {
        runOnUiThread(() -> {
            dismissLoading();
            // A value of 1 shows the success toast and 2 the partial-success toast; any other
            // value counts as failure and turns on the retry path.
            switch (progress) {
                case 1:
                    ToastUtils.toastShort(R.string.feedback_success);
                    break;
                case 2:
                    ToastUtils.toastShort(R.string.feedback_part_success);
                    break;
                default:
                    retry = true;
                    ToastUtils.toastShort(R.string.feedback_failed);
                    break;
            }
        });
    }

    @Override
    public void onLoadComplete() {
        // Unlike showProgress, this runs on the calling thread, and it depends on the
        // screenshotSource set in addPrintScreenFragment.
        final File[] files = screenshotSource.getFiles();
        presenter.uploadImages(files);
    }

    @Override
    public void initData(Intent intent) {
        presenter = new FeedbackPresenter();
        addPresenter(presenter);
    }

    @Override
    public void initListener() {
        // Plain text input with a Done action; the phone number format is enforced only on commit.
        mEtContact.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtContact.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Both fields share one watcher, so onTextChanged has to work out which field changed.
        mEtContent.addTextChangedListener(this);
        mEtContact.addTextChangedListener(this);
    }

    @Override
    public void initView() {
        setTitleRes(R.string.question_advice);
        addPrintScreenFragment();
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                getString(R.string.wechat_service_number));
        // Colors characters 0 to 2 black and 4 to 11 red; the string resource must be at least 12
        // characters long or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWechatNumber.setText(spannable);
    }

    @Override
    public void onLoadFailed() {
        // Passes whether the user chose to send logs.
        presenter.uploadLogs(mCbCommitLog.isChecked());
    }

    @Override
    protected void onDestroy() {
        // Asks the presenter to delete its zip files before the base class teardown runs.
        presenter.deleteZipFiles();
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The commit button is enabled only while both fields hold text.
        if (mEtContent.getText().length() > 0 && mEtContact.getText().length() > 0) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
        if (s.length() > 256) {
            // Compares by reference with the contact field's Editable to decide which field to
            // trim; any other sequence is treated as the content field.
            EditText target = s == mEtContact.getText() ? mEtContact : mEtContent;
            // Keeps the first 256 characters and moves the cursor to the end, so pasting 300
            // characters keeps 256. setText fires this method again with length 256, which does
            // not reach this branch.
            target.setText(s.toString().substring(0, 256));
            target.setSelection(256);
            ToastUtils.toastShort(getString(R.string.advice_content_too_long));
        }
    }

    @OnClick({R.id.btn_commit,
            R.id.tv_question_type_one, R.id.tv_question_type_two, R.id.tv_question_type_three, R.id.tv_question_type_four,
            R.id.tv_question_type_five, R.id.tv_question_type_six, R.id.btn_goto_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Only the commit button also goes through ClickFilter; type and messaging taps
                // act every time.
                if (ClickFilter.getInstance().onSingleClick(view)) {
                    return;
                }
                commitAdvice();
                break;
            case R.id.btn_goto_wechat:
                gotoWechat();
                break;
            case R.id.tv_question_type_one:
            case R.id.tv_question_type_two:
            case R.id.tv_question_type_three:
            case R.id.tv_question_type_four:
            case R.id.tv_question_type_five:
            case R.id.tv_question_type_six:
                // Clears every type in both rows before selecting the tapped one, so one type
                // stays selected.
                for (int i = 0; i < mLlType1.getChildCount(); i++) {
                    mLlType1.getChildAt(i).setSelected(false);
                }
                for (int i = 0; i < mLlType2.getChildCount(); i++) {
                    mLlType2.getChildAt(i).setSelected(false);
                }
                view.setSelected(true);
                // The tapped label's text becomes the question type sent with the report.
                questionType = ((TextView) view).getText().toString();

                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Lets the activity read screenshots from the fragment without depending on its concrete type;
     * onLoadComplete uses getFiles.
     */
    public interface ScreenshotSource {
        Uri[] getUris();

        File[] getFiles();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_advice;
    }
}
