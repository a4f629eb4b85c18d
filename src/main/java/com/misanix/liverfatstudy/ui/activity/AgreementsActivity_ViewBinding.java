/*
 * Connects AgreementsActivity's two clickable views to its onViewClicked handler, and detaches
 * them again in unbind.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huawei.ocr.R;

public class AgreementsActivity_ViewBinding implements Unbinder {
    private AgreementsActivity target;
    private View statementView;
    private View agreementView;

    @UiThread
    public AgreementsActivity_ViewBinding(final AgreementsActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks the statement view; the string names the
        // bound method for that error message.
        statementView = Utils.findRequiredView(source, R.id.statement, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that follow too closely, on top of the
        // ClickFilter check inside onViewClicked.
        statementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        agreementView = Utils.findRequiredView(source, R.id.agreements, "method 'onViewClicked'");
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, so the binding can be cleared only once. target is nulled first,
        // then the listeners are removed so the views no longer call into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        statementView.setOnClickListener(null);
        statementView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
