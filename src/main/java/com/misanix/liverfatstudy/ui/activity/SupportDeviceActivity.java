/*
 * Presents the supported measuring device: a three-page image pager with a circle indicator, a
 * description that follows the selected page, and a button that opens a fixed product web page.
 * start() is the entry point and carries the BltDevice under blt_data. initData also takes the
 * first loaded DeviceType, whose description list feeds the text view.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.DeviceTypeLoader;
import com.misanix.liverfatstudy.model.bean.device.DeviceType;
import com.misanix.liverfatstudy.model.connect.BltDevice;
import com.misanix.liverfatstudy.ui.view.CircleIndicatorView;
import com.misanix.liverfatstudy.util.AppUtils;
import com.misanix.liverfatstudy.util.ClickFilter;

/**
 * 支持的测量设备界面
 */
public class SupportDeviceActivity extends BaseActivity {

    @BindView(R.id.vp_device_img)
    ViewPager vpDeviceImg;
    @BindView(R.id.tv_device_content)
    TextView tvDeviceContent;
    @BindView(R.id.indicator_view)
    CircleIndicatorView indicatorView;
    @BindView(R.id.tv_buy_device)
    TextView tvBuyDevice;

    /**
     * 设备图片适配器
     */
    private DeviceImageAdapter imageAdapter;
    /**
     * Requires loadDeviceTypes to return at least one entry, since get(0) throws on an empty list.
     */
    private DeviceType deviceType;
    private BltDevice bltDevice;

    /**
     * Puts the device into the intent under blt_data, which initData reads back with
     * getParcelableExtra.
     */
    public static void start(Context context, BltDevice bltDevice) {
        Intent intent = new Intent(context, SupportDeviceActivity.class);
        intent.putExtra("blt_data", bltDevice);
        context.startActivity(intent);
    }

    @Override
    public void initData(Intent intent) {
        deviceType = DeviceTypeLoader.loadDeviceTypes().get(0);
        bltDevice = intent.getParcelableExtra("blt_data");
    }

    @Override
    public void initListener() {
        vpDeviceImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages past the last description fall back to the first one. For example, with
                // two descriptions, selecting page 2 shows description 0.
                if (position > deviceType.getDeviceDesrcribes().size() - 1) {
                    tvDeviceContent.setText(deviceType.getDeviceDesrcribes().get(0));
                } else {
                    tvDeviceContent.setText(deviceType.getDeviceDesrcribes().get(position));
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_support_device;
    }

    @Override
    public void initView() {
        // Without a device the screen gets no title, no adapter and no starting description.
        if (bltDevice == null) {
            return;
        }
        setTitleText(bltDevice.getDeviceName());

        // Three pages, matching the three image ids. instantiateItem indexes imageResIds by
        // position, so a larger count would throw ArrayIndexOutOfBoundsException.
        imageAdapter = new DeviceImageAdapter(3);
        tvDeviceContent.setText(deviceType.getDeviceDesrcribes().get(0));
        vpDeviceImg.setAdapter(imageAdapter);
        indicatorView.setUpWithViewPager(vpDeviceImg);

    }

    @OnClick({R.id.tv_buy_device})
    public void onClickView(View view) {
        // A tap is ignored when ClickFilter.onSingleClick returns true.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        AppUtils.openUrl(this, "https://m.vmall.com/product/10086519336720.html?cid=134994");
    }

    /**
     * 测量设备的图片数据适配器
     */
    class DeviceImageAdapter extends PagerAdapter {
        /**
         * All three entries are the same drawable, so every page shows the same image.
         */
        private int[] imageResIds = new int[]{R.drawable.ic_blt_huawei_band4, R.drawable.ic_blt_huawei_band4, R.drawable.ic_blt_huawei_band4};
        private int pageCount;

        DeviceImageAdapter(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the ImageView itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, so the pager holds only the pages
            // it keeps alive.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SupportDeviceActivity.this);
            imageView.setImageResource(imageResIds[position]);
            container.addView(imageView);
            return imageView;
        }
    }
}
