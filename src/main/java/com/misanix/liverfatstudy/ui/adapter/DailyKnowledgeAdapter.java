/*
 * Lists DailyKnowledge items in a RecyclerView; each row shows an icon from the item's resource
 * id, its type and its content. An optional listener is told the view and adapter position of a
 * tapped row.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.DailyKnowledge;

import java.util.List;

public class DailyKnowledgeAdapter extends RecyclerView.Adapter<DailyKnowledgeAdapter.KnowledgeViewHolder> {

    /**
     * Used as passed in; the adapter does not copy it, so the caller must notify the adapter after
     * changing it.
     */
    private List<DailyKnowledge> knowledges;

    private Context context;
    private OnItemClickListener itemClickListener = null;

    public DailyKnowledgeAdapter(Context context, List<DailyKnowledge> knowledges) {
        this.knowledges = knowledges;
        this.context = context;
    }

    @Override
    public KnowledgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_knowledge, parent, false);
        return new KnowledgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KnowledgeViewHolder holder, int position) {
        DailyKnowledge dailyKnowledge = knowledges.get(position);
        // getResId must be a drawable resource id, or getDrawable throws.
        holder.icon.setImageDrawable(context.getDrawable(dailyKnowledge.getResId()));
        holder.typeText.setText(dailyKnowledge.getType());
        holder.contentText.setText(dailyKnowledge.getContent());
        // A fresh listener is set on each bind. It reads itemClickListener at click time, so a
        // listener set after binding still works, and a null one makes taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return knowledges.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Looks up the three row views once when a row is created, so each bind only sets their
     * contents.
     */
    class KnowledgeViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView typeText;
        private TextView contentText;

        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivIcon);
            typeText = itemView.findViewById(R.id.tvType);
            contentText = itemView.findViewById(R.id.tvContent);
        }
    }
}
