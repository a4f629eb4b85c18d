/*
 * Fills the health support page: a QR code for a fixed download address and three background
 * images. Its click handlers open the expert introduction screen or try to open an external app.
 * initView draws the QR code with a logo in the middle, writes it to a file path built by
 * ImageFileUtils, and reads that file back into the image view. The download button falls back
 * step by step: it launches the app, then an app market, then a web page.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.util.ImageFileUtils;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.AppUtils;
import com.misanix.liverfatstudy.util.PackageUtils;
import com.misanix.liverfatstudy.util.QrCodeUtils;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.ui.activity.ExpertIntrActivity;

/**
 * @Description: 健康支持页面
 */
public class ExpertTeamFragment extends BaseFragment {

    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.iv_expert_team)
    ImageView mIvExpertTeam;
    @BindView(R.id.iv_introduction)
    ImageView mIvIntroduction;
    @BindView(R.id.iv_download_bg)
    ImageView mIvDownloadBg;

    /**
     * Three different views all open ExpertIntrActivity. Only btn_download takes the other path.
     */
    @OnClick({R.id.iv_introduction, R.id.tv_expert_team, R.id.tv_intro_button, R.id.btn_download})
    public void onViewClicked(View view) {
        // Taps that ClickFilter rejects as repeats are dropped before the switch.
        if (ClickFilter.getInstance().onSingleClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_introduction:
            case R.id.tv_expert_team:
            case R.id.tv_intro_button:
                IntentUtils.startActivity(activity, ExpertIntrActivity.class);
                break;
            case R.id.btn_download://按钮：下载
                openWorkbenchApp();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_expert_team;
    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public void setupListeners(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        //下载二维码图片(手机)---通过华为市场 包名
        String url = "http://a.vmall.com/appdl/C102253437";
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expert_team_logo);
        // Width and height both use 78 dp converted to pixels, so the QR bitmap is square and has
        // the logo bitmap in its middle.
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(url, DensityUtils.dip2Px(78), DensityUtils.dip2Px(78), iconBitmap);
        //保存图片，并更新到设置界面
        String mQrImagePath = ImageFileUtils.buildFilePath(activity, "MyQrImage");
        LogUtils.d(tag, "mQrImagePath::" + mQrImagePath);
        // An empty path ends initView early, which skips saving the QR image and all three Glide
        // loads below.
        if (TextUtils.isEmpty(mQrImagePath)) {
            return;
        }
        ImageFileUtils.saveBitmap(mQrImagePath, qrCodeBitmap);
        // The view shows the bitmap decoded from the saved file, not qrCodeBitmap directly, so it
        // shows whatever saveBitmap wrote to that path.
        if (mIvQrCode != null) {
            //更新二维码视图
            mIvQrCode.setImageBitmap(BitmapFactory.decodeFile(mQrImagePath));
        }
        Glide.with(activity).load(R.drawable.expert_team_bg).into(mIvExpertTeam);
        Glide.with(activity).load(R.drawable.expert_team_join).into(mIvIntroduction);
        Glide.with(activity).load(R.drawable.expert_team_down).into(mIvDownloadBg);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    private void openWorkbenchApp() {
        String pkgName = "cn.wowjoy.workbench_user";
        // Order matters: first launch the app if it is installed, then open its market page when
        // the market app is present, and only then open the web page.
        if (PackageUtils.isAppInstalled(activity, pkgName)) {
            PackageUtils.launchApp(activity, pkgName);
        } else if (PackageUtils.isAppInstalled(activity, "com.huawei.appmarket")) {
            PackageUtils.openMarket(activity, pkgName, "com.huawei.appmarket");
        } else {
            //手机没装华为市场时用网页打开
            String url = "http://a.vmall.com/appdl/C102253437";
            AppUtils.openUrl(activity, url);
        }
    }
}
