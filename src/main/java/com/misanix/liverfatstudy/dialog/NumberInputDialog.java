/*
 * Bottom-anchored dialog for entering a positive whole number, optionally prefilled, that reports
 * the value through an IntValueListener. Callers chain setInitValue and setCallback, then call
 * showDialog. onViewCreated looks up and wires the views, and onStart sizes the window before the
 * framework shows it. Pressing OK validates the text and only then hands the number to the
 * callback and dismisses, while cancel just dismisses.
 */
package com.misanix.liverfatstudy.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.obrora.extra.listener.IntValueListener;

import java.lang.reflect.Field;

public class NumberInputDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = NumberInputDialog.class.getSimpleName();

    /**
     * Adds 0.5 before truncating so the pixel count rounds to nearest, e.g. 4dp at density 2.625
     * gives 10.5 + 0.5 = 11px.
     */
    private int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, getActivity().getResources().getDisplayMetrics()) + 0.5f);
    }

    private int getScreenWidth() {
        return getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Written into the input only when greater than zero; the default 0 or a negative value leaves
     * the field empty.
     */
    private int initValue;
    private IntValueListener callback;

    private TextView cancelButton;
    private TextView okButton;
    private EditText inputView;

    private void bindListeners() {
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    private void initViews(View view) {
        this.okButton = (TextView) view.findViewById(R.id.povDialog_tv_ok);
        this.cancelButton = (TextView) view.findViewById(R.id.povDialog_tv_cancel);
        this.inputView = view.findViewById(R.id.dialog_number_input_et);
        this.okButton.setText(R.string.confirm);

        if (this.initValue > 0) {
            this.inputView.setText(String.valueOf(this.initValue));
        }
    }

    private void setWindowAttributes(Window dialogWindow) {
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg_round);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Example: a 1080px-wide screen at density 3 gives 1080 - 12 * 2 = 1056px wide, lifted
        // 12px from the bottom.
        lp.width = getScreenWidth() - dpToPx(4.0f) * 2;
        lp.y = dpToPx(4.0f);
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        LogUtils.i(TAG, "setDefaultAttribute lp.width " + lp.width);
    }

    private void showToast(String msg) {
        ToastUtils.toastLong(msg);
    }

    public NumberInputDialog setInitValue(int initValue) {
        this.initValue = initValue;
        return this;
    }

    public NumberInputDialog setCallback(IntValueListener mCallback) {
        this.callback = mCallback;
        return this;
    }

    /**
     * Same show sequence as ConfirmDataDialog: it sets DialogFragment's private dismissed and
     * shown-by-me flags by reflection as show() would, then adds itself with
     * commitAllowingStateLoss; failed field lookups are printed or ignored and do not stop the
     * add.
     */
    public void showDialog(FragmentManager manager, String tag) {
        try {
            Field field = android.app.DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
        try {
            Field field = android.app.DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onClick(View v) {
        int id = v.getId();
        // Only the OK and cancel ids act; a click from any other view is ignored.
        if (id != R.id.povDialog_tv_cancel) {
            if (id == R.id.povDialog_tv_ok) {
                // With no callback set, OK skips validation entirely and just dismisses.
                if (this.callback != null) {

                    String mString = inputView.getText().toString();

                    // Rejecting 10 or more characters before parsing keeps the text within int
                    // range, since nine digits top out at 999999999, below Integer.MAX_VALUE.
                    if (TextUtils.isEmpty(mString)||mString.length()>=10 ) {//如果输入为空或超过输入位数
                      showToast(getString(R.string.miaoshu_input_invalid));//输入不合法
                        return;
                    }

                    int data=Integer.parseInt(mString);
                    // Accepted range is 1 to 10000 inclusive, e.g. "10001" passes the length check
                    // but fails here and "0" fails as non-positive; in both cases the dialog stays
                    // open after the toast.
                    if(data>10000||data<=0){
                        showToast(String.format(getString(R.string.miaoshu_less_than),10000));
                        return;
                    }

                    this.callback.onValueSelected(Integer.parseInt(mString));
                }
                dismiss();
                return;
            }
            return;
        }
        dismiss();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogClear);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_number_input, container);
    }

    public void onStart() {
        if (getDialog() != null) {
            setWindowAttributes(getDialog().getWindow());
            LogUtils.i(TAG, "onStart ");
        }
        super.onStart();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance has lost its callback and initial value, so it hides and removes
        // itself rather than showing an unwired input.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        } else {
            initViews(view);
            bindListeners();
        }
    }

}
