/*
 * Binds MedicalAndQuesActivity's views: the ll_questionnaire layout becomes mLlQuestionnaire, and
 * both it and tv_entry_test send clicks to onViewClicked through debouncing listeners. Both views
 * are kept in fields so that unbind can detach their listeners later.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class MedicalAndQuesActivity_ViewBinding implements Unbinder {

    private MedicalAndQuesActivity target;

    private View view2131362215;
    private View view2131362207;

    @UiThread
    public MedicalAndQuesActivity_ViewBinding(MedicalAndQuesActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view, for use when the
        // id is not found in the layout.
        view = Utils.findRequiredView(source, R.id.ll_questionnaire, "field 'mLlQuestionnaire' and method 'onViewClicked'");
        target.mLlQuestionnaire = Utils.castView(view, R.id.ll_questionnaire, "field 'mLlQuestionnaire'", LinearLayout.class);
        view2131362215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_entry_test, "method 'onViewClicked'");
        view2131362207 = view;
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
        MedicalAndQuesActivity target = this.target;
        // A second unbind call is rejected; target is cleared on the first call, so any later call
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlQuestionnaire = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        view2131362215.setOnClickListener(null);
        view2131362215 = null;
        view2131362207.setOnClickListener(null);
        view2131362207 = null;
    }
}
