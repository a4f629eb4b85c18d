/*
 * Connects BaseDetectCourseFragment to its inflated view. It looks up the two texts, the image,
 * the RecyclerView and the next-step button by id and stores them in the fragment's fields. Both
 * the next-step and the coming-soon buttons send clicks to onClick through debouncing listeners.
 * The coming-soon button is not stored in the fragment; only this class keeps it, for its
 * listener. unbind clears every field and listener and throws if it is called twice.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misanix.liverfatstudy.R;

public class BaseDetectCourseFragment_ViewBinding implements Unbinder {
    private BaseDetectCourseFragment target;

    /**
     * Kept so that unbind can detach the listeners after the fragment's fields are set to null.
     */
    private View viewNextStep;
    private View viewComingSoon;

    @UiThread
    public BaseDetectCourseFragment_ViewBinding(final BaseDetectCourseFragment target, View
            source) {
        this.target = target;

        View view;
        target.mTvCourseTips = Utils.findRequiredViewAsType(source, R.id.tv_course_tips, "field 'mTvCourseTips'", TextView.class);
        target.mTvCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'mTvCourseContent'", TextView.class);
        target.mIvCourseTips = Utils.findRequiredViewAsType(source, R.id.iv_course_tips, "field 'mIvCourseTips'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Each required lookup throws if the id is missing from the view, and the description
        // string names the field or method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
        target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up only for its click, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_coming_soon, "method 'onClick'");
        viewComingSoon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local first lets unbind clear this.target immediately and still
        // reach the fragment; a second call finds null and throws.
        BaseDetectCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCourseTips = null;
        target.mTvCourseContent = null;
        target.mIvCourseTips = null;
        target.mRecyclerView = null;
        target.mBtnNextStep = null;

        // Removing the listeners stops these buttons from calling into the fragment after
        // unbinding.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewComingSoon.setOnClickListener(null);
        viewComingSoon = null;
    }
}
