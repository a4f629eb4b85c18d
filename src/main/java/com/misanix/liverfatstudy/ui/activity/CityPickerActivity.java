/*
 * Lists the cities of the province passed in the intent and returns the one the user taps.
 * initData reads the province, and initView builds one row per city from AssetUtils. A tap sends
 * back province and city as extras with RESULT_OK and closes the screen.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.misanix.common.log.LogUtils;
import com.huawei.ocr.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.AssetUtils;

import java.util.List;

public class CityPickerActivity extends BaseActivity {
    @BindView(R.id.ll_city_list)
    LinearLayout mLlCityList;

    private String selectedCity;
    private List<String> cities;
    private String province;

    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("province", province);
        data.putExtra("city", selectedCity);

        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    public void initView() {
        setTitleRes(R.string.city_picker_title);
        // With an empty or missing province no rows are added and the list stays blank.
        if (TextUtils.isEmpty(province)) return;
        cities = AssetUtils.getCityNames(province);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String city : cities) {
            // Passing the parent with attachToRoot false applies the row's layout params without
            // adding the row; addView below adds it.
            View view = inflater.inflate(R.layout.item_city, mLlCityList, false);
            TextView tvText = view.findViewById(R.id.text);
            tvText.setText(city);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.i(tag, "选择城市：" + city);
                    // Each listener captures its own final city, so a tap returns that row's name.
                    selectedCity = city;
                    returnResult();
                }
            });
            mLlCityList.addView(view);
        }
    }

    @Override
    public void initData(Intent intent) {
        Intent srcIntent = getIntent();
        province = srcIntent.getStringExtra("province");
        LogUtils.i(tag, "显示" + province + "地区的城市");
    }

}
