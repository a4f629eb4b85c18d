/*
 * Walks the user through numbered medical questions in one bottom dialog, one step per screen.
 * Builder holds the current step, its texts and the listeners. The dialog sends each answer to
 * MedicalIndexPresenter through validateInput, and onReportReady stores it with applyValue, then
 * moves one step forward or back or finishes. Closing the dialog also validates and stores the
 * typed answer and hands the presenter's result to the result listener. The finished flag decides
 * whether a report moves to another step or closes the dialog.
 */
package com.misanix.liverfatstudy.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.contract2.ReportView;
import com.misanix.liverfatstudy.presenter.data.MedicalIndexPresenter;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.obrora.extra.dialog.BottomDialogFragment;

public class MedicalQuestionDialog extends BottomDialogFragment implements ReportView {
    private Builder builder;
    private MedicalIndexPresenter presenter;
    private EditText inputView;
    private TextView tipView;
    /**
     * Mirror of inputView's text, kept current by the TextWatcher; validating and storing read
     * this value, not the EditText.
     */
    private String inputText;
    /**
     * Once true, the next onReportReady closes the dialog, and notifyResult reports.
     */
    private boolean finished;
    /**
     * Set to -1 by back and to 1 by confirm, and reset to 0 by showStep; onReportReady adds it to
     * the step.
     */
    private int direction;

    /**
     * Used when the framework recreates the fragment; builder and presenter then stay null, and
     * onViewCreated closes it.
     */
    public MedicalQuestionDialog() {
    }

    @SuppressLint("ValidFragment")
    public MedicalQuestionDialog(Builder builder, MedicalResultBean bean) {
        this.builder = builder;
        presenter = new MedicalIndexPresenter(bean);
        presenter.attach(this);
        inputText = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_indicator_input;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            bindViews(view);
            setListeners();
            refreshText();
        } else {
            // finished is set before dismissing so that onDismiss skips validation, which would
            // read the null builder of a recreated instance.
            finished = true;
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.notice_title);
        confirmView = view.findViewById(R.id.confirm_button);
        cancelView = view.findViewById(R.id.cancel_button);
        inputView = view.findViewById(R.id.input_indicator);
        tipView = view.findViewById(R.id.subtitle);

        // leftButtonText goes on confirmView and rightButtonText on cancelView; either keeps the
        // layout's text when null.
        if (builder.leftButtonText != null) {
            confirmView.setText(builder.leftButtonText);
        }

        if (builder.rightButtonText != null) {
            cancelView.setText(builder.rightButtonText);
        }
    }

    private void setListeners() {
        if (confirmView != null) {
            confirmView.setOnClickListener(this);
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }

        if (inputView != null) {
            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Setting inputView's text in showStep or refreshText also runs this, so
                    // inputText then holds the new step's stored value.
                    inputText = s.toString();
                }
            });
        }
    }

    /**
     * Reports only once finished is set, so moving between steps never calls the listener.
     * Nothing is reported when no resultListener is set.
     */
    private void notifyResult() {
        if (finished && builder.resultListener != null) {
            builder.resultListener.onResult(presenter.getResult());
        }
    }

    public interface OnResultListener {
        void onResult(MedicalResultBean bean);
    }

    @Override
    protected void onCancelClick(View v) {
        direction = -1;
        // On the first step, back is ignored unless a clickListener is set; onReportReady calls
        // that listener after stepping to 0.
        if (builder.step == 1) {
            if (builder.clickListener != null) {
                presenter.validateInput(builder.step, inputText);
            }
        } else {
            presenter.validateInput(builder.step, inputText);
        }
    }

    @Override
    protected void onConfirmClick(View v) {
        if (builder.resultListener != null) {
            direction = 1;
            presenter.validateInput(builder.step, inputText);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Setting finished makes the following report close the dialog instead of moving on. A
        // dismissal that onReportReady already started is skipped, since finished is set; validating
        // again would report twice.
        if (!finished) {
            finished = true;
            presenter.validateInput(builder.step, inputText);
        }
    }

    @Override
    public void onReportReady() {
        presenter.applyValue(builder.step, inputText);
        // Step 12 is the last question, so storing it ends the walk.
        if (builder.step == 12) {
            finished =  true;
        }

        // Back from step 1 sets step to 0 directly, bypassing setStep, which would index subtitles
        // with -1.
        if (builder.step == 1 && direction == -1) {
            builder.step += direction;
            finished = true;
        }
        notifyResult();
        if (!finished) {
            // Example: confirm at step 5 stores the value and then shows step 5 + 1 = 6, while
            // back at step 5 shows step 4.
            showStep(builder.step + direction);
        } else {
            // Going back from step 1 ends at step 0 and runs the builder's clickListener before
            // closing.
            if (builder.step == 0) {
                builder.clickListener.onClick(null);
            }
            dismiss();

        }
    }

    @Override
    public void showReportError(String msg) {
        ToastUtils.toastLong(msg);
        // Reports only when finished is set, so a failed check during dismissal still hands over
        // the presenter's current result.
        notifyResult();
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    private void showStep(int step) {
        direction = 0;
        // setStep updates step, title, subtitle and the confirm text first, and refreshText then
        // pushes them to the views.
        builder.setStep(step);
        inputView.setText(presenter.getIndexValueText(builder.step));
        refreshText();
    }

    private void refreshText() {
        titleView.setText(builder.title);
        tipView.setText(builder.subtitle);
        confirmView.setText(builder.leftButtonText);
        inputView.setText(presenter.getIndexValueText(builder.step));
    }

    public static class Builder {
        private Context context;
        private String title;
        private String subtitle;
        /**
         * Per-step texts loaded once from resources: step n uses titles[n] and subtitles[n - 1],
         * so step 3 shows titles[3] with subtitles[2].
         */
        private String[] titles;
        private String[] subtitles;
        private String leftButtonText;
        private String rightButtonText;
        private View.OnClickListener clickListener;
        private OnResultListener resultListener;
        private int step;

        public Builder(Context context) {
            this.context = context;
            titles = context.getResources().getStringArray(R.array.questions);
            subtitles = context.getResources().getStringArray(R.array.add_info_tips);
        }

        /**
         * 设置从第一步返回后触发的点击事件
         */
        public Builder setClickListener(View.OnClickListener listener) {
            clickListener = listener;
            return this;
        }

        public Builder setLeftButton(int btnTextRes) {
            // Stores rightButtonText, which bindViews shows on cancelView.
            this.rightButtonText = context.getString(btnTextRes);
            return this;
        }

        public Builder setRightButton(int btnTextRes) {
            // Stores leftButtonText, which refreshText shows on confirmView.
            this.leftButtonText = context.getString(btnTextRes);
            return this;
        }

        public Builder setStep(int step) {
            this.step = step;
            title = titles[step];
            subtitle = subtitles[step - 1];
            // The last step labels the confirm button with dlg_done, and every other step with
            // unknow_test_result.
            if (step == 12) {
                this.setRightButton(R.string.dlg_done);
            } else {
                this.setRightButton(R.string.unknow_test_result);
            }
            return this;
        }

        public Builder setResultListener(OnResultListener listener) {
            resultListener = listener;
            return this;
        }

        /**
         * Call setStep before building, because refreshText reads title and subtitle, and only
         * setStep fills them.
         */
        public MedicalQuestionDialog build(MedicalResultBean bean) {
            return new MedicalQuestionDialog(this, bean);
        }
    }
}
