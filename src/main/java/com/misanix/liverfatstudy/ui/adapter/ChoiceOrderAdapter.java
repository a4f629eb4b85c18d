/*
 * Backs a ranked-choice question: tapping a row's label adds its choice to the end of the order
 * list or removes it, and the up and down arrows swap it with its neighbour. order is the only
 * selection state; rows are looked up in it by key through indexOfChoice, and getView derives each
 * row's rank number and visible arrows from that lookup. buildAnswer wraps order in an AnswerInfo,
 * so the answer lists the picked choices in rank order.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.questionnaire.QuestionItemCallBack;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选排序
 *
 */
public class ChoiceOrderAdapter extends BaseAdapter {
    private List<ChoiceInfo> choices;
    private Context context;
    /**
     * Picked choices in rank order; its size is the number picked, and it starts from the saved
     * answer.
     */
    private ArrayList<ChoiceInfo> order;
    private QuestionItemCallBack callback;

    private class OrderViewHolder {
        private TextView indexView = null;
        private TextView labelView = null;
        private ImageView upButton = null;
        private ImageView downButton = null;
    }

    public ChoiceOrderAdapter(Context context, StrategiedQuestionInfo question, QuestionItemCallBack callBack) {
        this.choices = question.getChoices();
        this.context = context;
        this.order = new ArrayList<>();
        this.callback = callBack;
        restoreOrder(question.getAnswer());
    }

    /**
     * Finds the row's choice in order by key, the display text, not by value, returning its rank
     * index or -1 if not picked; e.g. with order [C, A], the row for A gives 1.
     */
    private int indexOfChoice(int position) {
        String key = choices.get(position).getKey();
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the saved choices in their saved order, so a saved ranking is shown unchanged.
     */
    private void restoreOrder(AnswerInfo answer) {
        if (answer != null) {
            List<ChoiceInfo> answerChoices = answer.getChoices();
            if (answerChoices != null && answerChoices.size() > 0) {
                for (ChoiceInfo choiceInfo : answerChoices) {
                    order.add(choiceInfo);
                }
            }
        }
    }

    public int selectedCount() {
        return this.order.size();
    }

    @Override
    public ChoiceInfo getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public AnswerInfo buildAnswer() {
        return new AnswerInfo(this.order);
    }

    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        OrderViewHolder holder = new OrderViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choice_item_order, null);
            holder.indexView = (TextView) convertView.findViewById(R.id.adapter_choice_item_order_index);
            holder.labelView = (TextView) convertView.findViewById(R.id.adapter_choice_item_order_label);
            holder.upButton = (ImageView) convertView.findViewById(R.id.adapter_choice_item_order_up);
            holder.downButton = (ImageView) convertView.findViewById(R.id.adapter_choice_item_order_down);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        ChoiceInfo choice = choices.get(position);
        holder.labelView.setText(choice.getKey());

        holder.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChoice(position);
            }
        });

        // Swaps this choice with the one ranked just above it; the visibility rules below hide
        // this arrow for the first-ranked and unpicked rows.
        holder.upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChoice(position);
                ChoiceInfo a = order.get(index);
                ChoiceInfo b = order.get(index - 1);
                order.set(index - 1, a);
                order.set(index, b);
                notifyDataSetChanged();
                callback.onChoiceSelected(3);
            }
        });

        // Swaps this choice with the one ranked just below it; the arrow is hidden for the
        // last-ranked and unpicked rows.
        holder.downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChoice(position);
                ChoiceInfo a = order.get(index + 1);
                ChoiceInfo b = order.get(index);
                order.set(index, a);
                order.set(index + 1, b);
                notifyDataSetChanged();
                callback.onChoiceSelected(3);
            }
        });

        // Arrow rules, e.g. with three picked: rank index 0 shows only down, index 2 only up,
        // index 1 both; with one or none picked, or an unpicked row, neither shows.
        int index = indexOfChoice(position);
        if (order.size() <= 1) {
            holder.upButton.setVisibility(View.GONE);
            holder.downButton.setVisibility(View.GONE);
        } else if (index == 0) {
            holder.upButton.setVisibility(View.GONE);
            holder.downButton.setVisibility(View.VISIBLE);
        } else if (index == order.size() - 1) {
            holder.upButton.setVisibility(View.VISIBLE);
            holder.downButton.setVisibility(View.GONE);
        } else if (index == -1) {
            holder.upButton.setVisibility(View.GONE);
            holder.downButton.setVisibility(View.GONE);
        } else {
            holder.upButton.setVisibility(View.VISIBLE);
            holder.downButton.setVisibility(View.VISIBLE);
        }

        // Picked rows are marked selected and show a rank counted from 1; unpicked rows show an
        // empty index.
        holder.indexView.setSelected(index != -1);
        if (index != -1) {
            holder.indexView.setText(String.valueOf(index + 1));
        } else {
            holder.indexView.setText("");
        }

        return convertView;
    }

    /**
     * Removes the choice if picked, otherwise appends it as the lowest rank, which shifts the
     * ranks of everything after a removed entry up by one; both cases report code 3.
     */
    public void toggleChoice(int position) {
        int index = indexOfChoice(position);
        if (index != -1) {
            order.remove(index);
        } else {
            order.add(choices.get(position));
        }
        notifyDataSetChanged();
        callback.onChoiceSelected(3);
    }

}
