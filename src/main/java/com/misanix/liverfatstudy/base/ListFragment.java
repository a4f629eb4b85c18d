/*
 * Base for paged lists in lazy mode. On first view creation it looks up the RecyclerView and sets
 * up a retry error view. The lazy base then calls initView, where a subclass must create the
 * adapter, then setupListeners, and loadData once the fragment is visible. Subclasses fetch a page
 * in loadPageData and report back through showData or onLoadFailed. page tracks the last requested
 * page, starting at 1, and is rolled back when a load fails. Results are appended to items, which
 * item clicks read from.
 */
package com.misanix.liverfatstudy.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misanix.common.http.ResponseResult;
import com.misanix.common.log.LogUtils;
import com.misanix.common.networkview.NetworkView;
import com.misanix.common.networkview.NetworkViewManager;
import com.misanix.common.networkview.RetryListener;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.SessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List Fragment 基类
 */
public abstract class ListFragment<T> extends LazyLoadFragment implements FragmentContract, BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView recyclerView;

    protected BaseQuickAdapter adapter;

    protected List<T> items = new ArrayList<>(16);

    protected NetworkView stateManager;

    /**
     * Counted from 1; page 1 drives the empty and full error states, while higher pages only
     * affect the load-more footer.
     */
    protected int page = 1;

    protected abstract void loadPageData();

    protected String getEmptyText() {
        return getString(R.string.common_list_empty);
    }

    /**
     * 是否检查网络
     *
     * @return true 检查，默认检查；false 不检查
     */
    protected boolean needsNetworkCheck() {
        return true;
    }

    // ===================== 初始化部分 =====================

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    // ===================== 加载数据部分 =====================

    @Override
    public int getLayoutId() {
        return R.layout.empty_view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs before super so recyclerView and stateManager exist when initView and
        // setupListeners run; it is skipped once data is loaded, as the lazy base then skips setup
        // too.
        if (!dataLoaded) {
            initStateManager(view);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupListeners(View view) {
        // adapter must already be set by the subclass's initView, which runs before this.
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A true result from the filter swallows the click; otherwise the item at the same
                // position in items is passed on.
                if (ClickFilter.getInstance().onItemClick(view, position)) {
                    return;
                }
                ListFragment.this.onItemClick(items.get(position), position);
            }
        });

    }

    /**
     * 设置是否开启加载更多的功能
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.i(tag, "onLoadMoreRequested->加载更多");
        // page advances before the request is made and is rolled back if the network check fails.
        page++;
        if (needsNetworkCheck()) {
            // If the network is down, for example when moving from page 2 to 3, page drops back to
            // 2 and the footer shows a failed state.
            if (NetworkUtils.isAvailable()) {
                LogUtils.i(tag, "loadData->加载数据");
                loadPageData();
            } else {
                page--;
                adapter.loadMoreFail();
            }
        } else {
            loadPageData();
        }
    }

    /**
     * 处理点击事件
     */
    protected void onItemClick(T t, int position) {

    }

    /**
     * 初始化状态布局
     */
    protected void initStateManager(View rootView) {
        // Expects the layout to contain views with ids recyclerView and view_stub; the stub is
        // handed to NetworkViewManager.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        NetworkViewManager manager = NetworkViewManager.create(activity);
        manager.setViewStub((ViewStub) rootView.findViewById(R.id.view_stub));
        manager.setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading dialog, brings the list back, hides the error view and
                // requests the current page again.
                showLoading();
                recyclerView.setVisibility(View.VISIBLE);
                stateManager.hide();
                loadPageData();
            }
        });
        stateManager = manager;
    }

    /**
     * 处理错误情况
     */
    protected boolean handleError(ResponseResult result) {
        // Returns true only for a network error, which always shows the error view. Other errors
        // close the loading dialog and show the error view only when SessionUtils.checkSession
        // returns true for the result code.
        boolean isNetworkError = false;
        // 检查异常
        if (result.isNetworkError()) {
            showErrorState();
            isNetworkError = true;
        } else {
            dismissLoading();
            if (SessionUtils.checkSession(getActivity(), String.valueOf(result.getCode()))) {
                showErrorState();
            }
        }
        return isNetworkError;
    }

    protected void showErrorState() {
        recyclerView.setVisibility(View.GONE);
        stateManager.show();
        dismissLoading();
    }

    protected void onLoadFailed(ResponseResult result) {
        // A failed first page goes to full error handling. A failed later page, say page 3, sets
        // page back to 2 and marks the footer failed, so the next load-more asks for page 3 again.
        if (page == 1) {
            handleError(result);
        } else {
            page--;
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * 1、递增、增加数据列表
     * 2、通知空态、加载更多状态
     */
    protected void showData(List<T> datas, boolean hasMore) {
        // 处理空数据情况
        if (datas.isEmpty() && page == 1) {
            // Only an empty first page shows the empty view; an empty later page appends nothing.
            showEmptyView();
        } else {
            appendItems(datas);
        }

        // 处理加载更多状态
        if (hasMore) {
            // With hasMore false the footer shows the end and load-more is turned off on the
            // adapter.
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
            adapter.setEnableLoadMore(false);
        }
    }

    private void appendItems(List<T> datas) {
        int oldSize = items.size();
        items.addAll(datas);

        // For example, with 20 items and 10 new ones, rows 20 to 29 are reported as inserted; an
        // empty list gets a full refresh instead.
        if (oldSize == 0) {   // 首次加载
            adapter.notifyDataSetChanged();
        } else {   // 分页
            adapter.notifyItemRangeInserted(oldSize, datas.size());
        }
    }

    private void showEmptyView() {
        // Inflated against recyclerView only for its layout params, then handed to the adapter
        // with the text from getEmptyText.
        View emptyView = getLayoutInflater().inflate(R.layout.common_empty_list, recyclerView, false);
        TextView tvMsg = emptyView.findViewById(R.id.tv_desc);
        String content = getEmptyText();
        tvMsg.setText(content);
        emptyView.setVisibility(View.VISIBLE);
        adapter.setEmptyView(emptyView);
    }
}
