/*
 * Attaches HelpActivity's onViewClicked to five views under a layout root and detaches it again on
 * unbind. No fields are set on the activity. Each view is kept here only so its listener can be
 * removed later. The handler receives the tapped View and uses its id to decide which question to
 * open.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * Together with the four fields below, holds the five click targets in lookup order until
     * unbind.
     */
    private View viewQuestion1;

    private View viewQuestion2;

    private View viewQuestion3;

    private View viewQuestion4;

    private View viewQuestion5;

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the view is missing from the layout; the message names the method being
        // bound.
        view = Utils.findRequiredView(source, 2131362331, "method 'onViewClicked'");
        viewQuestion1 = view;
        // Debouncing drops a tap that follows the previous one too quickly. This happens before
        // any filtering the activity does itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362335, "method 'onViewClicked'");
        viewQuestion2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362333, "method 'onViewClicked'");
        viewQuestion3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362332, "method 'onViewClicked'");
        viewQuestion4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362334, "method 'onViewClicked'");
        viewQuestion5 = view;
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
        HelpActivity target = this.target;
        // A repeat call fails here because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is cleared so the anonymous classes stop holding the activity.
        viewQuestion1.setOnClickListener(null);
        viewQuestion1 = null;
        viewQuestion2.setOnClickListener(null);
        viewQuestion2 = null;
        viewQuestion3.setOnClickListener(null);
        viewQuestion3 = null;
        viewQuestion4.setOnClickListener(null);
        viewQuestion4 = null;
        viewQuestion5.setOnClickListener(null);
        viewQuestion5 = null;
    }
}
