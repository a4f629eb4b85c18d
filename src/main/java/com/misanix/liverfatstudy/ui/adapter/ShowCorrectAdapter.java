/*
 * Shows a read-only list of CorrectData entries, each row holding an image and an instruction
 * text. The list is kept by reference, and a null list yields no rows and no binding work.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.bean.CorrectData;

import java.util.List;

public class ShowCorrectAdapter extends RecyclerView.Adapter<ShowCorrectAdapter.CorrectViewHolder> {

    private List<CorrectData> items;
    private Context context;

    public ShowCorrectAdapter(Context context, List<CorrectData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull CorrectViewHolder holder, int position) {
        if (items != null) {
            // getImgId is used directly as a drawable resource id.
            holder.ivCorrectImg.setImageResource(items.get(position).getImgId());
            holder.tvCorrectIns.setText(items.get(position).getCorrectIns());
        }
    }

    @NonNull
    @Override
    public CorrectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_correct, parent, false);
        return new CorrectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which also keeps onBindViewHolder from being called
        // with a null list.
        return items == null ? 0 : items.size();
    }

    public class CorrectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_correct_img)
        ImageView ivCorrectImg;
        @BindView(R.id.tv_correct_ins)
        TextView tvCorrectIns;

        public CorrectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
