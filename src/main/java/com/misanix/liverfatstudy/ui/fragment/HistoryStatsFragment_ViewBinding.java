/*
 * Binds the fragment's views by id and routes clicks on the left and right arrows, the center
 * date, the fat-level text and the history button to onViewClicked. The constructor fills the
 * fragment's fields and keeps each clickable view in its own field. unbind must be called once to
 * null those fields and drop the listeners; a second call throws.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.HistoryView;

public class HistoryStatsFragment_ViewBinding implements Unbinder {
    private HistoryStatsFragment target;

    private View view2131362123;

    private View view2131362531;

    private View view2131362124;

    private View view2131362172;

    private View view2131362547;

    /**
     * findRequiredView and findRequiredViewAsType fail when the id is missing from source, and
     * castView checks the type, so the layout must contain every bound id. The local view is
     * reused for each clickable lookup.
     */
    @UiThread
    public HistoryStatsFragment_ViewBinding(final HistoryStatsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_date_left, "field 'ivDateLeft' and method 'onViewClicked'");
        target.ivDateLeft = Utils.castView(view, R.id.iv_date_left, "field 'ivDateLeft'", ImageView.class);
        view2131362123 = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, on top
        // of the fragment's MultiClickFilter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_center_date, "field 'tvCenterDate' and method 'onViewClicked'");
        target.tvCenterDate = Utils.castView(view, R.id.tv_center_date, "field 'tvCenterDate'", TextView.class);
        view2131362531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_date_right, "field 'ivDateRight' and method 'onViewClicked'");
        target.ivDateRight = Utils.castView(view, R.id.iv_date_right, "field 'ivDateRight'", ImageView.class);
        view2131362124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only get fields, with no click handler.
        target.ivHistoryBg = Utils.findRequiredViewAsType(source, R.id.iv_history_bg, "field 'ivHistoryBg'", ImageView.class);
        target.tvHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_history_date, "field 'tvHistoryDate'", TextView.class);
        target.tvHistoryLevel = Utils.findRequiredViewAsType(source, R.id.tv_history_level, "field 'tvHistoryLevel'", TextView.class);
        target.hvHistoryView = Utils.findRequiredViewAsType(source, R.id.hv_history_view, "field 'hvHistoryView'", HistoryView.class);
        view = Utils.findRequiredView(source, R.id.know_fat_level, "field 'knowFatLevel' and method 'onViewClicked'");
        target.knowFatLevel = Utils.castView(view, R.id.know_fat_level, "field 'knowFatLevel'", TextView.class);
        view2131362172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.laLoading = Utils.findRequiredViewAsType(source, R.id.la_loading, "field 'laLoading'", LottieAnimationView.class);
        // The history button has a click handler but no field, so only its view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.history_button, "method 'onViewClicked'");
        view2131362547 = view;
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
        HistoryStatsFragment target = this.target;
        // Because target is cleared just below, any second unbind throws instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields means the fragment no longer holds the old views.
        target.ivDateLeft = null;
        target.tvCenterDate = null;
        target.ivDateRight = null;
        target.ivHistoryBg = null;
        target.tvHistoryDate = null;
        target.tvHistoryLevel = null;
        target.hvHistoryView = null;
        target.knowFatLevel = null;
        target.laLoading = null;

        // Listeners are removed from the kept views so they no longer reach the fragment.
        view2131362123.setOnClickListener(null);
        view2131362123 = null;
        view2131362531.setOnClickListener(null);
        view2131362531 = null;
        view2131362124.setOnClickListener(null);
        view2131362124 = null;
        view2131362172.setOnClickListener(null);
        view2131362172 = null;
        view2131362547.setOnClickListener(null);
        view2131362547 = null;
    }
}
