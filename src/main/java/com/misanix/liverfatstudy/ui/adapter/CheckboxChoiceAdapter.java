/*
 * Backs a multiple-choice question: each row shows a checkbox, and the row whose value is "other"
 * also shows a text input. The selected map, keyed by row position, is filled from any saved
 * answer in the constructor and then changed by each row's checkbox listener, while otherText
 * keeps the typed text. buildAnswer turns the checked rows back into an AnswerInfo, with the
 * "other" choice rebuilt around the typed text. Check changes report a status code to the
 * QuestionItemCallBack and redraw the list, so the input's enabled state follows the checkbox.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.questionnaire.QuestionItemCallBack;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多选
 *
 */
public class CheckboxChoiceAdapter extends BaseAdapter {
    /**
     * Set from the wouldRefresh argument; when true, getView clears an unchecked "other" input,
     * recolours its hint and calls refreshListener.
     */
    private boolean showOtherHint;
    /**
     * When true, getView gives the "other" input's hint the active colour instead of the plain
     * hint colour.
     */
    private boolean hintActive;
    private List<ChoiceInfo> choices;
    private Context context;
    /**
     * Row position to true; a key is present only while that row is checked, because unchecking
     * removes it, so keySet().size() is the number of checked rows.
     */
    private HashMap<Integer, Boolean> selected;
    private String otherText = "";
    private QuestionItemCallBack callback;
    /**
     * Taken from question.getTop(); once this many rows are checked, checking a further row is
     * refused with code 2.
     */
    private int maxSelect;

    public interface RefreshCallback {
        void onRefresh();
    }

    private RefreshCallback refreshListener;

    private class CheckboxViewHolder {
        private RelativeLayout container = null;
        private CheckBox checkBox = null;
        private TextView label = null;
        private EditText otherInput = null;
        private TextWatcher otherWatcher = null;
    }

    public CheckboxChoiceAdapter(Context context, boolean wouldRefresh,
                                 StrategiedQuestionInfo question, QuestionItemCallBack callBack) {
        this.showOtherHint = wouldRefresh;
        this.choices = question.getChoices();
        this.context = context;
        this.selected = new HashMap<>();
        this.maxSelect = question.getTop();
        this.callback = callBack;
        restoreAnswer(question.getAnswer());
    }

    private boolean isOther(int position) {
        return choices.get(position).getValue().equals("other");
    }

