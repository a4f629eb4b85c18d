/*
 * Shows each string of a list as one row holding an EnterTextView. onCreateViewHolder inflates
 * item_in_standard and binds the view. onBindViewHolder passes the string to setTexts and sets the
 * row colour. A null list is allowed and gives zero rows.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.EnterTextView;

import java.util.List;

public class InStandardAdapter extends RecyclerView.Adapter<InStandardAdapter.StandardViewHolder> {

    private Context context;
    private List<String> standards;

    /**
     * The list is kept by reference; rows reflect later changes only once the adapter is notified.
     */
    public InStandardAdapter(Context context, @Nullable List<String> standards) {
        this.context = context;
        this.standards = standards;
    }

    @Override
    public void onBindViewHolder(@NonNull StandardViewHolder holder, int position) {
        if (standards != null) {
            holder.tvStandards.setTexts(standards.get(position));
            // Every row gets the same in_standard_out_of_range colour; nothing here chooses it per
            // item.
            holder.tvStandards.setTextColor(context.getResources().getColor(R.color.in_standard_out_of_range));
        }
    }

    @NonNull
    @Override
    public StandardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_in_standard, parent, false);
        return new StandardViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of failing.
        if(standards == null){
            return 0;
        }else {
            return standards.size();
        }
    }

    public class StandardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStandards)
        EnterTextView tvStandards;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
