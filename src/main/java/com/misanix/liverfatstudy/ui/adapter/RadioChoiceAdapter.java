/*
 * Backs a single-choice question: one radio button per row, with a text input on the row whose
 * value is "other". checkedIndex and the selected map both track the chosen row; the constructor
 * restores them from the first saved choice by value, and selectOption updates both, redraws,
 * hides the keyboard and reports code 1. buildAnswer returns a one-choice AnswerInfo, rebuilding
 * "other" around the typed text, or null when nothing is chosen.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.questionnaire.QuestionItemCallBack;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单选
 *
 */
public class RadioChoiceAdapter extends BaseAdapter {
    private StrategiedQuestionInfo question;
    private boolean isExclusive;
    private List<ChoiceInfo> choices;
    private Context context;
    /**
     * Holds an entry for every row, true only for the chosen one; getView unboxes
     * selected.get(position) directly and relies on the entry being there.
     */
    private HashMap<Integer, Boolean> selected;
    private String otherText = "";
    private QuestionItemCallBack callback;
    /**
     * Told of a click before selection, only when isExclusive is set and the question's original
     * index is 0.
     */
    private OnChoiceClickListener clickListener;
    /**
     * Position of the chosen row, or -1 when none is chosen.
     */
    private int checkedIndex = -1;

    public interface OnChoiceClickListener {
        void onChoiceClicked(int choice);
    }

    private class RadioViewHolder {
        private RelativeLayout container = null;
        private RadioButton radioButton = null;
        private EditText otherInput = null;
        private TextWatcher otherWatcher = null;
    }

    public RadioChoiceAdapter(Context context, boolean isExclusive,
                              StrategiedQuestionInfo question, QuestionItemCallBack callBack) {
        this.question = question;
        this.isExclusive = isExclusive;
        this.choices = question.getChoices();
        this.callback = callBack;
        this.context = context;
        this.selected = new HashMap<>();

        String selectedValue = "";
        AnswerInfo answer = question.getAnswer();
        if (answer != null) {
            List<ChoiceInfo> answerChoices = answer.getChoices();
            if (answerChoices != null && answerChoices.size() > 0) {
                // Only the first saved choice is used, as the question allows one answer.
                ChoiceInfo choice = answerChoices.get(0);
                selectedValue = choice.getValue();
                if (choice.getValue().equals("other")) {
                    this.otherText = choice.getKey();
                }
            }
        }

        // Marks rows by value; if several rows shared the saved value, checkedIndex would end on
        // the last of them.
        for (int i = 0; i < this.choices.size(); i++) {
            boolean result = this.choices.get(i).getValue().equals(selectedValue);
            this.selected.put(i, result);
            if (result) {
                this.checkedIndex = i;
            }
        }
    }

    private boolean isOther(int position) {
        return choices.get(position).getValue().equals("other");
    }

    /**
     * Only values change during the loop, so iterating keySet while calling put does not modify
     * the map's structure.
     */
    private void clearSelection() {
        for (Integer key : this.selected.keySet()) {
            this.selected.put(key, false);
        }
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
        if (this.checkedIndex == -1) {
            return null;
        }

        List<ChoiceInfo> choiceInfos = new ArrayList<>();
        if (isOther(this.checkedIndex)) {
            choiceInfos.add(new ChoiceInfo(otherText, "other"));
        } else {
            choiceInfos.add(choices.get(this.checkedIndex));
        }

        return new AnswerInfo(choiceInfos);
    }
    /**
     * checkedIndex is set before the redraw so getView and buildAnswer agree on the chosen row.
     */
    public void selectOption(int position, View view) {
        this.checkedIndex = position;
        clearSelection();
        selected.put(position, true);
        notifyDataSetChanged();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 2); // 隐藏键盘
        callback.onChoiceSelected(1);
    }

    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RadioViewHolder rturnent = new RadioViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choice_item_radio, null);

            rturnent.container = (RelativeLayout) convertView.findViewById(R.id.adapter_choice_item_radio_layout);
            rturnent.radioButton = (RadioButton) convertView.findViewById(R.id.adapter_choice_item_radio_choice);
            rturnent.otherInput = (EditText) convertView.findViewById(R.id.adapter_choice_item_radio_other_edittext);
            convertView.setTag(rturnent);
        } else {
            rturnent = (RadioViewHolder) convertView.getTag();
        }


        ChoiceInfo choice = choices.get(position);
        boolean isActive = false;
        if (!isOther(position)) {
            rturnent.container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            rturnent.otherInput.setVisibility(View.GONE);
            rturnent.radioButton.setText(choice.getKey());
        } else {
            rturnent.container.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            rturnent.otherInput.setVisibility(View.VISIBLE);
            // The "other" row's label comes from a string resource, not from the choice key.
            rturnent.radioButton.setText(context.getString(R.string.str_option_other));

            // The old watcher is removed first so a recycled input does not stack watchers writing
            // otherText.
            rturnent.otherInput.removeTextChangedListener(rturnent.otherWatcher);
            rturnent.otherWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    otherText = s.toString().trim();
                }
            };
            rturnent.otherInput.addTextChangedListener(rturnent.otherWatcher);

        }

        rturnent.radioButton.setChecked(selected.get(position));

        // Set again on every bind because the lambda captures this position.
        rturnent.radioButton.setOnClickListener(view -> {
            if (isExclusive && question.getOriginalIndex() == 0) {
                clickListener.onChoiceClicked(position);
            }
            selectOption(position, view);
        });


        // The input is enabled and focusable only while the "other" row is chosen; its watcher is
        // attached already, so setText rewrites otherText with its own trimmed value.
        if (isOther(position)) {
            if (isOther(position)) {
                if (selected.get(position)) {
                    isActive = true;
                }
            }
            rturnent.otherInput.setText(otherText);
            rturnent.otherInput.setSelection(otherText.length());
            rturnent.otherInput.setFocusable(isActive);
            rturnent.otherInput.setFocusableInTouchMode(isActive);
            rturnent.otherInput.setEnabled(isActive);

        }

        return convertView;
    }
}
