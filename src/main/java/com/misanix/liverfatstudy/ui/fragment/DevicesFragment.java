/*
 * Shows the devices screen: a list of connected devices fetched through DevicePresenter, with a
 * list of supported device types below it. Every refresh goes through refreshDeviceList, which
 * either asks the presenter to scan or, when the "max_scope" flag is off, shows an empty list.
 * Results come back through the overridden callbacks showDevices, showDeviceTypes and
 * onBluetoothState. The flags isHidden, isRefreshing, isFragmentBack and isAwaitingAuth, together
 * with the stored errorCode, carry state between those callbacks, the lifecycle methods and the
 * click handlers. initData must run before initView, because initView already calls the presenter.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.cloudsync.ErrorDialogHelper;
import com.misanix.liverfatstudy.contract2.DeviceView;
import com.misanix.liverfatstudy.presenter.data.DevicePresenter;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.AppUtils;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.StatusBarUtils;
import com.misanix.liverfatstudy.model.bean.device.DeviceType;
import com.misanix.liverfatstudy.model.connect.BltDevice;
import com.misanix.liverfatstudy.model.connect.WearEngineManager;
import com.misanix.liverfatstudy.ui.activity.SupportDeviceActivity;
import com.misanix.liverfatstudy.ui.adapter.DeviceAdapter;
import com.misanix.liverfatstudy.ui.adapter.SupportDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 设备界面
 */
public class DevicesFragment extends BaseFragment implements DeviceView, SupportDeviceAdapter.DeviceClickListener, DeviceAdapter.DeviceClickListener {
    @BindView(R.id.rlv_device_list)
    RecyclerView rlvDeviceList;//设备列表
    private DeviceAdapter deviceAdapter;//设备列表适配器
    @BindView(R.id.rlv_device_support)
    RecyclerView rlvDeviceSupport;//当前app支持的设备列表
    private SupportDeviceAdapter supportDeviceAdapter;//支持的设备适配器
    @BindView(R.id.tv_buy_device)
    TextView tvBuyDevice;
    @BindView(R.id.tv_health_connected)
    TextView tvHealthConnected;
    @BindView(R.id.tv_device_support)
    TextView tvDeviceSupport;
    /**
     * Set when a refresh starts and cleared only inside showDevices, so a second refresh is
     * ignored until a device list has been shown.
     */
    private boolean isRefreshing;//是否正在刷新数据
    private DevicePresenter presenter;

    private List<BltDevice> deviceList = new ArrayList<>(0);
    /**
     * Set before this screen hands off to another screen or starts a scan. onResume reads it once,
     * resets it, and uses it to refresh the list on return.
     */
    private boolean isFragmentBack;//Fragment 从back 到 前台  主要是进入设备页面请求数据
    private boolean isHidden = false;//是否隐藏

    private boolean isAwaitingAuth;//是否等待鉴权结果
    /**
     * Last code passed to onBluetoothState. onStop resets it to 0, and onNoDeviceClick treats 0
     * and 2000 as the codes that let the user go on.
     */
    private int errorCode;//鉴权结果


