/*
 * Fills expert rows from a list of ExpertInfo: a photo set through ImageUtils.setAssetPhoto, then
 * name, title, hospital and an introduction cut to about two lines. onCreateViewHolder inflates
 * item_expert_intro, and the holder binds its views. Row taps pass through ClickFilter first, then
 * reach the listener registered with setListener, by position. A null list gives zero rows.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.ExpertInfo;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 专家团队页面 的Adapter
 */
public class ExpertIntroAdapter extends RecyclerView.Adapter<ExpertIntroAdapter.Holder>{

    private static final String LOG_TAG = ExpertIntroAdapter.class.getSimpleName();
    private final Context context;
    private final List<ExpertInfo> experts;
    private ExpertClickListener itemClickListener;

    public ExpertIntroAdapter(Context context, List<ExpertInfo> experts) {
        this.context = context;
        this.experts = experts;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (experts != null) {
            // Passes the list size on for logging; logBind writes it only when the position is 2.
            logBind(position, "mData.size", experts.size());
            ExpertInfo info = experts.get(position);
            ImageUtils.setAssetPhoto(context, info.getPhoto(), holder.ivPhoto);
            holder.tvName.setText(info.getName());
            holder.tvTitle.setText(info.getTitle());
            holder.tvHospital.setText(info.getHospital());
            // Estimates characters per line by dividing the screen width, minus
            // DensityUtils.dip2Px(120), by the text size in pixels, treating each character as
            // about as wide as the text size. For example, a 1080-pixel screen with 360 subtracted
            // and a 42-pixel text size gives 720 / 42 ≈ 17.1, rounded to 17.
            int maxLine = Math.round((context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2Px(120)) / holder.tvSkill.getTextSize());
            // Keeps about two lines, less 6 characters to leave room for "...". Example: 17 gives
            // 28 characters. An introduction no longer than that is shown whole.
            String intro = info.getIntroduction();
            int cut = maxLine*2-6;
            String describe = intro.length() > cut ? intro.substring(0, cut) + "..." : intro;
            holder.tvSkill.setText(describe);

            holder.itemView.setOnClickListener(view -> {
                // When ClickFilter returns true, the tap is dropped before the listener is
                // reached.
                if (ClickFilter.getInstance().onSingleClick(view)) return;
                itemClickListener.onExpertClick(position);
            });
        }
    }

    /**
     * Only position 2 writes a log line; every other position does nothing.
     */
    private void logBind(int position, String name, Object value) {
        switch (position) {
            case 2:
                LogUtils.i(LOG_TAG, "onBindViewHolder " + name + ", " + value);
                break;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_expert_intro, parent, false);
        return new Holder(v);
    }

    @Override
    public int getItemCount() {
        if(experts == null){
            return 0;
        }else {
            return experts.size();
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo) CircleImageView ivPhoto;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_hospital) TextView tvHospital;
        @BindView(R.id.tv_skill) TextView tvSkill;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be set before rows are tapped, since the click handler calls it directly.
     */
    public void setListener(ExpertClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ExpertClickListener {
        void onExpertClick(int index);
    }
}
