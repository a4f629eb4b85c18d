/*
 * Shows a paged list of articles of one type, given as the type argument, each with a title and a
 * rounded thumbnail, and opens a tapped article in a web view. ArticlePresenter does the loading
 * and returns pages to showItems or failures to onRequestError. Each row fetches a presigned
 * thumbnail URL while online and ignores replies that arrive after the row was rebound.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.provider.CommonProvider;
import com.makeramen.roundedimageview.RoundedImageView;
import com.misanix.common.http.ResponseResult;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.ListFragment;
import com.misanix.liverfatstudy.contract2.ListPresenter;
import com.misanix.liverfatstudy.contract2.ListView2;
import com.misanix.liverfatstudy.presenter.data.ArticlePresenter;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.GlideLoader;
import com.misanix.liverfatstudy.util.TextSpanUtils;
import com.misanix.liverfatstudy.ui.activity.CustomWebViewActivity;
import com.misanix.liverfatstudy.ui.recycler.ListItemDecoration;

import java.util.List;

public class ArticlesFragment extends ListFragment<ArticleInfo> implements ListView2<ArticleInfo> {
    private ListPresenter presenter;
    /**
     * Read from the type argument in initData; it stays 0 when no arguments are set.
     */
    private int articleType;

    /**
     * 创建本类实例
     *
     * @param type 类型
     * @return ArticlesFragment
     */
    public static ArticlesFragment newInstance(int type) {
        // Use this factory instead of the constructor so the type is kept in the arguments bundle.
        ArticlesFragment newInstance = new ArticlesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    public void loadData() {
        // When offline this asks the presenter for updateRange instead of loadRange, whereas
        // loadPageData shows an error.
        if (NetworkUtils.isAvailable()) {
            presenter.loadRange(articleType, page);
        } else {
            presenter.updateRange(articleType, page);
        }
    }

    @Override
    protected void onItemClick(ArticleInfo item, int articlePosition) {
        super.onItemClick(item, articlePosition);
        // A null item is ignored.
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ARTICLE_TYPE", item.getType());
            bundle.putString("ARTICLE_ID", item.getArticleId());
            CustomWebViewActivity.start(getContext(), item.getTitle(), item.getUrl(),1);
        }
    }

    @Override
    public void initData(Bundle arguments) {
        if (arguments != null) {
            articleType = arguments.getInt("type", 0);
        }
        LogUtils.i(tag, "type:" + articleType);
        LogUtils.i("FindFragment", "initData type:" + articleType);
        presenter = new ArticlePresenter();
        // The adapter wraps the inherited items list and is attached to the RecyclerView in
        // initView.
        adapter = new ArticleAdapter(R.layout.item_article_view, items);
    }

    @Override
    public void showItems(List<ArticleInfo> items, boolean hasMore) {
        LogUtils.e(tag, "onArticlesPrepared list " + items);
        LogUtils.i("FindFragment", "onArticlesPrepared list " + items);
        // Each delivered page is sorted by priority before the base class shows it; the log lines
        // above run before that sort.
        TextSpanUtils.sortByPriority(items);
        showData(items, hasMore);
    }

    @Override
    public void showNetError() {
        LogUtils.d(tag, "showNetError  弹框");
        LogUtils.i("FindFragment", "showNetError  弹框 ");
        // Shows both the error state and the network dialog, the same as the offline path of
        // loadPageData.
        showErrorState();
        NetworkUtils.showDialogFragment(getActivity());
    }

    @Override
    public void initView(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are separated by the grey divider drawable, drawn through ListItemDecoration.
        Drawable divider = getActivity().getDrawable(R.drawable.grey_divider_line);
        recyclerView.addItemDecoration(new ListItemDecoration(getActivity(), divider));
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registers the presenter created in initData before the base view is built.
        addPresenter(presenter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadPageData() {
        // There is no offline fallback here: without a network no page is requested, and the error
        // state and dialog are shown.
        if (NetworkUtils.isAvailable()) {
            presenter.loadRange(articleType, page);
        } else {
            showErrorState();
            LogUtils.d(tag, "doLoad  弹框");
            LogUtils.i("FindFragment", "doLoad 弹框:");
            NetworkUtils.showDialogFragment(getActivity());
        }
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.label_gram);
    }

    @Override
    public void onRequestError(ResponseResult responseResult) {
        // Presenter failures go to the base list's failure handling.
        onLoadFailed(responseResult);
    }

    private class ArticleAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> {
        /**
         * The Bridge common provider for the configured project; in this class it is used only to
         * fetch presigned thumbnail URLs.
         */
        private CommonProvider service;

        ArticleAdapter(int layoutResId, @Nullable List<ArticleInfo> data) {
            super(layoutResId, data);
            service = BridgeManager2.getInstance(AppConfig.projectId).getCommonProvider();
        }

        private void loadRemoteThumbnail(String articleId, ImageView ivThumbnail, String key) {
            // Asks for a presigned URL to the article's thumbnail object; the reply can arrive
            // after the row view has been rebound to another article.
            service.getPresignConstrainedObjectURL(articleId, "thumbnail")
                    .subscribe(resp -> {
                                // The reply is dropped unless the tag set in convert is still this
                                // same articleId object, so a rebound view does not get an older
                                // article's image.
                                if (ivThumbnail.getTag(R.id.iv_thumbnail) != articleId) {
                                    return;
                                }
                                if (resp.getSuccess()) {
                                    loadThumbnail(resp.getData().getUrl(), ivThumbnail, key);
                                } else {
                                    // An unsuccessful response shows the default image instead.
                                    ivThumbnail.setImageResource(R.drawable
                                            .img_default);
                                }
                            },
                            error -> {
                                // Errors also fall back to the default image, but only while the
                                // view still belongs to this article.
                                if (ivThumbnail.getTag(R.id.iv_thumbnail) == articleId) {
                                    ivThumbnail.setImageResource(R.drawable.img_default);
                                }
                            });
        }

        private void loadThumbnail(String url, ImageView ivThumbnail, String key) {
            // Shows the loading placeholder while the image loads and the default image on
            // failure; the key is built in convert, for example id abc gives abcthumbnail.
            GlideLoader.loadRoundImage(activity, url, R.drawable.img_loading,
                    R.drawable.img_default, key).into(ivThumbnail);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ArticleInfo item) {
            baseViewHolder.setText(R.id.tv_title, item.getTitle());
            RoundedImageView ivThumbnail = baseViewHolder.getView(R.id.iv_thumbnail);
            String articleId = item.getArticleId();
            // The tag is set before any request starts, so the asynchronous reply can check that
            // the row still shows this article.
            ivThumbnail.setTag(R.id.iv_thumbnail, articleId);
            String key = articleId + "thumbnail";
            if (NetworkUtils.isAvailable()) {
                loadRemoteThumbnail(articleId, ivThumbnail, key);
            } else {
                // When offline, the article's own URL is loaded as the thumbnail, under the same
                // key.
                loadThumbnail(item.getUrl(), ivThumbnail, key);
            }
        }
    }
}
