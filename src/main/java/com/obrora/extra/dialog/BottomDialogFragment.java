/*
 * Base class for dialog fragments that appear at the bottom of the screen. A subclass supplies a
 * layout id, which is inflated with a 160dp minimum height. The base then looks up the title,
 * message, confirm, cancel and content views by fixed ids and sends clicks on the two buttons to
 * overridable hooks, which dismiss by default. On start, the dialog is first handed to
 * onPrepareDialog and then its window is restyled: the width is the screen width less 4dp on each
 * side, it is anchored bottom-centre 4dp above the edge, and the background is dimmed to 60%.
 */
package com.obrora.extra.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrora.extra.R;

import java.lang.reflect.Field;

/**
 * 底部对话框
 */

public abstract class BottomDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 取消按钮
     */
    protected TextView cancelView;
    /**
     * 确定按钮
     */
    protected TextView confirmView;
    /**
     * 消息内容
     */
    protected TextView messageView;
    /**
     * 标题
     */
    protected TextView titleView;
    /**
     * 内容面板
     */
    protected LinearLayout contentLayout;
    /**
     * Requires an attached activity, because dpToPx and getScreenWidth read its display metrics.
     */
    protected void applyWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.drawable.ww_bg_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度.屏幕的宽度 - 2倍 间距
        int hMargin = dpToPx(4.0f);
        // For example, at density 3 on a 1080px screen, hMargin is 12 and the width is 1056px.
        lp.width = getScreenWidth() - 2 * hMargin;
        lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // 距离底部4dp
        lp.y = dpToPx(4.0f);
        // 设置背景透明度
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
    }

    /**
     * 显示dialog的方法
     *
     * @param manager FragmentManager
     * @param tag     tag
     * @description 通过反射将 DialogFragment 的 mDismissed 置为false, mShownByMe 置为true,
     * 再用 commitAllowingStateLoss 提交事务
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // If a field cannot be found or set, the first block ignores the error silently and the
        // second only prints it; the transaction below is committed either way.
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit, this does not throw when called after the host has saved its state, but
        // the added fragment may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; for example, 4dp at density
     * 2.625 gives 10.5 + 0.5 = 11.
     */
    protected int dpToPx(float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getActivity().getResources().getDisplayMetrics()) + 0.5f);
    }

    protected int getScreenHeight() {
        return getActivity().getResources().getDisplayMetrics().heightPixels;
    }

    protected int getScreenWidth() {
        return getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the views found in initViews; if the layout lacks a button
        // id, that field is null and its hook is never reached.
        if (v == confirmView) {
            onConfirmClick(v);
        } else if (v == cancelView) {
            onCancelClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除 Title 栏
        setStyle(STYLE_NO_TITLE, R.style.ww_dialog_standard);

        this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container);
        inflate.setMinimumHeight(dpToPx(160f));

        return inflate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // onPrepareDialog runs before applyWindowStyle, so any width, gravity, offset, dim or
        // background it sets on the window is overwritten. Both run before super.onStart shows the
        // dialog.
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            onPrepareDialog(mDialog);
            applyWindowStyle(mDialog.getWindow());
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because bindClickListeners only attaches to button fields that
        // are already non-null.
        initViews(view);
        bindClickListeners();
    }

    protected void bindClickListeners() {
        if (confirmView != null) {
            confirmView.setOnClickListener(this);
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
    }

    /**
     * findViewById returns null for ids missing from the subclass layout; bindClickListeners
     * tolerates null buttons, but other users of these fields must check.
     */
    protected void initViews(View root) {
        titleView = root.findViewById(R.id.tv_dialog_title);
        messageView = root.findViewById(R.id.tv_dialog_message);
        confirmView = root.findViewById(R.id.tv_dialog_confirm);
        cancelView = root.findViewById(R.id.tv_dialog_cancel);
        contentLayout = root.findViewById(R.id.content_parent);
    }

    protected void onCancelClick(View view) {
        dismiss();
    }

    protected void onConfirmClick(View view) {
        dismiss();
    }

    protected void onPrepareDialog(Dialog dialog) {

    }

    protected abstract int getLayoutId();
}
