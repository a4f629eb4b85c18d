/*
 * Lets the user pick a province and city in one of two ways: by tapping a province row and
 * finishing the choice in CityPickerActivity, or by tapping the row that shows the device's
 * current location. initView builds one row per province name and then starts the permission and
 * location-services checks. Once both checks pass, LocationHelper reports a province and city that
 * fill the location row. Either path ends in returnResult, which hands the province and city back
 * and finishes the screen. The location row can only return a result after a fix has set
 * locatedProvince and locatedCity.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.util.AssetUtils;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.DeviceStateUtils;
import com.misanix.liverfatstudy.util.LocationHelper;
import com.obrora.extra.dialog.ConfirmDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ProvincePickerActivity extends BaseActivity {
    /**
     * Set by a province row tap or copied from the located province, then sent back with the city
     * in returnResult.
     */
    private String selectedProvince;
    private List<String> provinceNames;

    private LocationHelper locationHelper;
    /**
     * Filled either from CityPickerActivity's result or from the located city.
     */
    private String selectedCity;
    /**
     * Stays null until a located result has been shown, which keeps taps on the location row from
     * doing anything.
     */
    private String locatedCity;
    private String locatedProvince;
    @BindView(R.id.rl_city_location)
    RelativeLayout mRlLocation;
    @BindView(R.id.tv_city_location)
    TextView mTvLocation;
    @BindView(R.id.ll_city_list)
    LinearLayout mLlAllArea;
    /**
     * Created on the main thread with the activity, so delayed posts run on the thread where views
     * may be touched.
     */
    private Handler handler = new Handler();

    @Override
    public void initView() {
        setTitleRes(R.string.apply_province_agent);
        locationHelper = new LocationHelper(this);
        provinceNames = AssetUtils.getProvinceNames();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each row's listener captures its own province through the final loop variable, so a tap
        // needs no index lookup.
        for (final String province : provinceNames) {
            View view = inflater.inflate(R.layout.layout_province_item, mLlAllArea, false);
            TextView textView = view.findViewById(R.id.tv_city_location);
            textView.setText(province);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.i(tag, "选择省份：" + province);
                    selectedProvince = province;
                    Intent intent = new Intent(ProvincePickerActivity.this, CityPickerActivity.class);
                    intent.putExtra("province", selectedProvince);
                    // Request code 310 is the one onActivityResult matches when it reads the
                    // chosen city.
                    startActivityForResult(intent, 310);
                }
            });
            mLlAllArea.addView(view);
        }
        // Runs after the rows are added, so the province list is already shown while permission or
        // settings dialogs are up.
        checkPermissions();
    }

    @Override
    public void initData(Intent intent) {
    }

    /**
     * EasyPermissions calls this method again once the permissions requested with code 10001 are
     * granted, so one method drives both the first check and the follow-up.
     */
    @AfterPermissionGranted(10001)
    private void checkPermissions() {
        if (EasyPermissions.hasPermissions(ProvincePickerActivity.this, LocationHelper.getPermissions())) {
            //如果GPS没打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceStateUtils.isLocationEnabled()) {
                showLocationSettingsDialog();
                return;
            }
            //定位
            if (mTvLocation == null) return;
            requestLocation();
        } else {
            //接着申请
            EasyPermissions.requestPermissions(this, getString(R.string.app_location_explain),
                    10001, LocationHelper.getPermissions());
            if (mTvLocation == null) return;
            Drawable warning = getResources().getDrawable(R.drawable.ic_warning);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // first or the icon has no size.
            warning.setBounds(0, 0, warning.getMinimumWidth(), warning.getMinimumHeight());
            mTvLocation.setCompoundDrawables(warning, null, null, null);
        }
    }

    private void requestLocation() {
        mTvLocation.setText(getResources().getString(R.string.locating));
        Drawable icLocating = getResources().getDrawable(R.drawable.ic_locating);
        icLocating.setBounds(0, 0, icLocating.getMinimumWidth(), icLocating.getMinimumHeight());
        mTvLocation.setCompoundDrawables(icLocating, null, null, null);
        // Shows the locating text and icon, then waits for one of two outcomes: a fix with
        // province and city, or an error reason shown with a warning icon.
        locationHelper.start2(new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(final String province, final String city) {
                // The text and the located fields change only after 500 ms, so a tap on the
                // location row during that delay still does nothing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvLocation == null) {
                            locationHelper.stop();
                            return;
                        }
                        mTvLocation.setText(province + " " + city);
                        locatedProvince = province;
                        locatedCity = city;
                    }
                },500);
                // Saving the location and stopping the helper happen right away, not after the 500
                // ms delay.
                LocationHelper.saveUserLocation(province, city);
                locationHelper.stop();
            }

            @Override
            public void onLocationError(String errorReson) {
                // A null view means the views were unbound; the helper is stopped in both
                // branches.
                if (mTvLocation == null) {
                    locationHelper.stop();
                } else {
                    mTvLocation.setText(errorReson);
                    Drawable warning = getResources().getDrawable(R.drawable.ic_warning);
                    warning.setBounds(0, 0, warning.getMinimumWidth(), warning.getMinimumHeight());
                    mTvLocation.setCompoundDrawables(warning, null, null, null);
                    locationHelper.stop();
                }
            }
        });
    }

    /**
     * Called from both selection paths after selectedProvince and selectedCity have been set.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("province", selectedProvince);
        intent.putExtra("city", selectedCity);
        //回调
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        //选择城市
        if (result == RESULT_OK && requestCode == 310) {
            selectedCity = data.getStringExtra("city");
            returnResult();
        }
        // On return from the system location settings opened by showLocationSettingsDialog,
        // rechecks only if location has been switched on.
        if (requestCode == 1001
                && DeviceStateUtils.isLocationEnabled()) {
            //设置后打开的位置
            checkPermissions();
        }
        // On return from the app settings screen that EasyPermissions opens, rechecks only when
        // the permissions are now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE
                && EasyPermissions.hasPermissions(ProvincePickerActivity.this, LocationHelper.getPermissions())) {
            //权限申请回来之后
            checkPermissions();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location updates whenever the screen leaves the foreground.
        locationHelper.stop();
    }

    @OnClick(R.id.rl_city_location)
    public void onViewClicked(View view) {
        // A true result from ClickFilter marks this tap as a repeat, so it is ignored.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        if (view.getId() == R.id.rl_city_location) {
            //定位成功后
            if (TextUtils.isEmpty(locatedProvince) || TextUtils.isEmpty(locatedCity)) {
                return;
            }
            selectedProvince = locatedProvince;
            selectedCity = locatedCity;
            returnResult();
        }
    }

    private void showLocationSettingsDialog() {
        ConfirmDialog.newInstance(ProvincePickerActivity.this, R.string.in_favour_to, R.string.open_location_permission,
                view -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Code 1001 matches the onActivityResult branch that rechecks once location is
                    // on.
                    startActivityForResult(intent, 1001);
                })
                .show(getFragmentManager(), "bluetoothRequestDialog");

    }

    @Override
    public String getRationale() {
        // Fills the $1 placeholder of the shared rationale text with the location string.
        return getString(R.string.rationale_ask).replace("$1", getString(R.string.location));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_province_picker;
    }
}
