/*
 * Builds a discover screen with two pagers: a tab pager whose first page is an expert team
 * fragment and whose later pages are article lists by category, and a banner pager that looks
 * endless and advances on its own. initData must run before initView and setupListeners, since
 * both read titles. The presenter answers through the BannerView callbacks: showArticles stores
 * the banner list and recenters the pager, and the error callbacks hide the content behind the
 * status view, whose retry runs loadData again. AutoScrollHandler and the banner page listener
 * share currentBannerPage to advance one page every four seconds.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.PresignConstrainedUrlInfo;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.huawei.hiresearch.bridge.provider.CommonProvider;
import com.misanix.common.networkview.NetworkView;
import com.misanix.common.networkview.NetworkViewManager;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.LazyLoadFragment;
import com.misanix.liverfatstudy.contract2.BannerPresenter;
import com.misanix.liverfatstudy.contract2.BannerView;
import com.misanix.liverfatstudy.presenter.data.BannerPresenter2;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.GlideLoader;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.ui.activity.CustomWebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现（知识）
 */
public class FindFragment extends LazyLoadFragment implements BannerView {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_banner)
    ViewPager mVpBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.al)
    AppBarLayout alBar;

    private BannerAdapter bannerAdapter;
    private BannerPresenter presenter;
    private String[] titles;
    private NetworkView statusView;
    /**
     * Passed to requestBanners in loadData and never changed in this class, so every request asks
     * for page 1.
     */
    private int pageIndex = 1;
    /**
     * Holds this fragment only through a weak reference, so queued scroll messages do not keep it
     * alive.
     */
    private Handler autoScrollHandler = new AutoScrollHandler(this);
    /**
     * Banner page position modulo the size given to setupBanner, updated on each scroll callback.
     */
    private int currentIndex = 0;

    /**
     * Starts empty and is replaced by showArticles; while empty, pages show the default image and
     * startAutoScroll does nothing.
     */
    private List<ArticleInfo> banners = new ArrayList<>(0);
    /**
     * Last page seen by onPageScrolled or set by the handler; the handler advances from this
     * value.
     */
    private int currentBannerPage;
    // Large page count so the banner can scroll endlessly
    private static int bannerPageCount = 5000;
    /**
     * Maps tab position to article category id. It is filled in initData, and only positions 1
     * and 2 have entries.
     */
    private Map<Integer, Integer> categoryIds;
    /**
     * Article id to presigned image URL, filled only after a successful request, so later pages
     * for the same article reuse the URL instead of asking again.
     */
    private final Map<String, String> presignedUrls = new HashMap<>(0);

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        NetworkViewManager manager = NetworkViewManager.create(activity);
        manager.setViewStub((ViewStub) view.findViewById(R.id.status_layout));
        // Retry restores the content views and reloads; showErrorView is the reverse.
        manager.setRetryListener(() -> this.showContent());
        statusView = manager;
        tvTitle.setText(R.string.find_title);
        // titles must already be set by initData, or this throws. The banner page count is
        // derived from its length.
        setupBanner(titles.length);
        // Stays hidden until showArticles delivers a list.
        mVpBanner.setVisibility(View.GONE);
    }

    private void showContent() {
        alBar.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        statusView.hide();
        loadData();
    }

    /**
     * Handles the what == 1 messages posted by startAutoScroll; once the fragment has been
     * collected, messages are ignored.
     */
    private static class AutoScrollHandler extends Handler {

        private WeakReference<FindFragment> fragmentRef;

        AutoScrollHandler(FindFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindFragment item = fragmentRef.get();

            if (Integer.valueOf(1).equals(msg.what) && item != null) {
                advanceBanner(item);
            }
        }

        private void advanceBanner(FindFragment findFragment) {
            int currentItem = findFragment.getCurrentBannerPage();
            // At the last page it jumps to the middle without animation, so the pager never runs
            // out. With 3 titles, bannerPageCount is 15000, and page 14999 jumps to 7500.
            if (currentItem == bannerPageCount - 1) {
                LogUtils.i("AutoHandler", "to the end page" + currentItem);
                currentItem = bannerPageCount / 2;
                findFragment.setCurrentBannerPage(currentItem);
                if (findFragment.mVpBanner != null) {
                    findFragment.mVpBanner.setCurrentItem(currentItem, false);
                    // Re-arms the timer here; in the animated branch the listener's idle callback
                    // does that once the scroll settles.
                    findFragment.startAutoScroll();
                }
            } else {
                // Stores the next page before scrolling to it. The settling scroll then reaches
                // SCROLL_STATE_IDLE, which calls startAutoScroll and keeps the cycle going.
                findFragment.setCurrentBannerPage(++currentItem);
                if (findFragment.mVpBanner != null) {
                    findFragment.mVpBanner.setCurrentItem(currentItem, true);
                }
            }
        }
    }

    /**
     * Reports bannerPageCount pages and maps each page to banners[position % size]. With 4
     * banners, page 7502 shows 7502 % 4 = 2.
     */
    private class BannerAdapter extends PagerAdapter {

        private CommonProvider commonProvider;

        public BannerAdapter() {
            commonProvider = BridgeManager2.getInstance(AppConfig.projectId).getCommonProvider();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_banner, container, false);
            LogUtils.e(tag, "instantiateItem mBanner " + banners);
            ImageView ivBanner = view.findViewById(R.id.view_pager_banner);

            // With no banners each page shows a fixed drawable and gets no click listener.
            if (banners.size() == 0) {
                Glide.with(activity).load(R.drawable.banner_default)
                        .into(ivBanner);
            } else {
                String articleId = banners.get(position % banners.size()).getArticleId();

                // Looks up the image in a fixed order: a cached presigned URL, then a new
                // presigned request when online, then the article's own URL when offline.
                if (presignedUrls.size() > 0 && presignedUrls.keySet().contains(articleId)) {
                    showBannerImage(presignedUrls.get(articleId), ivBanner, articleId);
                } else {
                    if (NetworkUtils.isAvailable()) {
                        loadPresignedImage(articleId, ivBanner);
                    } else {
                        showBannerImage(banners.get(position % banners.size()).getUrl(), ivBanner,
                                articleId);
                    }
                }

                // Opens the banner's title and URL in CustomWebViewActivity.
                ivBanner.setOnClickListener(v -> CustomWebViewActivity.start(getContext(),
                        banners.get(position % banners.size()).getTitle(),
                        banners.get(position % banners.size()).getUrl(), 1));
            }

            container.addView(view);
            return view;
        }

        /**
         * Every failure (an unsuccessful response, a null data object or a stream error) ends in
         * the placeholder drawable. On success the image is shown and the URL is cached for later
         * pages.
         */
        private void loadPresignedImage(String articleId, ImageView ivBanner) {
            commonProvider.getPresignConstrainedObjectURL(articleId, "banner").subscribe(resp -> {
                if (resp.getSuccess()) {
                    PresignConstrainedUrlInfo data = resp.getData();
                    if (data != null) {
                        String picUrl = data.getUrl();
                        showBannerImage(picUrl, ivBanner, articleId);
                        presignedUrls.put(articleId, picUrl);
                    } else {
                        ivBanner.setImageResource(R.drawable.banner_placeholder);
                    }
                }
                else {
                    ivBanner.setImageResource(R.drawable.banner_placeholder);
                }
            }, error -> ivBanner.setImageResource(R.drawable.banner_placeholder));
        }

        private void showBannerImage(String picUrl, ImageView ivBanner, String articleId) {
            GlideLoader.loadRoundImage(activity, picUrl, R.drawable.banner_loading,
                            R.drawable.banner_placeholder, articleId)
                    .into(ivBanner);
        }

        /**
         * Reads the static count that setupBanner sets, so every adapter instance shares it.
         */
        @Override
        public int getCount() {
            return bannerPageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * bannerSize is the title count from initView, not the banner list size. The page count
     * becomes bannerSize * 5000, for example 3 titles giving 15000 pages.
     */
    private void setupBanner(int bannerSize) {
        bannerPageCount = bannerSize * 5000;
        bannerAdapter = new BannerAdapter();
        mVpBanner.setAdapter(bannerAdapter);
        // Links the tab strip to the tab pager, not to the banner pager.
        tabLayout.setupWithViewPager(mViewPager);
        mVpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                currentBannerPage = position;
                int index = position % bannerSize;
                if (index != currentIndex) {
                    currentIndex = index;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Dragging cancels the pending advance so it does not fight the user's swipe.
                // Reaching idle, after a drag or an automatic scroll, schedules the next advance.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        startAutoScroll();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stopAutoScroll();
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Creates each tab's fragment on first request and keeps it in the array. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches RESUMED.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;

        TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragments = new Fragment[titles.length];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (fragments[position] == null) {
                if (position == 0) {
                    fragments[0] = new ExpertTeamFragment();
                } else {
                    // Tabs other than 0 get an article list for the category mapped in
                    // categoryIds.
                    fragments[position] = ArticlesFragment.newInstance(getCategoryId(position));
                }
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Unboxes the map value, so any position other than 1 or 2 throws a NullPointerException. The
     * tab count from titles must therefore stay at three or fewer.
     */
    private int getCategoryId(int position) {
        return categoryIds.get(position);
    }

    private void showErrorView() {
        alBar.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        statusView.show();
    }

    /**
     * Registers the presenter before init so the base class manages it. Titles come from the
     * find_category array, and tabs 1 and 2 map to category ids 1 and 2.
     */
    @Override
    public void initData(Bundle arguments) {
        addPresenter(presenter = new BannerPresenter2());
        presenter.init();
        titles = activity.getResources().getStringArray(R.array.find_category);
        categoryIds = new HashMap<>(titles.length);
        categoryIds.put(1, 1);
        categoryIds.put(2, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * Needs at least two banners. Clearing the queue first keeps at most one advance pending,
     * which then fires 4000 ms later.
     */
    private void startAutoScroll() {
        if (banners != null && banners.size() > 1) {
            autoScrollHandler.removeCallbacksAndMessages(null);
            autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    private void stopAutoScroll() {
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts scrolling only when the fragment is reported as visible to the user.
        if (getUserVisibleHint()) {
            startAutoScroll();
        }
    }

    @Override
    public void setupListeners(View root) {
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // Keeps up to three tab pages on each side alive, so switching tabs does not recreate
        // them.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void loadData() {
        // Online it requests banners by page; offline it calls loadBanners with no page.
        if (NetworkUtils.isAvailable()) {
            LogUtils.i(tag, "loadData->加载数据");
            presenter.requestBanners(pageIndex);
        } else {
            presenter.loadBanners();
        }
    }

    @Override
    public void showBanners(BannerResp resp) {
        // Shows the error view only when checkSession returns true for the response code.
        if (SessionUtils.checkSession(getActivity(), resp.getCode())) {
            showErrorView();
        }
    }

    /**
     * Replaces the list and shows the banner pager. Only two or more items are recentered and
     * auto-scrolled, and notifyDataSetChanged tells the pager the data changed.
     */
    @Override
    public void showArticles(List<ArticleInfo> discoveryInfoList) {
        banners = discoveryInfoList;
        LogUtils.e(tag, "onBannerPrepared banner " + discoveryInfoList);
        int size = discoveryInfoList.size();
        mVpBanner.setVisibility(View.VISIBLE);
        //轮播滚动
        if (size > 1) {
            resetBannerPosition(size);
        }
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * After 400 ms it jumps to the middle page. With 4 banners the target is 4 * 5000 / 2 = 10000,
     * and 10000 % 4 = 0 shows the first banner.
     */
    private void resetBannerPosition(int bannerSize) {
        mVpBanner.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVpBanner.setCurrentItem(bannerSize * 5000 / 2, false);
                startAutoScroll();
            }
        }, 400);
    }

    private int getCurrentBannerPage() {
        return currentBannerPage;
    }

    /**
     * Called by AutoScrollHandler so the stored page matches the page it scrolls to.
     */
    public void setCurrentBannerPage(int currentBannerPage) {
        FindFragment.this.currentBannerPage = currentBannerPage;
    }

    /**
     * Along with the error view, shows the network dialog through NetworkUtils.
     */
    @Override
    public void showNetError() {
        LogUtils.d(tag, "showNetError  弹框");
        showErrorView();
        NetworkUtils.showDialogFragment(activity);
    }

    @Override
    public void showBannerError(String msg) {
        LogUtils.e(tag, "onLoadDiscoveriesError" + msg);
        showErrorView();
    }
}
