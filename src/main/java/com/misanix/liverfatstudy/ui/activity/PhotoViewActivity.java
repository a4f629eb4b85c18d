/*
 * Full-screen image viewer. The caller passes a list of image URLs and the URL to open first
 * inside a "bundle" extra, and the activity shows one zoomable PhotoView per URL in a
 * PhotoViewPager. initData must run before initView, because initView sizes the adapter from
 * imageUrls and picks the starting page from currentImageUrl. The inner adapter creates pages on
 * demand, loads each URL with Glide, and removes the view again when the pager discards it.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.ui.view.PhotoViewPager;

import java.util.List;

public class PhotoViewActivity extends BaseActivity {
    /**
     * Keys under which callers put the URL list (as a Serializable) and the starting URL into the
     * Bundle.
     */
    public static String imgsKey = "key_imgs";
    public static String currentImgKey = "key_current_img";
    @BindView(R.id.vp_img)
    PhotoViewPager mVpImg;
    private PagerAdapter adapter;
    private List<String> imageUrls;
    private String currentImageUrl;

    @Override
    public void initData(Intent intent) {
        // The intent must carry a Bundle under "bundle" that holds both keys.
        Bundle bundle = intent.getBundleExtra("bundle");
        imageUrls = (List<String>) bundle.getSerializable(imgsKey);
        currentImageUrl = bundle.getString(currentImgKey);
    }

    @Override
    public void initView() {
        // The page count is fixed here, so later changes to imageUrls are not seen by the adapter.
        adapter = new PhotoPagerAdapter(imageUrls.size());
        mVpImg.setAdapter((PagerAdapter) adapter);
        // Jumps to the first URL equal to currentImageUrl. For [a, b, c] with b current, the pager
        // opens at index 1; with no match it stays at index 0.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).equals(currentImageUrl)) {
                mVpImg.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    class PhotoPagerAdapter extends PagerAdapter {
        private int count;

        PhotoPagerAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the PhotoView itself, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made per page, and the container holds it until destroyItem removes
            // it.
            PhotoView imageView = new PhotoView(activity);
            String url = imageUrls.get(position);
            // A null or empty URL leaves the page blank.
            if (!TextUtils.isEmpty(url)) {
                // Skips Glide's memory cache, while DiskCacheStrategy.ALL keeps both the original
                // and the transformed image on disk.
                Glide.with(activity)
                        .load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
