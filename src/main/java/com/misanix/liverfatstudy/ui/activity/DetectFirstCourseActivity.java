/*
 * Shows a static course screen: this class sets only the course title and the
 * activity_detect_first_course layout, with no data, no bound views and no click handling.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;

public class DetectFirstCourseActivity extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView() {
    setTitleRes(R.string.detect_course_title);
  }

  @Override
  public void initData(Intent intent) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_detect_first_course;
  }

}
