/*
 * Second step of the detection course: fills the inherited course views with the step-two text and
 * image, labels the button next_step, and on click navigates to the third step through the
 * NavController found from the clicked view. getCourseFileName returns course2.json for the base
 * class.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;

import androidx.navigation.Navigation;

import com.misanix.liverfatstudy.R;

public class DetectCourseSecondFragment extends BaseDetectCourseFragment {

    @Override
    public void initView(View v) {
        super.initView(v);
        mTvCourseTips.setText(R.string.detect_tips_2);
        mTvCourseContent.setText(R.string.detect_content_2);
        mIvCourseTips.setImageResource(R.drawable.ic_detect_tips_2);
        mBtnNextStep.setText(R.string.next_step);
    }

    @Override
    protected void onNextStepClick(View v) {
        Navigation.findNavController(v).navigate(R.id.action_detectCourseSecondFragment_to_detectCourseThirdFragment);
    }

    @Override
    protected String getCourseFileName() {
        return "detect_course/course2.json";
    }
}