    /**
     * Matches saved choices to rows by value, not by position; e.g. saved values ["b", "other"]
     * against rows a, b, other mark positions 1 and 2, and the saved "other" key becomes
     * otherText. The break stops at the first match for each row.
     */
    private void restoreAnswer(AnswerInfo answer) {
        if (answer != null) {
            List<ChoiceInfo> answerChoices = answer.getChoices();
            if (answerChoices != null && answerChoices.size() > 0) {
                for (int i = 0; i < this.choices.size(); i++) {
                    String choiceValue = this.choices.get(i).getValue();
                    for (ChoiceInfo choiceInfo : answerChoices) {
                        if (choiceValue.equals(choiceInfo.getValue())) {
                            this.selected.put(i, true);
                            if (choiceInfo.getValue().equals("other")) {
                                this.otherText = choiceInfo.getKey();
                            }
                            break;
                        }
                    }
                }
            }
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

    /**
     * Walks rows in display order, so the result follows the question's order rather than click
     * order; with nothing checked it returns an AnswerInfo over an empty list, not null.
     */
    public AnswerInfo buildAnswer() {
        List<ChoiceInfo> choiceInfos = new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            if (selected.containsKey(i) && selected.get(i)) {
                if (isOther(i)) {
                    choiceInfos.add(new ChoiceInfo(otherText, "other"));
                } else {
                    choiceInfos.add(choices.get(i));
                }
            }
        }
        return new AnswerInfo(choiceInfos);
    }
    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        // A fresh holder is made on every call but is replaced by the tagged one when the row is
        // recycled.
        CheckboxViewHolder rturnent = new CheckboxViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.adapter_choice_item_checkbox, null);
            rturnent.checkBox = (CheckBox) convertView
                    .findViewById(R.id.adapter_choice_item_checkbox_choice);
            rturnent.label = (TextView) convertView
                    .findViewById(R.id.adapter_choice_item_checkbox_label);
            rturnent.otherInput = (EditText) convertView
                    .findViewById(R.id.adapter_choice_item_checkbox_other_edittext);
            rturnent.container = (RelativeLayout) convertView
                    .findViewById(R.id.adapter_choice_item_checkbox_layout);
            convertView.setTag(rturnent);
        } else {
            rturnent = (CheckboxViewHolder) convertView.getTag();
        }

        rturnent.label.setText(choices.get(position)
                .getKey());

        // Set again on every bind because it captures this position; since it is set before
        // setChecked below, restoring a recycled row's state can run it too, when the map already
        // matches the row.
        rturnent.checkBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            // Limit check, e.g. maxSelect 3 with rows 0, 1 and 4 checked: checking
                            // row 2 sends 2 and stores nothing, and the rebind from
                            // notifyDataSetChanged sets that box back to unchecked from the map.
                            if (selected.keySet().size() == maxSelect
                                    && !selected.containsKey(position)) {
                                callback.onChoiceSelected(2);
                            } else {
                                selected.put(position, true);
                                callback.onChoiceSelected(1);
                            }
                        } else {
                            // Unchecking sends 0 when no row is left checked and 3 when some
                            // remain; a row not in the map reports nothing.
                            if (selected.containsKey(position)) {
                                selected.remove(position);
                                if (selected.keySet().size() == 0) {
                                    callback.onChoiceSelected(0);
                                } else {
                                    callback.onChoiceSelected(3);
                                }
                            }

                        }
                        notifyDataSetChanged();
                        InputMethodManager imm = (InputMethodManager) buttonView.
                                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                        imm.hideSoftInputFromWindow(buttonView.getWindowToken(), 2); // 隐藏键盘


                    }
                });

        if (isOther(position)) {
            rturnent.container
                    .setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            rturnent.otherInput.setVisibility(View.VISIBLE);
            // The old watcher is removed first so a recycled input does not stack watchers that
            // all write otherText.
            rturnent.otherInput.removeTextChangedListener(rturnent.otherWatcher);
            rturnent.otherWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stored trimmed; buildAnswer reads it as the key of the "other" choice.
                    otherText = s.toString().trim();
                }
            };
            rturnent.otherInput.addTextChangedListener(rturnent.otherWatcher);
        } else {

            // Other rows block descendant focus so their hidden input cannot take focus from the
            // list.
            rturnent.container
                    .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            rturnent.otherInput.setVisibility(View.GONE);
        }

        boolean checkboxChecked = selected.containsKey(position) ? selected
                .get(position) : false;
        rturnent.checkBox.setChecked(checkboxChecked);

        // The input is enabled and focusable only while the "other" row is checked.
        boolean isActive = false;
        if (isOther(position)) {
            if (!selected.isEmpty()) {
                if (isOther(position)) {
                    if (selected.containsKey(position)
                            && selected.get(position)) {
                        isActive = true;
                    }
                }
            }
            // The watcher is already attached here, so this setText rewrites otherText with its
            // own trimmed value.
            rturnent.otherInput.setText(otherText);
            rturnent.otherInput.setSelection(otherText.length());
            rturnent.otherInput.setFocusable(isActive);
            rturnent.otherInput.setFocusableInTouchMode(isActive);
            rturnent.otherInput.setEnabled(isActive);
            rturnent.otherInput.requestFocus();

            if (showOtherHint) {
                if (!isActive) {
                    // Clearing the text also runs the watcher, so otherText becomes empty and an
                    // unchecked "other" row contributes no text afterwards.
                    rturnent.otherInput.setText("");
                    hintActive = false;
                    rturnent.otherInput.setHintTextColor(context.getResources().getColor(
                            R.color.hint_text));
                }
                if (hintActive) {
                    rturnent.otherInput.setHintTextColor(context.getResources().getColor(
                            R.color.color_base_active));
                }
                refreshListener.onRefresh();
            }

        }


        return convertView;
    }

}
