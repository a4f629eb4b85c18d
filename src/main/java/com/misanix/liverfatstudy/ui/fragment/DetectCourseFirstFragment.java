/*
 * First step of the detection course: fills the inherited course views with the step-one text and
 * image, labels the button next_step, and on click navigates to the second step through the
 * NavController found from the clicked view. getCourseFileName returns course1.json for the base
 * class.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.view.View;

import androidx.navigation.Navigation;

import com.misanix.liverfatstudy.R;

public class DetectCourseFirstFragment extends BaseDetectCourseFragment {

    @Override
    public void initView(View view) {
        super.initView(view);

         mTvCourseTips.setText(R.string.detect_tips_1);
         mTvCourseContent.setText(R.string.detect_content_1);
         mIvCourseTips.setImageResource(R.drawable.ic_detect_tips_1);
         mBtnNextStep.setText(R.string.next_step);
    }

    @Override
    protected void onNextStepClick(View v) {
         Navigation.findNavController(v).navigate(R.id.action_detectCourseFirstFragment_to_detectCourseSecondFragment);
    }

    @Override
    protected String getCourseFileName() {
        return "detect_course/course1.json";
    }
}
