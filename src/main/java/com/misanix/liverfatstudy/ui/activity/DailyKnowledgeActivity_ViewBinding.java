/*
 * Binds DailyKnowledgeActivity's RecyclerView and date TextView fields to their views, and nulls
 * them in unbind.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huawei.ocr.R;

public class DailyKnowledgeActivity_ViewBinding implements Unbinder {
    private DailyKnowledgeActivity target;

    @UiThread
    public DailyKnowledgeActivity_ViewBinding(DailyKnowledgeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing from the layout or has the wrong type.
        target.rvDailyKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.rv_dailyKnowledge_detail, "field " +
                "'rvDailyKnowledgeDetail'", RecyclerView.class);
        target.tvDailyDate = Utils.findRequiredViewAsType(source, R.id.tv_daily_date, "field 'tvDailyDate'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DailyKnowledgeActivity target = this.target;
        // A second unbind throws because target is cleared on the first call; the fields are then
        // nulled through the local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDailyKnowledgeDetail = null;
        target.tvDailyDate = null;
    }
}
