/*
 * Imitates the library's 2.x adapter with one item layout, an optional empty view, and a text-only
 * load-more footer driven by loadMoreComplete, loadMoreFail and loadMoreEnd.
 */
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the 2.x BaseQuickAdapter of BaseRecyclerViewAdapterHelper (no registry serves the
 * 2.x line; the served 3.x has another load-more API). Each item is inflated from one layout and
 * bound in convert; item clicks go to the listener; an empty view shows while there is no data;
 * a footer row asks for the next page when it comes into view and shows the load-more state
 * (loading, failed: tap to retry, no more data unless ended with gone).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int IDLE = 0, LOADING = 1, FAILED = 2, END = 3;

    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean endGone;
    private int loadState = IDLE;
    private View emptyView;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<>();
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The RecyclerView argument is ignored here, whereas the library keeps it as the adapter's
     * RecyclerView when it has none yet.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadState = IDLE;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable && loadMoreListener != null;
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loadState == LOADING;
    }

    public void loadMoreComplete() {
        setLoadState(IDLE);
    }

    public void loadMoreFail() {
        setLoadState(FAILED);
    }

    public void loadMoreEnd(boolean gone) {
        endGone = gone;
        setLoadState(END);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    private void setLoadState(int state) {
        loadState = state;
        if (hasFooter()) {
            notifyItemChanged(data.size());
        } else {
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return loadMoreEnabled && !data.isEmpty() && !(loadState == END && endGone);
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty() && emptyView != null) {
            return 1;
        }
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty() && emptyView != null) {
            return TYPE_EMPTY;
        }
        return position < data.size() ? 0 : TYPE_FOOTER;
    }

    /**
     * Always builds a plain BaseViewHolder, unlike the library, which creates the holder class
     * given as K by reflection.
     */
    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view = frame;
        } else if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        // K is BaseViewHolder or a subclass with the same (View) constructor.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            frame.addView(emptyView);
        } else if (type == TYPE_FOOTER) {
            bindFooter((TextView) holder.itemView);
        } else {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(this, v, pos);
                }
            });
            convert(holder, data.get(position));
        }
    }

    private void bindFooter(TextView footer) {
        footer.setOnClickListener(null);
        if (loadState == FAILED) {
            footer.setText("加载失败，点击重试");
            footer.setOnClickListener(v -> requestMore(footer));
        } else if (loadState == END) {
            footer.setText("没有更多数据");
        } else {
            footer.setText("加载中…");
            if (loadState == IDLE) {
                // Asked after the bind pass, as RecyclerView forbids changes during it.
                footer.post(() -> requestMore(footer));
            }
        }
    }

    private void requestMore(TextView footer) {
        if (loadMoreEnabled && loadState != LOADING && loadState != END) {
            loadState = LOADING;
            footer.setText("加载中…");
            loadMoreListener.onLoadMoreRequested();
        }
    }
}
