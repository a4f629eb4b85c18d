/*
 * Shows the first-run guide as a ViewPager of three pages built from GuideItem title, background
 * and icon resources, with a row of dot indicators and a begin button. The begin button is made
 * visible when the last page is selected and hidden on the others. The back key does nothing, so
 * the begin button is the normal way out; it finishes with RESULT_OK, which SplashActivity uses to
 * mark the guide as seen. guides is built in initData and read by initView and by the page
 * listener.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.misanix.common.utils.DensityUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户指南功能界面
 */
public class UserGuideActivity extends BaseActivity {
    @BindView(R.id.view_pager_guide)
    ViewPager mViewPager;
    @BindView(R.id.ll_guide_indicators)
    LinearLayout llGuideIndicators;
    @BindView(R.id.tv_guide_begin)
    TextView tvGuideBegin;

    private List<GuideItem> guides;
    /**
     * Index of the page whose dot is selected. It starts at 0, so initView selects the first dot.
     */
    private int currentPage = 0;

    private static List<GuideItem> buildGuides() {
        List<GuideItem> guides = new ArrayList<>(3);
        guides.add(new GuideItem(R.string.guide_1, R.drawable.bg_guide_1, R.drawable.ic_guide_1));
        guides.add(new GuideItem(R.string.guide_2, R.drawable.bg_guide_2, R.drawable.ic_guide_2));
        guides.add(new GuideItem(R.string.guide_3, R.drawable.bg_guide_3, R.drawable.ic_guide_3));
        return guides;
    }

    /**
     * Empty override: a back press neither finishes this screen nor returns a result.
     */
    @Override
    public void onBackPressed(){}

    @Override
    public void initData(Intent intent) {
        guides = buildGuides();
    }

    @Override
    public void initListener() {
        tvGuideBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK tells the caller the guide was completed.
                setResult(RESULT_OK);
                finish();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected dot from the old page to the new one. For example, swiping
                // from page 0 to page 1 deselects child 0, selects child 1 and stores 1.
                if (currentPage != position) {
                    llGuideIndicators.getChildAt(currentPage).setSelected(false);
                    llGuideIndicators.getChildAt(position).setSelected(true);
                    currentPage = position;
                }

                // With three guides, only position 2 shows the begin button.
                if (position == guides.size() - 1) {
                    tvGuideBegin.setVisibility(View.VISIBLE);
                } else {
                    tvGuideBegin.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // Must run before child currentPage is selected below, because the dots are created here.
        // It reads guides, so initData must already have run.
        initIndicators();
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return guides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page is inflated without attaching to the container and then added by hand,
                // since the pager expects instantiateItem to place the page in the container.
                View item = LayoutInflater.from(getViewContext()).inflate(R.layout.layout_guide, container, false);
                TextView tvGuideTitle = item.findViewById(R.id.tv_guide_title);
                ImageView ivGuideImage = item.findViewById(R.id.iv_guide_image);
                ImageView ivGuideIcon = item.findViewById(R.id.iv_guide_icon);

                GuideItem guide = guides.get(position);
                tvGuideTitle.setText(guide.getTitleRes());
                ivGuideImage.setImageResource(guide.getImageRes());
                ivGuideIcon.setImageResource(guide.getIconRes());
                container.addView(item);
                return item;
            }


            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        // Marks the first dot; later changes happen only in onPageSelected.
        llGuideIndicators.getChildAt(currentPage).setSelected(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    private void initIndicators() {
        // Each dot is an 8 dp square converted to pixels, with one dot per guide page. Its
        // selected look comes from the selector background, which setSelected toggles.
        int size = DensityUtils.dip2Px(8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        for (int i = 0; i < guides.size(); i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.selector_guide_indicator);
            llGuideIndicators.addView(view, params);
        }
    }

    @Override
    public boolean isAfterMain() {
        return false;
    }

    /**
     * Immutable holder of the three resource ids for one guide page.
     */
    private static class GuideItem {
        private int titleRes;
        private int imageRes;
        private int iconRes;

        GuideItem(int titleRes, int imageRes, int iconRes) {
            this.titleRes = titleRes;
            this.imageRes = imageRes;
            this.iconRes = iconRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
