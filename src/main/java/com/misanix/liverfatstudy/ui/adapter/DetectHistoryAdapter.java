/*
 * Shows detection records in a RecyclerView, one row per WeightDataBean in the list given to the
 * constructor. onCreateViewHolder inflates the row layout, and the holder's constructor binds its
 * views. onBindViewHolder then fills in body fat, weight and time, plus either a level result with
 * an icon or an abnormal marker, depending on the record's algorithm result. The list is kept by
 * reference, so its changes appear only once the adapter is notified. A null list gives zero rows.
 * Row taps go by position to the listener set through setOnItemClickListener.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.contract.IntCallback;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;

import java.util.List;

public class DetectHistoryAdapter extends RecyclerView.Adapter<DetectHistoryAdapter.HistoryViewHolder>{

    private final Context context;
    private final List<WeightDataBean> historyList;
    /**
     * May stay null; taps are then ignored.
     */
    private IntCallback itemClickListener;

    public DetectHistoryAdapter(Context context, List<WeightDataBean> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    /**
     * Uses the string resource as a format pattern with the value as its only argument, so the
     * resource must hold a placeholder that accepts a double; a pattern of %.1f would turn 23.46
     * into 23.5.
     */
    private String formatValue(int resId, double value) {
        return String.format(context.getString(resId), value);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        if (historyList != null) {
            WeightDataBean info = historyList.get(position);
            holder.tvHistoryBfr.setText(formatValue(R.string.detect_history_bfr, info.getBfr()));
            holder.tvHistoryWeight.setText(formatValue(R.string.detect_history_weight, info.getWeight()));
            // Always formats in the fixed GMT+08:00 zone rather than the device's zone, so a
            // record shows the same clock time on every device.
            holder.tvHistoryTime.setText(TimeUtils.formatTime(info.getStartTime(),
                            "yyyy/MM/dd HH:mm", "GMT+08:00"));
            // a negative algorithm result marks an abnormal detection
            if (info.getAlgResult() >= 0) {
                // The smoothed liver-fat level chooses both the description text and its colour
                // through UserInfoManager.
                holder.tvResult.setText(UserInfoManager.getInstance().getLevelDescRes(info.getLiverFatLvlSmth()));
                holder.tvResult.setTextColor(context.getColor(UserInfoManager.getInstance().getLevelTitleRes(info.getLiverFatLvlSmth())));
                // Every view changed here is also set in the abnormal branch, because holders are
                // recycled and would otherwise keep a previous row's hidden level or arrow.
                holder.ivHistoryActive.setImageResource(R.drawable.ic_history_normal);
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.tvLevel.setVisibility(View.VISIBLE);
                // getLevelIndex maps the level to a bucket: 1 and 2 have their own icons, while 3
                // and any other index share the high icon. A bloodValid of 0 picks the _blood
                // variant of each icon.
                switch (UserInfoManager.getInstance().getLevelIndex(info.getLiverFatLvlSmth())){
                    case 1:
                        Drawable level1Icon = info.getBloodValid()==0 ? context.getResources().getDrawable(R.drawable.ic_level_low_blood): context.getResources().getDrawable(R.drawable.ic_level_low);
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set to its minimum size first.
                        level1Icon.setBounds(0,0,level1Icon.getMinimumWidth(),level1Icon.getMinimumHeight());
                        holder.tvLevel.setCompoundDrawables(level1Icon,null,null,null);
                        break;
                    case 2:
                        Drawable level2Icon = info.getBloodValid()==0 ? context.getResources().getDrawable(R.drawable.ic_level_mid_blood): context.getResources().getDrawable(R.drawable.ic_level_mid);
                        level2Icon.setBounds(0,0,level2Icon.getMinimumWidth(),level2Icon.getMinimumHeight());
                        holder.tvLevel.setCompoundDrawables(level2Icon,null,null,null);
                        break;
                    case 3:
                    default:
                        Drawable level3Icon = info.getBloodValid()==0 ? context.getResources().getDrawable(R.drawable.ic_level_high_blood): context.getResources().getDrawable(R.drawable.ic_level_high);
                        level3Icon.setBounds(0,0,level3Icon.getMinimumWidth(),level3Icon.getMinimumHeight());
                        holder.tvLevel.setCompoundDrawables(level3Icon,null,null,null);
                        break;
                }
                // Appends the unit text directly after the level value, with nothing in between.
                holder.tvLevel.setText(info.getLiverFatLvlSmth() + context.getString(R.string.detect_history_level_unit));
            } else {
                holder.tvResult.setText(R.string.detect_history_abnormal);
                holder.tvResult.setTextColor(context.getColor(R.color.detect_history_abnormal));
                holder.ivHistoryActive.setImageResource(R.drawable.ic_history_abnormal);
                holder.ivArrow.setVisibility(View.INVISIBLE);
                holder.tvLevel.setVisibility(View.GONE);
            }

            // The listener is read at click time, so one set after binding still gets taps; the
            // position passed is the one this row was bound with.
            holder.itemView.setOnClickListener(view -> {
                if (null == itemClickListener) return;
                itemClickListener.onValueSelected(position);
            });
        }
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_detect_history, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of failing.
        if(historyList == null ){
            return 0;
        }else {
            return historyList.size();
        }
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvResult) TextView tvResult;
        @BindView(R.id.tvHistoryBfr) TextView tvHistoryBfr;
        @BindView(R.id.tvHistoryWeight) TextView tvHistoryWeight;
        @BindView(R.id.tvHistoryTime) TextView tvHistoryTime;
        @BindView(R.id.ivHistoryActive) ImageView ivHistoryActive;
        @BindView(R.id.ivArrow) ImageView ivArrow;
        @BindView(R.id.tvLevel) TextView tvLevel;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(IntCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