    @Override
    public int getLayoutId() {
        return R.layout.fragment_devices;
    }

    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle arguments) {
        presenter = new DevicePresenter();
        addPresenter(presenter);//将presenter添加到管理容器中 在fragment 销毁时detach
    }

    @Override
    public void initView(View view) {
        /* 通过 setMargins 方法来重新设置 Margin值  */
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((Toolbar) view.findViewById(R.id.toolbar)).getLayoutParams();
        // Pushes the toolbar down by the status bar height so the toolbar is not drawn under the
        // status bar.
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getViewContext()), 0, 0);
        // Needs presenter from initData, or this throws a NullPointerException.
        presenter.loadDeviceTypes();//请求当前app支持的设备列表(没有设备用户下方列表展示)
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.devices_title);
        rlvDeviceList.setHasFixedSize(false);//RecyclerView的大小可变
        rlvDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));//设置适配器布局
        // The adapter gets the deviceList object itself. showDevices later clears and refills that
        // same object, not a new list, before notifying the adapter.
        deviceAdapter = new DeviceAdapter(getContext(), deviceList, this);
        rlvDeviceList.setAdapter(deviceAdapter);
        // The status label and the device list stay hidden until the first showDevices call fills
        // them in.
        tvHealthConnected.setVisibility(View.GONE);//初始化隐藏
        rlvDeviceList.setVisibility(View.GONE);
        refreshDeviceList();
    }

    /**
     * 刷新设备列表
     */
    private void refreshDeviceList() {
        // onHiddenChanged updates isHidden before it calls this method, so hiding the fragment
        // never starts a scan, while showing it does.
        if (isHidden) {
            LogUtils.d(tag, "不在前台不触发获取设备接口");
            return;
        }
        if (isRefreshing) {
            LogUtils.d(tag, "数据刷新中");
            return;
        }
        isRefreshing = true;
        // Without the "max_scope" flag no scan is attempted. An empty list is shown instead, which
        // also clears isRefreshing and switches the label to the not-connected text.
        if (StringBoolPrefs.getBoolean("max_scope", false)) {
            LogUtils.i(tag, "开始获取设备列表");
            presenter.scanDevices();
        } else {
            LogUtils.i(tag, "getConnectedDevice 权限不足 无法获取设备");
            showDevices(new ArrayList<>(0));
        }
    }

    @Override
    public void startScan() {
        isAwaitingAuth = true;
    }

    @Override
    public void showDevices(List<BltDevice> devices) {
        // The list may arrive off the main thread, so every view and list change is posted to the
        // UI thread.
        activity.runOnUiThread(() -> {
            dismissLoading();
            isRefreshing = false;
            LogUtils.i(tag, "刷新界面 deviceListSize: " + devices.size());
            deviceList.clear();
            deviceList.addAll(devices);
            tvHealthConnected.setVisibility(View.VISIBLE);
            // An empty result (size 0) picks the not-connected text. One or more devices picks the
            // connected text.
            if (deviceList.size() > 0) {
                tvHealthConnected.setText(R.string.devices_connected);
            } else {
                tvHealthConnected.setText(R.string.devices_not_connected);
            }
            deviceAdapter.notifyDataSetChanged();
            rlvDeviceList.setVisibility(View.VISIBLE);
        });
    }

    //显示当前app所支持服务的设备列表
    @Override
    public void showDeviceTypes(List<DeviceType> deviceTypes) {
        // A new adapter is built for each call, so a repeated call replaces the previous type
        // list.
        supportDeviceAdapter = new SupportDeviceAdapter(getContext(), deviceTypes);
        supportDeviceAdapter.setListener(this);
        rlvDeviceSupport.setLayoutManager(new LinearLayoutManager(getContext()));//设置适配器布局
        rlvDeviceSupport.setAdapter(supportDeviceAdapter);
    }

    @Override
    public void showDeviceType(DeviceType deviceType) {
        // The BltDevice carries only the type name, so the next screen gets a device with no other
        // fields set.
        BltDevice device = new BltDevice();
        device.setDeviceName(deviceType.getTypeName());
        SupportDeviceActivity.start(getContext(), device);
    }

    @Override
    public void onDeviceClick(BltDevice device) {
        // Marks the fragment so that onResume refreshes the list when the user comes back from
        // SupportDeviceActivity.
        isFragmentBack = true;
        SupportDeviceActivity.start(getContext(), device);
    }

    /**
     * 扫描设备时鉴权结果
     *
     * @param errorCode 错误码
     */
    @Override
    public void onBluetoothState(int errorCode) {
        dismissLoading();
        this.errorCode = errorCode;
        // A code is acted on only after startScan has armed isAwaitingAuth, and it is disarmed at
        // once. Codes that arrive without a pending request are only stored in errorCode.
        if (isAwaitingAuth) {
            isAwaitingAuth = false;
            // Code 2000 sends the user on through jumpToHwHealth. Any other code opens the error
            // dialog for that code.
            if (errorCode == 2000) {
                LogUtils.d(tag, "鉴权完成后,重新扫描设备失败,没连接设备");
                OpenLinkUtils.jumpToHwHealth(activity);
            } else {
                LogUtils.d(tag, "鉴权完成后,重新扫描设备失败 错误码: " + errorCode);
                handleAuthError();
            }
        }
    }

    @OnClick(R.id.tv_buy_device)
    public void onClickView(View view) {
        // onSingleClick returns true for a click that should be ignored, so repeated taps do not
        // open the page again.
        if (ClickFilter.getInstance().onSingleClick(view)) return;
        AppUtils.openUrl(activity, "https://m.vmall.com/product/10086519336720.html?cid=134994");
    }

    //切换显示
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        LogUtils.d(tag, "onHiddenChanged: " + hidden);
        refreshDeviceList();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(tag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(tag, "onResume自动刷新列表 SP: " + PrefsUtils.getBoolean("key_app_in_back_fragment", false) + "  isFragmentBack: " + isFragmentBack);
        // A refresh runs if either the shared preference flag or isFragmentBack is set. Both are
        // cleared first, so one return triggers only one refresh.
        if (PrefsUtils.getBoolean("key_app_in_back_fragment", false) || isFragmentBack) {
            isFragmentBack = false;
            PrefsUtils.putBoolean("key_app_in_back_fragment", false);
            refreshDeviceList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the stored code means the next onNoDeviceClick after the screen comes back
        // takes the allowed branch.
        errorCode = 0;
    }

    @Override
    public void onDeviceClick(int position) {
        isFragmentBack = true;
        // Setting isFragmentBack first means the list refreshes on resume if the presenter's
        // handling of this position opens another screen.
        presenter.onDeviceTypeSelected(position);
    }

    @Override
    public void onNoDeviceClick() {
        //鉴权成功才去跳转设备连接或者Health绑定等
        if (errorCode == 2000 || errorCode == 0) {
            // handleNoDeviceClick runs only through runIfApiSupported, so it is skipped whenever
            // that check does not run the block.
            WearEngineManager
                    .getInstance()
                    .runIfApiSupported(activity, () -> {
                        handleNoDeviceClick();
                    });
        } else {
            // Any stored code other than 0 or 2000 only shows the error dialog.
            handleAuthError();
        }
    }

    private void handleNoDeviceClick() {
        boolean permissionState = StringBoolPrefs.getBoolean("max_scope", false);
        if (permissionState) {
            LogUtils.e(tag, "onNoDeviceClick true");
            OpenLinkUtils.jumpToHwHealth(activity);
        } else {
            LogUtils.e(tag, "onNoDeviceClick false");
            //再次触发鉴权
            showLoading();
            // With the flag off, a new scan is started under a loading indicator. isFragmentBack
            // makes onResume refresh the list once the user returns.
            isFragmentBack = true;
            presenter.startScan();
        }
    }

    /**
     * 处理错误码
     */
    private void handleAuthError() {
        // Uses the errorCode stored by onBluetoothState, or 0 after onStop has reset it.
        ErrorDialogHelper.getInstance().showWEErrorDialog(activity, errorCode);
    }
}
