package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.misanix.liverfatstudy.base.BaseActivity;

/**
 * Static course page. It sets only the title and layout and reads nothing from the intent.
 */
public class DetectFirstCourseActivity extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView() {
    setTitleRes(2131886254);
  }

  @Override
  public void initData(Intent intent) {

  }

  @Override
  public int getLayoutId() {
    return 2131558438;
  }

}
