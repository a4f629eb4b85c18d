/*
 * A bottom dialog fragment whose title, message, button texts and listeners all come from a
 * Builder that it holds by reference. Builder setters fill private fields, build() wraps the
 * Builder in a new dialog, and onViewCreated copies the fields into the base class's views.
 * Setters called after build() but before the view exists therefore still show, except cancelable,
 * which the constructor fixes. Confirm and cancel clicks run the Builder's listener before the
 * base class handling, and dismissal is forwarded to the Builder's dismiss listener.
 */
package com.obrora.extra.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrora.extra.R;

/**
 * 提示对话框: a title, a message and one or two buttons, set up through its Builder. A button
 * click calls its listener, then closes the dialog.
 */
@SuppressLint("ValidFragment")
public class AlertDialogBuilder extends BottomDialogFragment {

    /**
     * The Builder itself, not a copy, so later setter calls change what onViewCreated reads.
     */
    private Builder builder;

    /**
     * Lets the framework recreate the fragment; builder then stays null.
     */
    public AlertDialogBuilder() {
    }

    private AlertDialogBuilder(Builder builder) {
        this.builder = builder;
        // Read once here, so calling Builder.setCancelable after build() does not change this
        // dialog.
        setCancelable(builder.cancelable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extra_dialog_alert;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The builder is not kept in the saved state, so a recreated dialog closes itself.
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return;
        }
        // An empty title or message hides its view, so a message-only alert shows no blank title
        // row.
        setText(titleView, builder.title);
        setText(messageView, builder.message);
        // Only a Spanned message can carry clickable spans, so only then does the view get the
        // movement method that lets taps reach them.
        if (builder.message instanceof Spanned) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Unset button texts fall back to the platform's OK and Cancel strings.
        confirmView.setText(builder.positiveText != null ? builder.positiveText : getString(android.R.string.ok));
        cancelView.setText(builder.negativeText != null ? builder.negativeText : getString(android.R.string.cancel));
        // GONE rather than INVISIBLE, so the layout keeps no room for the hidden button.
        cancelView.setVisibility(builder.singleButton ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the view only when the text is neither null nor empty.
     */
    private static void setText(android.widget.TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * The key listener is attached to the Dialog object itself; none is set when the builder is
     * absent or has no key listener.
     */
    @Override
    protected void onPrepareDialog(Dialog dialog) {
        if (builder != null && builder.keyListener != null) {
            dialog.setOnKeyListener(builder.keyListener);
        }
    }

    /**
     * The listener gets the confirm view, not the dialog, and runs while the dialog is still
     * shown.
     */
    @Override
    protected void onConfirmClick(View view) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(view);
        }
        super.onConfirmClick(view);
    }

    @Override
    protected void onCancelClick(View view) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(view);
        }
        super.onCancelClick(view);
    }

    /**
     * super runs first, then the Builder's listener gets the same DialogInterface; a recreated
     * fragment without a builder runs only super.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.dismissListener != null) {
            builder.dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Shows the dialog even after the activity saved its state.
     */
    public void showDialog(FragmentManager manager, String tag) {
        showAllowingStateLoss(manager, tag);
    }

    /**
     * Collects the dialog's settings. Every setter returns this for chaining, and the many names
     * with the same effect all route to one setter per field.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private boolean singleButton;
        /**
         * True by default; handed to the fragment's setCancelable when the dialog is built.
         */
        private boolean cancelable = true;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnKeyListener keyListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog that shares this same Builder.
         */
        public AlertDialogBuilder build() {
            return new AlertDialogBuilder(this);
        }

        /**
         * Same as build().
         */
        public AlertDialogBuilder create() {
            return build();
        }

        /**
         * Resolved now with the Builder's context, so the stored title is already a plain String.
         */
        public Builder setTitle(int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public Builder setTitleId(int resId) {
            return setTitle(resId);
        }

        public Builder setTitleRes(int resId) {
            return setTitle(resId);
        }

        /**
         * Any CharSequence is kept as given; a Spanned one also turns on link taps in
         * onViewCreated.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the id at once and stores the result as the message; of several message
         * setters, the last call wins.
         */
        public Builder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setMessageId(int resId) {
            return setMessage(resId);
        }

        public Builder setMessageRes(int resId) {
            return setMessage(resId);
        }

        /**
         * A String carries no spans, so links in it are not tappable; spanned text goes through
         * setContentText.
         */
        public Builder setContent(String content) {
            return setMessage(content);
        }

        public Builder setContent(int resId) {
            return setMessage(resId);
        }

        /**
         * Links in a spanned text can be tapped.
         */
        public Builder setContentText(CharSequence content) {
            return setMessage(content);
        }

        /**
         * Resolved at once; while unset, onViewCreated shows the platform string instead.
         */
        public Builder setPositiveText(int resId) {
            this.positiveText = context.getString(resId);
            return this;
        }

        public Builder setPositiveTextId(int resId) {
            return setPositiveText(resId);
        }

        public Builder setPositiveButton(int resId) {
            return setPositiveText(resId);
        }

        public Builder setConfirmText(int resId) {
            return setPositiveText(resId);
        }

        public Builder setNegativeText(int resId) {
            this.negativeText = context.getString(resId);
            return this;
        }

        public Builder setNegativeButton(int resId) {
            return setNegativeText(resId);
        }

        public Builder setCancelText(int resId) {
            return setNegativeText(resId);
        }

        /**
         * With a single button only the positive one shows.
         */
        public Builder setSingleButton(boolean singleButton) {
            // Hides the cancel view, so a negative listener set as well gets no clicks.
            this.singleButton = singleButton;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * Same name as the int overload, which sets the text; this one sets the click listener.
         */
        public Builder setPositiveButton(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setPositiveClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setOnConfirmClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Same name as the int overload, which sets the text; this one sets the click listener.
         */
        public Builder setNegativeButton(View.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        public Builder setOnCancelClickListener(View.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        /**
         * Called after the base class's onDismiss, whichever way the dialog closed.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Attached to the Dialog in onPrepareDialog; returning true from it consumes the key, as
         * DialogInterface.OnKeyListener defines.
         */
        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }
    }
}
