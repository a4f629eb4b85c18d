/*
 * Shows a course read from a JSON asset named by the subclass, as a horizontal RecyclerView of
 * DetectCourseBean entries, above a next-step button whose action the subclass defines. initData
 * parses the asset into courses before initView builds the list, so the adapter receives the
 * parsed data. The coming-soon button only shows a toast.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.R2;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.util.AssetUtils;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.model.bean.DetectCourseBean;
import com.misanix.liverfatstudy.ui.adapter.DetectCourseAdapter;
import com.misanix.liverfatstudy.ui.view.HorSpacesItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseDetectCourseFragment extends BaseFragment {

    @BindView(R2.id.tv_course_tips)
    TextView mTvCourseTips;
    @BindView(R2.id.tv_course_content)
    TextView mTvCourseContent;
    @BindView(R2.id.iv_course_tips)
    ImageView mIvCourseTips;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_next_step)
    Button mBtnNextStep;

    private DetectCourseAdapter adapter;
    private HorSpacesItemDecoration itemDecoration;
    /**
     * Parsed once in initData and given to a new adapter each time setupRecyclerView runs.
     */
    private List<DetectCourseBean> courses;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_measure_course;
    }

    @Override
    public void loadData() {

    }

    /**
     * Path of an asset holding a JSON array that must parse as a list of DetectCourseBean.
     */
    protected abstract String getCourseFileName();

    @Override
    public void initData(Bundle arguments) {
        String catalogInfo = AssetUtils.readAssetText(getCourseFileName());
        // The anonymous TypeToken subclass keeps the generic List type at runtime, so fromJson can
        // build DetectCourseBean items.
        Type type = new TypeToken<List<DetectCourseBean>>(){}.getType();
        courses =ConfigHolder.getInstance().fromJson(catalogInfo, type);
    }

    @Override
    public void initView(View rootView) {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adds the decoration only once per RecyclerView, so running setup again does not stack the
        // spacing.
        if (itemDecoration == null) {
            itemDecoration = new HorSpacesItemDecoration(getViewContext());
        }
        mRecyclerView.removeItemDecoration(itemDecoration);
        mRecyclerView.addItemDecoration(itemDecoration);
        // A new adapter is created on every setup, always over the same courses list.
        adapter = new DetectCourseAdapter(getViewContext(), courses);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setupListeners(View contentView) {

    }

    @OnClick({R2.id.btn_next_step, R2.id.btn_coming_soon})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next_step) {
            onNextStepClick(view);
        } else if (id == R.id.btn_coming_soon) {
            ToastUtils.toastShort("敬请期待");
        }
    }

    /**
     * Called for next-step clicks, which reach onClick through the debouncing listener set up in
     * the view binding.
     */
    protected abstract void onNextStepClick(View view);
}
