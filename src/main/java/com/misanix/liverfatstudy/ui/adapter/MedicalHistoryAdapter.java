/*
 * Lists past medical results, one row per bean, showing each record's time text. Records 180 days
 * old or older are drawn in a highlight color. A tap reports the row position to the listener. The
 * list is kept by reference, and a null list shows no rows.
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

import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;

import java.util.List;

public class MedicalHistoryAdapter extends RecyclerView.Adapter<MedicalHistoryAdapter.MHistoryViewHolder> {

    private List<MedicalResultBean> items;
    private HistoryClickListener listener;
    private Context context;

    public MedicalHistoryAdapter(Context context, List<MedicalResultBean> items, HistoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MHistoryViewHolder holder, int position) {
        if (items != null) {
            holder.tvMedicalName.setText(items.get(position).getTime());
            // The click hands over the position from this bind, not the bean itself.
            holder.itemView.setOnClickListener(view -> {
                listener.onItemClick(position);
            });

            //设置分割线
            if (position == items.size() - 1) {
                // The last row hides its divider. INVISIBLE keeps the row height.
                holder.vLine.setVisibility(View.INVISIBLE);
            } else {
                holder.vLine.setVisibility(View.VISIBLE);
            }
            //设置超过180天的记录换色显示
            long period = System.currentTimeMillis() - TimeUtils.parseTime(items.get(position).getTime(), "yyyy-MM-dd");
            // The period is the current time minus the record date parsed as yyyy-MM-dd. 180 days
            // is 15,552,000 * 1000L = 15,552,000,000 ms. The long factor makes the product long,
            // and that value is beyond the int maximum. Records at least that old are highlighted,
            // and newer ones use the secondary color.
            if (period >= 180 * 24 * 60 * 60 * 1000L) {
                holder.tvMedicalName.setTextColor(context.getResources().getColor(R.color.text_highlight));
            } else {
                holder.tvMedicalName.setTextColor(context.getResources().getColor(R.color.text_secondary));
            }
        }
    }

    @NonNull
    @Override
    public MHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medical_history, parent,
                false);
        return new MHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class MHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_medical_name)
        TextView tvMedicalName;
        @BindView(R.id.v_medical_line)
        View vLine;

        public MHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface HistoryClickListener {
        void onItemClick(int position);
    }
}
