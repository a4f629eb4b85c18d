/*
 * Shows detect-course steps as rows, each with a tip, an image loaded from assets and content
 * text. When a bean marks a highlight range, that part of the content is shown in the accent
 * colour. If the bean is clickable, the range also becomes a link that shows a toast. A null list
 * gives an empty list rather than a crash.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huawei.hiresearch.update.R;
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.model.bean.DetectCourseBean;
import com.misanix.liverfatstudy.util.AssetUtils;
import com.misanix.liverfatstudy.agreement.ClickableLinkSpan;

import java.util.List;

/**
 * 检测教程列表适配器
 */

public class DetectCourseAdapter extends RecyclerView.Adapter<DetectCourseAdapter.ViewHolder> {

    private final Context context;
    private final List<DetectCourseBean> beans;

    public DetectCourseAdapter(Context context, List<DetectCourseBean> detectCourseBeans) {
        this.context = context;
        this.beans = detectCourseBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull DetectCourseAdapter.ViewHolder holder, int position) {
        if (beans != null) {
            DetectCourseBean bean = beans.get(position);
            holder.mTvTips.setText(bean.getTips());
            holder.mIvDetectCourse.setImageBitmap(AssetUtils.loadAssetBitmap(bean.getImgPath()));
            // Start and end both 0 means no highlight. Otherwise, for example, start 2 and end 6
            // covers characters 2 to 5 of the content.
            if (bean.getHighLightStart() == 0 && bean.getHighLightEnd() == 0) {
                holder.mTvTipsContent.setText(bean.getContent());
            } else {
                SpannableString spannableString = new SpannableString(bean.getContent());
                if (bean.isCanClick()) {
                    // The link only shows a placeholder toast when tapped.
                    spannableString.setSpan(new ClickableLinkSpan() {
                        @Override
                        public void onClick(View widget) {
                            ToastUtils.toastShort("敬请期待");
                        }
                    }, bean.getHighLightStart(), bean.getHighLightEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.colorAccent)),
                        bean.getHighLightStart(), bean.getHighLightEnd(), 33);
                // A transparent highlight hides the pressed-link background, and
                // LinkMovementMethod is needed for the clickable span to get taps at all.
                holder.mTvTipsContent.setHighlightColor(context.getColor(android.R.color.transparent));
                holder.mTvTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.mTvTipsContent.setText(spannableString);
            }

        }
    }

    @NonNull
    @Override
    public DetectCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from the app's own R, while the colour in onBindViewHolder uses the
        // imported R.
        View view = LayoutInflater.from(context).inflate(com.misanix.liverfatstudy.R.layout.item_detect_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, matching the null check in onBindViewHolder.
        return beans == null ? 0 : beans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(3393)
        TextView mTvTips;
        @BindView(2855)
        ImageView mIvDetectCourse;
        @BindView(3395)
        TextView mTvTipsContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields through DetectCourseAdapter$ViewHolder_ViewBinding;
            // they are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
