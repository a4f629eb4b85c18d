/*
 * Attaches debouncing click listeners on the prompt's confirm and cancel views that call
 * OffLineDialogActivity.onViewClicked, and detaches them on unbind. No activity fields are bound
 * here, which is why the activity looks up its text views itself in initView.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class OffLineDialogActivity_ViewBinding implements Unbinder {

    private OffLineDialogActivity target;

    private View view2131362550;
    private View view2131362552;

    @UiThread
    public OffLineDialogActivity_ViewBinding(OffLineDialogActivity target, View source) {
        this.target = target;

        View view;
        // Both views call the same method; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_prompt_confirm, "method 'onViewClicked'");
        view2131362550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prompt_cancel, "method 'onViewClicked'");
        view2131362552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind is rejected because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listeners keeps clicks from reaching the activity after unbinding.
        view2131362550.setOnClickListener(null);
        view2131362550 = null;
        view2131362552.setOnClickListener(null);
        view2131362552 = null;
    }
}
