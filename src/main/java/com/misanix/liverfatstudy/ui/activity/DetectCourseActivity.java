/*
 * Shows a horizontal list of measurement course steps read from a JSON asset. The confirm button
 * opens DetectActivity and closes this screen. initView calls loadCourses, which needs
 * mRecyclerView to be bound already; it reads detect_course/course0.json, parses it into
 * DetectCourseBean items through ConfigHolder and hands them to DetectCourseAdapter.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.model.bean.DetectCourseBean;
import com.misanix.liverfatstudy.ui.adapter.DetectCourseAdapter;
import com.misanix.liverfatstudy.ui.view.HorSpacesItemDecoration;
import com.misanix.liverfatstudy.util.AssetUtils;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.IntentUtils;

import java.lang.reflect.Type;
import java.util.List;

public class DetectCourseActivity extends BaseActivity {

  private List<DetectCourseBean> courses;

  private DetectCourseAdapter courseAdapter;

  private void loadCourses() {
    String courseJson = AssetUtils.readAssetText("detect_course/course0.json");
    // The TypeToken keeps the List element type at runtime, so Gson-style parsing yields
    // DetectCourseBean items and not untyped maps.
    Type type = new TypeToken<List<DetectCourseBean>>() {}.getType();
    courses = ConfigHolder.getInstance().fromJson(courseJson, type);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    // Horizontal orientation makes the course steps scroll sideways.
    manager.setOrientation(RecyclerView.HORIZONTAL);
    mRecyclerView.setLayoutManager(manager);
    HorSpacesItemDecoration divider = new HorSpacesItemDecoration(this);
    mRecyclerView.addItemDecoration(divider);
    courseAdapter = new DetectCourseAdapter(this, courses);
    mRecyclerView.setAdapter(courseAdapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView() {
    setTitleRes(R.string.detect_course_title);
    loadCourses();
  }

  @Override
  public void initData(Intent intent) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_detect_course;
  }

  @BindView(R.id.rv_course)
  RecyclerView mRecyclerView;

  @OnClick({R.id.btn_known})
  public void onClick(View v) {
    switch (v.getId()) {
      // Starting DetectActivity begins a measurement, since its initView calls startDetect; this
      // screen finishes, so back does not return to the course.
      case R.id.btn_known:
        IntentUtils.startActivity(getViewContext(), DetectActivity.class);
        finish();
        break;
    }
  }
}
