/*
 * Lets the user pick up to getMaxCount() photos with a multi-image picker and shows them as
 * removable thumbnails in mLayoutImages, each inserted just before the add button. Tapping the add
 * button checks storage and camera permissions, then opens the picker preset with the current
 * selection. The picker's result rebuilds selectedPaths and the thumbnails. Each thumbnail opens a
 * full-screen viewer on tap, and its close button removes both the view and its path and notifies
 * the optional ImageChangeListener. Subclasses supply the maximum, the layout parameters, the
 * image styling and a callback for each finished load.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.ui.activity.PhotoViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 只可以选择照片的基类fragment
 *
 */
public abstract class AbsSelectImageListFragment extends BaseFragment {

    /**
     * Passed to the picker in openAlbum and matched in onActivityResult; results with any other
     * request code are not processed here.
     */
    private static final int REQ_CODE_SELECT_PICTURE = 1;

    public static final int REQ_CODE_PERMISSION = 10001;

    /**
     * 添加图片Layout
     */
    @BindView(R.id.iv_add)
    protected ImageView mIvAdd;

    // 供图片显示用
    @BindView(R.id.layout_images)
    protected LinearLayout mLayoutImages;

    /**
     * 已选中的图片地址
     */
    protected List<String> selectedPaths = new ArrayList<>(0);

    /**
     * Set when a thumbnail is closed and cleared when the picker is opened again; while it is set,
     * finished loads do not reach onImageLoaded.
     */
    private boolean isDeleting;

    /**
     * Read when each thumbnail is built, for badge visibility, and again when each load finishes,
     * to decide whether onImageLoaded runs; set it before images are added.
     */
    private boolean showNumber;

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    /**
     * Both permissions must be held before the picker opens, because the picker is started with
     * its camera option turned on.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .CAMERA};

    /**
     * 是否有添加的图片的监听器
     */
    private ImageChangeListener listener;

    /**
     * 获取最大选择图片数
     *
     * @return 最大选图数
     */
    public abstract int getMaxCount();

    /**
     * 添加图片布局，布局参数不同
     *
     * @return 图片布局宽高参数
     */
    protected abstract LinearLayout.LayoutParams createLayoutParams();

    /**
     * 设置图片布局显示
     *
     * @param view 图片布局
     */
    protected abstract void styleImageView(ImageView view);

    /**
     * 图片加载成功回调
     */
    protected abstract void onImageLoaded(Drawable drawable);

    /**
     * Optional; every callback site checks for null, so leaving it unset only skips the
     * notifications.
     */
    public void setListener(ImageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public String getRationale() {
        // Replaces the $1 placeholder in the shared album-and-camera rationale text with the
        // gallery label.
        return (getString(R.string.text_rationale_album_and_camera)).replace("$1",
                getString(R.string.gallery));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_image_list;
    }

    @Override
    public void initView(View view) {
        setupViews();
    }

    /**
     * 初始化业务相关布局
     */
    protected abstract void setupViews();

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only the picker's results are handled here; all other results are left to the super
        // call.
        if (reqCode == REQ_CODE_SELECT_PICTURE) {
            onAlbumResult(resultCode, data);
        }
    }

    /**
     * 选择照片（可能是相册）
     *
     * @param v 点击的View
     */
    @OnClick(R.id.iv_add)
    public void onViewClicked(View v) {
        // A true result from the click filter drops this tap, so rapid repeated taps do not start
        // the picker twice.
        if (ClickFilter.getInstance().onSingleClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add:
                addImage();
                break;
        }
    }

