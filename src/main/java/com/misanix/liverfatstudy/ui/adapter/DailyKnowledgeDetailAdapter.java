/*
 * Lists DailyKnowledge items in a RecyclerView, showing only the type and content text of each
 * row. It has no icon and no click handling, unlike the summary list adapter.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.DailyKnowledge;

import java.util.List;

public class DailyKnowledgeDetailAdapter extends RecyclerView.Adapter<DailyKnowledgeDetailAdapter.DetailViewHolder> {

    /**
     * Used as passed in, not copied; getItemCount reads its current size.
     */
    private List<DailyKnowledge> knowledges;

    public DailyKnowledgeDetailAdapter(Context context, List<DailyKnowledge> knowledges) {
        this.knowledges = knowledges;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        DailyKnowledge dailyKnowledge = knowledges.get(position);
        holder.typeText.setText(dailyKnowledge.getType());
        holder.contentText.setText(dailyKnowledge.getContent());
    }

    @Override
    public int getItemCount() {
        return knowledges.size();
    }

    /**
     * Finds the type and content views once per created row; binds only set their text.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder{
        private TextView typeText;
        private TextView contentText;

        public DetailViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tvType);
            contentText = itemView.findViewById(R.id.tvContent);
        }
    }
}
