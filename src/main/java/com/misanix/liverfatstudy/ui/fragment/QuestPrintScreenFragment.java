/*
 * Lets the user pick up to four screenshots for a question report. It sizes the thumbnails and the
 * add button inside the selection list inherited from AbsSelectImageListFragment, and hands the
 * chosen images to QuestionAdviceActivity as Uris or Files. Each loaded image's aspect ratio is
 * checked in onImageLoaded, and an unusual ratio raises a notice dialog. photoAbnormalHinted stops
 * another notice from being raised until the user dismisses the current one.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.common.utils.FileUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.activity.QuestionAdviceActivity;
import com.obrora.extra.dialog.AlertDialogBuilder;

import java.io.File;

/**
 * 问题上传截图
 */
public class QuestPrintScreenFragment extends AbsSelectImageListFragment implements
        QuestionAdviceActivity.ScreenshotSource {

    /**
     * 是否已弹出图片比例异常提示
     */
    private boolean photoAbnormalHinted;

    /**
     * 提示上传的图片比例异常
     */
    private void showPhotoAbnormalHint() {
        // Showing a dialog fragment on a finishing or destroyed activity would fail, so the notice
        // is skipped in that case.
        if (activity == null
                || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setTitle(R.string.dialog_title_notice);
        builder.setMessage(R.string.quest_print_screen_message);
        builder.setCancelable(true);
        builder.setPositiveText(R.string.dialog_ok);
        // Clearing the flag on dismissal lets a later abnormal image raise the notice again.
        builder.setOnDismissListener(dialog -> photoAbnormalHinted = false);
        builder.create().show(activity.getFragmentManager(), "hint_photo_abnormal");
    }

    /**
     * 已选择的图片列表
     */
    @Override
    public File[] getFiles() {
        // The array is sized to the whole selection, so an index whose file no longer exists stays
        // null instead of shifting later files down.
        File[] files = new File[selectedPaths.size()];
        if (files.length == 0) {
            return files;
        }
        for (int i = 0; i < selectedPaths.size(); i++) {
            File file = FileUtils.uriToFile(Uri.parse(selectedPaths.get(i)), activity);
            if (file.exists()) {
                files[i] = file;
            }
        }
        return files;
    }

    /**
     * 子项对应的 LayoutParams
     */
    @Override
    protected LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2Px(65), DensityUtils.dip2Px(71));

        // The 71 dp height plus 4 dp top and bottom margins gives each item a 79 dp row; the 6 dp
        // right margin spaces items apart.
        layoutParams.setMargins(0, DensityUtils.dip2Px(4), DensityUtils.dip2Px(6),
                DensityUtils.dip2Px(4));
        return layoutParams;
    }

    @Override
    protected void setupViews() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvAdd.getLayoutParams();
        layoutParams.height = DensityUtils.dip2Px(55);
        layoutParams.width = DensityUtils.dip2Px(55);
        // 55 dp plus 12 dp above and below also totals 79 dp, matching an image item's row so the
        // add button lines up with the thumbnails.
        layoutParams.setMargins(0, DensityUtils.dip2Px(12), 0,
                DensityUtils.dip2Px(12));
        mIvAdd.setLayoutParams(layoutParams);
        mIvAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Imageview 对应的 LayoutParams
     */
    @Override
    protected void styleImageView(ImageView target) {
        // The cast assumes the image view sits in a RelativeLayout; any other parent makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        layoutParams.height = DensityUtils.dip2Px(55);
        layoutParams.width = DensityUtils.dip2Px(55);
        target.setLayoutParams(layoutParams);
    }

    /**
     * 获取图片最大数量
     */
    @Override
    public int getMaxCount() {
        return 4;
    }

    /**
     * 重新加载一遍图片数据
     */
    public void reloadImages() {
        refreshImages();
    }

    /**
     * 已选择的图片列表
     */
    @Override
    public Uri[] getUris() {
        Uri[] File = new Uri[selectedPaths.size()];
        if (File.length == 0) {
            return File;
        }
        for (int i = 0; i < selectedPaths.size(); i++) {
            // Each stored path is parsed back as it is, with no check that its content still
            // exists, unlike getFiles.
            Uri fileTemp = Uri.parse(selectedPaths.get(i));
            File[i] = fileTemp;
        }
        return File;
    }


    @Override
    protected void onImageLoaded(Drawable resource) {
        int width = resource.getIntrinsicWidth();
        int height = resource.getIntrinsicHeight();
        // The float cast keeps the fraction: 1080 by 2460 gives about 0.439, which is under 0.44
        // and raises the notice, while 1080 by 1920 gives 0.5625 and passes.
        float ratio = (float) width / height;
        LogUtils.d(tag, "图片宽： " + width + "  图片高： " + height + "  宽高比： " + ratio);

        // 宽高比不在 0.44 ~ 2.26 之间时提示截图异常
        if (ratio >= 2.26f) {
            if (!photoAbnormalHinted) {
                showPhotoAbnormalHint();
                photoAbnormalHinted = true;
            }
        } else if (ratio <= 0.44f) {
            if (!photoAbnormalHinted) {
                showPhotoAbnormalHint();
                photoAbnormalHinted = true;
            }
        }
    }

    @Override
    public void initData(Bundle arguments) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setupListeners(View view) {

    }
}
