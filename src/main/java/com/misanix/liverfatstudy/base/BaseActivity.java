/*
 * Supplies a common activity skeleton. onCreate runs a fixed sequence: register on the activity
 * stack, apply fullscreen if asked, call initData with the launching intent, inflate and bind the
 * layout, then call initView, initListener and loadData. Subclasses only fill in those hooks.
 * Layouts are wrapped with a toolbar unless showToolbar returns false, and presenters registered
 * here are detached together in onDestroy. The class also owns one lazily created loading dialog
 * and tracks whether instance state was saved. It routes runtime-permission results through
 * EasyPermissions, opening the app settings dialog when a permission is permanently denied.
 */
package com.misanix.liverfatstudy.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misanix.common.http.LoadingDialog;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.ActivityStackManager;
import com.misanix.liverfatstudy.util.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityContract, EasyPermissions.PermissionCallbacks, ViewContextProvider {

    /**
     * Created on the first showLoadingDialog call and set back to null when dismissed, so the next
     * show after a dismiss builds a new dialog.
     */
    private LoadingDialog loadingDialog;

    private Unbinder unbinder;

    protected Activity activity;

    protected String tag;

    /**
     * True from onSaveInstanceState until the next onResume, so isStateSaved tells callers whether
     * they are inside that window.
     */
    private boolean stateSaved = false;

    /**
     * Every presenter in this list is detached in onDestroy, which drops its view and disposes its
     * subscriptions.
     */
    protected List<BasePresenter> presenters = new ArrayList<>(0);

    protected void addPresenter(BasePresenter presenter) {
        attachPresenter(presenter, true);
    }

    /**
     * When addList is false the presenter is only stored for detaching and is not attached, so the
     * caller must attach it itself.
     */
    protected void attachPresenter(BasePresenter presenter, boolean addList) {
        if (addList) {
            presenter.attach(this);
        }
        presenters.add(presenter);
    }

    private void setupToolbar() {
        // Requires the toolbar layout to contain a view with id toolbar; it is called only after
        // the wrapped layout has been set.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    protected TextView rightButton;

    /**
     * 显示或隐藏右边按钮
     */
    protected void setRightVisible(boolean isVisible) {
        // Goes through runOnUiThread so it can be called from a worker thread; on the UI thread it
        // runs at once. It does nothing until setRightButton or setRightButtonText has looked up
        // rightButton.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rightButton != null) {
                    rightButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    protected void onRightButtonClick(View view) {
    }

    protected void setRightButtonText(int resId) {
        // Unlike setRightButton, this leaves the button's visibility as it is.
        rightButton = (TextView) findViewById(R.id.tv_right);
        if (rightButton != null) {
            rightButton.setText(resId);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightButtonClick(view);
                }
            });
        }
    }

    /**
     * 设置右边按钮的文字和点击事件
     */
    protected void setRightButton(int resId, boolean visibility) {
        rightButton = (TextView) findViewById(R.id.tv_right);
        if (rightButton != null) {
            setRightVisible(visibility);
            rightButton.setText(resId);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightButtonClick(view);
                }
            });
        }
    }

    protected void setTitleRes(int titleId) {
        setTitleText(getResources().getString(titleId));
    }

    protected void setTitleText(String title) {
        // If the layout has its own title view, the text goes there and the action bar title is
        // blanked so it is not shown twice; otherwise the action bar title itself is made bold
        // over its full length.
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            setTitle("");
        } else {
            setTitle(TextSpanUtils.boldSpan(title, 0, title.length()));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = this.getClass().getSimpleName();
        activity = this;
        // Registered here and removed in onDestroy, so the stack holds each live instance of a
        // subclass.
        ActivityStackManager.getInstance().pushActivity(this);
        // The window flags are set before the content layout is inflated.
        if (isFullScreen()) {
            // 全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // initData runs before the layout exists, so it should only read the intent and fill
        // fields; views are available from initView on.
        initData(getIntent());
        // A layout id of 0 skips setContentView and ButterKnife binding, leaving unbinder null;
        // initView and the later hooks still run.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        initView();
        initListener();
        loadData();
    }

    protected int getToolbarLayoutId() {
        return R.layout.common_toolbar;
    }

    /**
     * 这个方法中，自动将传入的Layout与Toolbar合并
     */
    @Override
    public void setContentView(int contentLayoutId) {
        // With the toolbar on, the layout becomes a vertical LinearLayout holding the toolbar
        // layout followed by the content, and the action bar is then set from that toolbar.
        if (showToolbar()) {
            // 创建容器布局
            LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            // 加载Toolbar和Content布局
            View toolbar = inflater.inflate(getToolbarLayoutId(), parent, false);
            parent.addView(toolbar);
            View content = inflater.inflate(contentLayoutId, parent, false);
            // Inflating with the parent but without attaching gives the content LinearLayout
            // params built from its root attributes, and those params are kept here.
            parent.addView(content, content.getLayoutParams());
            super.setContentView(parent);
            setupToolbar();
        } else {
            super.setContentView(contentLayoutId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order is: leave the activity stack, detach presenters so their subscriptions
        // are disposed, release the ButterKnife bindings, then close any visible loading dialog.
        ActivityStackManager.getInstance().removeActivity(this);
        for (BasePresenter basePresenter : presenters) {
            basePresenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissLoading();
    }


    public boolean isAfterMain() {
        return true;
    }

    public boolean showToolbar() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * 显示加载对话框
     *
     * @param cancelable 是否可以取消
     */
    protected void showLoadingDialog(boolean cancelable) {
        // cancelable only takes effect when the dialog is created; while the same dialog lives,
        // later calls keep the first value.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(cancelable);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoading() {
        // The null check is repeated inside the posted task because the dialog may already have
        // been dismissed and cleared by the time it runs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            runOnUiThread(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            });
        }
    }

    /**
     * 设置加载对话框的按键监听
     */
    protected void setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
        // Needs the dialog to exist, so call it after showLoadingDialog or showLoading and before
        // the dialog is dismissed.
        loadingDialog.setOnKeyListener(keyListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * 获取权限申请时的rationale（提示文本）
     * 默认使用 R.string.permission_rationale 资源
     * 子类可以覆盖此方法提供自定义提示
     */
    public String getRationale() {
        return getString(R.string.permission_rationale);
    }

    private String getPermissionTitle() {
        return this.getString(R.string.permission_title);
    }

    /**
     * 动态权限申请：处理权限被永久拒绝的情况
     * 引导用户手动到设置页面开启权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog, titled by getPermissionTitle and explained by getRationale, appears
        // only when at least one permission is permanently denied; otherwise the denial is just
        // logged.
        LogUtils.i(tag, "onPermissionsDenied->权限被禁止：" + perms);
        // 不再提示，显示设置页面
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getPermissionTitle())
                    .setRationale(getRationale())
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    public void toastLong(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());
    }

    public void toastLong(int res) {
        runOnUiThread(() -> Toast.makeText(this, getString(res), Toast.LENGTH_LONG).show());
    }

    protected void onBack() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home; it goes through onBack so subclasses
        // can change back handling in one place.
        if (item.getItemId() == android.R.id.home) {
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isStopDispose() {
        return true;
    }

    @Override
    public Context getViewContext() {
        // Returns the field set in onCreate, so it is null before onCreate runs.
        return activity;
    }

    public void showLoading() {
        // The dialog is not cancelable when this call is the one that creates it.
        showLoadingDialog(false);
    }

    /**
     * Empty hook that onCreate calls last, after initView and initListener, so views and listeners
     * are ready when it runs.
     */
    public void loadData() {
    }

    /**
     * Empty hook that onCreate calls between initView and loadData.
     */
    public void initListener() {
    }
}