    /**
     * 相册返回数据处理。
     *
     * @param resultCode 返回状态码。
     * @param data intent数据
     */
    private void onAlbumResult(int resultCode, Intent data) {
        // A cancelled pick leaves the selection and the thumbnails unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The strip is rebuilt from scratch, and only the add button is put back, so new
            // thumbnails can be inserted ahead of it.
            mLayoutImages.removeAllViews();
            mLayoutImages.addView(mIvAdd);

            // The picker's result is taken as the whole new selection, so the old list is cleared
            // first.
            selectedPaths.clear();
            List<String> selectPath = data.getStringArrayListExtra("select_result");
            LogUtils.i(tag, "handleAlbumResult::" +
                    selectedPaths);
            LogUtils.i(tag, "selectPath::" +
                    ConfigHolder.getInstance().toJson(selectPath));
            if (listener != null) {
                // Reports whether the picker returned any path, counted before duplicates are
                // dropped.
                listener.onHasImagesChanged(!selectPath.isEmpty());
            }
            // index counts every returned path, skipped duplicates included, and numbers badges
            // from 1; for example, paths a, b, a give badges 1 and 2 and a toast for the third
            // path.
            int index =0;
            for (String path : selectPath) {
                ++index;
                if (selectedPaths.contains(path)) {
                    ToastUtils.toastShort("不能保存已存在的图片");
                    continue;
                }
                selectedPaths.add(path);
                addImageView(path,index);
            }
            // This only hides the button; the close handler is what shows it again.
            if (selectedPaths.size() >= getMaxCount()) {
                mIvAdd.setVisibility(View.GONE);
            }
        }
    }

    @AfterPermissionGranted(REQ_CODE_PERMISSION)
    private void addImage() {
        if (EasyPermissions.hasPermissions(getViewContext(),
                permissions)) {
            // Clearing the flag lets thumbnails from the coming pick call onImageLoaded again.
            isDeleting =false;
            openAlbum();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getString(R.string.lable_permission_rationale_album),
                    REQ_CODE_PERMISSION, permissions);
        }
    }

    // 打开相册
    private void openAlbum() {
        MultiImageSelector selectorCreator = MultiImageSelector.create(getViewContext());
        selectorCreator.showCamera(true);
        // The picker's limit is the same value that decides when the add button is hidden.
        selectorCreator.count(getMaxCount());
        selectorCreator.multi();
        // The cast depends on selectedPaths being an ArrayList, as it is when this class creates
        // it.
        selectorCreator.origin((ArrayList<String>) selectedPaths);
        selectorCreator.start(this, REQ_CODE_SELECT_PICTURE);
    }

    /**
     * 按已选中的图片重新添加图片界面
     */
    protected void refreshImages() {
        // Unlike onAlbumResult, rebuilds the views from the current selectedPaths without changing
        // the list or notifying the listener; badges run from 1 to n in list order.
        mLayoutImages.removeAllViews();
        mLayoutImages.addView(mIvAdd);
        int index = 0;
        for (String path : selectedPaths) {
            ++index;
            addImageView(path,index);
        }
        if (selectedPaths.size() >= getMaxCount()) {
            mIvAdd.setVisibility(View.GONE);
        }
    }
    @SuppressLint("InflateParams")
    protected void addImageView(final String path,  int index) {
        // Inflated without a parent, so the layout parameters from createLayoutParams are set on
        // it explicitly below.
        View layout = LayoutInflater.from(
                getViewContext()).inflate(R.layout.item_select_image, null);
        final RelativeLayout itemLayout = layout.findViewById(R.id.item_layout);
        TextView layoutCount = layout.findViewById(R.id.tv_count);
        layoutCount.setText(index+"");
        layoutCount.setBackgroundResource(getBackgroundRes(index));
        layoutCount.setVisibility(showNumber?View.VISIBLE:View.GONE);
        LinearLayout.LayoutParams params = createLayoutParams();
        // Top gravity aligns thumbnails of different heights along the top edge of the strip.
        params.gravity = Gravity.TOP;
        layout.setLayoutParams(params);
        ImageView imageView = layout.findViewById(R.id.iv_photo);
        final ImageView ivClose = layout.findViewById(R.id.btn_close);
        styleImageView(imageView);
        imageView.setBackgroundResource(R.drawable.selector_place_holder);
        // 非网络加载图片
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(path);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable>
                    target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                // Loads that finish after a close are ignored until the next pick, and none are
                // reported while numbering is off.
                if (!isDeleting&&showNumber) {
                    onImageLoaded(resource);
                }
                return false;
            }
        });
        requestBuilder.into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The viewer gets the live selection list, with this thumbnail's path as the image
                // to show first.
                bundle.putSerializable(PhotoViewActivity.imgsKey, (Serializable) selectedPaths);
                bundle.putSerializable(PhotoViewActivity.currentImgKey,path);
                IntentUtils.startActivityWithBundle(getActivity(), PhotoViewActivity.class,bundle);
            }
        });
        ivClose.setOnClickListener(view -> {
            // Set first so that loads finishing after a removal stop calling onImageLoaded.
            isDeleting =true;
            // Zero-based position among the current thumbnails, read before this one is removed.
            int position = mLayoutImages.indexOfChild(itemLayout);
            mLayoutImages.removeView(itemLayout);
            // Removes the first path equal to this one; onAlbumResult never stores a duplicate.
            selectedPaths.remove(path);
            // The add button comes back as soon as the count drops below the maximum, for example
            // from 3 of 3 down to 2.
            if (selectedPaths.size() < getMaxCount()) {
                mIvAdd.setVisibility(View.VISIBLE);
            }
            if(listener!=null){
                listener.onImageRemoved(position);
            }
            if(listener!=null){
                // Thumbnails always sit before the add button, so its index equals the number
                // left; 0 means the strip is empty.
                listener.onHasImagesChanged(getAddViewIndex()!=0);
            }
        });
        // Inserting at the add button's index keeps thumbnails in the order they were added, with
        // the button last.
        mLayoutImages.addView(itemLayout, getAddViewIndex());
    }

    /**
     * Returns -1 when the add button is not a child of the strip.
     */
    public int getAddViewIndex(){
        LogUtils.d(tag,"getAddViewIndex: "+mLayoutImages.indexOfChild(mIvAdd));
        return mLayoutImages.indexOfChild(mIvAdd);
    }

    /**
     * Values 2, 3 and 4 have their own badge background; 1 and every other value, such as 0 or 5,
     * use the first one.
     */
    private int getBackgroundRes(int adds) {
        switch (adds) {
            case 2:
                return R.drawable.text_select_num_two;
            case 3:
                return R.drawable.text_select_num_three;
            case 4:
                return R.drawable.text_select_num_four;
            default:
                return R.drawable.text_select_num_one;
        }
    }

    /**
     * onImageRemoved receives the thumbnail's zero-based position in the strip; onHasImagesChanged
     * fires after each successful pick and after each removal.
     */
    public interface ImageChangeListener {
        /**
         * 点击删除某个图片的时候触发此接口回调
         *
         * @param index 删除的图片的索引
         */
       void onImageRemoved(int index);
        /**
         * 图片集合是否有图片
         *
         * @param hasImage 是否有添加的图片
         */
        void onHasImagesChanged(boolean hasImage);
    }

}
