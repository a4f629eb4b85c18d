/*
 * Last step of the detection course: fills the inherited course views with the step-three text and
 * image and labels the button begin_detect. Its click starts DetectActivity and finishes the host
 * activity, so going back does not return to the course; getCourseFileName returns course3.json.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.activity.DetectActivity;
import com.misanix.liverfatstudy.util.IntentUtils;

public class DetectCourseThirdFragment extends BaseDetectCourseFragment {
    @Override
    public void initView(View v) {
        super.initView(v);
        mTvCourseTips.setText(R.string.detect_tips_3);
        mTvCourseContent.setText(R.string.detect_content_3);
        mIvCourseTips.setImageResource(R.drawable.ic_detect_tips_3);
        mBtnNextStep.setText(R.string.begin_detect);
    }

    @Override
    protected void onNextStepClick(View v) {
        IntentUtils.startActivity(getViewContext(), DetectActivity.class);
        getActivity().finish();
    }

    @Override
    protected String getCourseFileName() {
        return "detect_course/course3.json";
    }
}
