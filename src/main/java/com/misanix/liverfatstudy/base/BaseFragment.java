/*
 * Gives fragments a fixed setup path. initData reads the arguments in onCreate, and onCreateView
 * inflates or reuses the root view and binds it with ButterKnife. onViewCreated then calls
 * initView, setupListeners and loadData in turn. The root view is kept across view re-creation,
 * while presenters, bindings and the loading dialog are released in onDestroyView. Permission
 * results go through EasyPermissions, with a settings dialog on permanent denial.
 */
package com.misanix.liverfatstudy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misanix.common.http.LoadingDialog;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment implements FragmentContract, EasyPermissions.PermissionCallbacks, ViewContextProvider {

    protected Activity activity;

    protected String tag;

    private Unbinder unbinder;

    private ViewGroup rootView;

    private Dialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached for showToast; it stays null until the fragment is attached.
        activity = getActivity();
    }

    public void dismissLoading() {
        // Clearing the field makes the next showLoading create a fresh dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    List<BasePresenter> presenters = new ArrayList<>(0);

    protected void addPresenter(BasePresenter presenter) {
        // The presenter is attached at once, and onDestroyView detaches every presenter in the
        // list.
        presenter.attach(this);
        presenters.add(presenter);
    }

    public void showToast(String toastText) {
        // Needs the fragment to be attached, since activity is set in onAttach.
        activity.runOnUiThread(() -> Toast.makeText(activity, toastText, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = this.getClass().getSimpleName();
        // Runs before any view exists, so implementations should only read arguments here.
        initData(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is re-created. Because a view
        // can have only one parent, it is first removed from the container it was in.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound on every view creation because onDestroyView unbinds the previous binding.
        unbinder = ButterKnife.bind(this, rootView);
        tag = this.getClass().getSimpleName();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setupListeners(view);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached when the view goes, not when the fragment is destroyed, and they
        // stay in the list.
        for (BasePresenter basePresenter : presenters) {
            basePresenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissLoading();
        super.onDestroyView();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Repeated calls show the same dialog until dismissLoading clears it.
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    // 动态权限申请
    public String getRationale() {
        return getString(R.string.permission_rationale);
    }

    private String getPermissionTitle() {
        return this.getString(R.string.permission_title);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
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
        // Forwards to EasyPermissions, which reports back through onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public Context getViewContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }
}
