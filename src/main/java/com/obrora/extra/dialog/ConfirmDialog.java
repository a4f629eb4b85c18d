/*
 * A bottom dialog fragment with two modes, both set up by static factories: a question with title,
 * message, optional icon and confirm and cancel buttons, or a radio list whose checked index
 * confirm reports. The factories write fields straight into a new instance and set configured.
 * onViewCreated reads those fields into the base class's views and adds any icon or list to the
 * content area. Confirm runs the click listener, then the index listener, then the base handling.
 */
package com.obrora.extra.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrora.extra.R;
import com.obrora.extra.listener.IntValueListener;

/**
 * 确认对话框: either a question with confirm and cancel, or a single choice from a list whose
 * index confirm hands on.
 */
@SuppressLint("ValidFragment")
public class ConfirmDialog extends BottomDialogFragment {

    /**
     * Set only by the factories; a fragment the framework recreated through the public constructor
     * keeps it false.
     */
    private boolean configured;
    private CharSequence title;
    private CharSequence message;
    private CharSequence confirmText;
    private int iconRes;
    private String[] items;
    /**
     * Index of the checked item; the radio group's change listener keeps it current, so confirm
     * reads the user's last choice.
     */
    private int selectedIndex = -1;
    private IntValueListener valueListener;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public ConfirmDialog() {
    }

    /**
     * 单选列表; selectedIndex -1 selects nothing, and confirm then reports nothing.
     */
    public static ConfirmDialog create(Context context, String confirmText, String[] items,
            int selectedIndex, IntValueListener listener) {
        // Null title and message hide both views, leaving only the list and the buttons.
        ConfirmDialog dialog = createWithCancel(context, null, null, null, null);
        dialog.confirmText = confirmText;
        dialog.items = items;
        dialog.selectedIndex = selectedIndex;
        dialog.valueListener = listener;
        return dialog;
    }

    public static ConfirmDialog create(Context context, String title, String message,
            View.OnClickListener confirmListener) {
        return createWithCancel(context, title, message, confirmListener, null);
    }

    public static ConfirmDialog createWithCancel(Context context, String title, String message,
            View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.configured = true;
        dialog.title = title;
        dialog.message = message;
        dialog.confirmListener = confirmListener;
        dialog.cancelListener = cancelListener;
        return dialog;
    }

    public static ConfirmDialog newInstance(Context context, int title, int message,
            View.OnClickListener confirmListener) {
        // Both ids are resolved at creation with the given context.
        return create(context, context.getString(title), context.getString(message), confirmListener);
    }

    /**
     * Like newInstance, with the icon shown above the message.
     */
    public static ConfirmDialog createWithIcon(Context context, int title, int message, int iconRes,
            View.OnClickListener confirmListener) {
        ConfirmDialog dialog = newInstance(context, title, message, confirmListener);
        dialog.iconRes = iconRes;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extra_dialog_alert;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are not kept in the saved state, so a recreated dialog closes itself.
        if (!configured) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The list mode's confirm text, or else the platform OK string.
        confirmView.setText(confirmText != null ? confirmText : getString(android.R.string.ok));
        // The cancel text is always the platform string; no factory sets another.
        cancelView.setText(android.R.string.cancel);
        // 0 means no icon. The icon would go above any list, though no factory sets both.
        if (iconRes != 0) {
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(iconRes);
            contentLayout.addView(icon, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            contentLayout.setVisibility(View.VISIBLE);
        }
        // Any non-null array adds a radio group, even an empty one, which shows no rows.
        if (items != null) {
            contentLayout.addView(createChoices(), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one radio button per item and checks the one at selectedIndex. Only then does it
     * attach the change listener, so that first check does not run it.
     */
    private RadioGroup createChoices() {
        RadioGroup group = new RadioGroup(getActivity());
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(getActivity());
            // RadioGroup.check works by id, so each button needs a unique one.
            button.setId(View.generateViewId());
            button.setText(items[i]);
            button.setMinHeight(dpToPx(48f));
            group.addView(button);
            if (i == selectedIndex) {
                group.check(button.getId());
            }
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) ->
                selectedIndex = radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
        return group;
    }

    @Override
    protected void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        // With nothing checked (-1) the index listener is skipped, but super.onConfirmClick still
        // runs.
        if (valueListener != null && selectedIndex >= 0) {
            valueListener.onValueSelected(selectedIndex);
        }
        super.onConfirmClick(view);
    }

    @Override
    protected void onCancelClick(View view) {
        // Only createWithCancel can set a cancel listener; the base handling runs either way.
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
        super.onCancelClick(view);
    }
}
