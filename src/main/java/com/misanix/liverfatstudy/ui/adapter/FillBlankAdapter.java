/*
 * Backs fill-in-the-blank questions with one EditText row per blank. The constructor counts blanks
 * in the question text when multiInsert is set and loads saved answers into the answers list,
 * reading a JSON array for several blanks or the plain content for one. Typing writes the trimmed
 * text into answers at the row's position and tells the AnswerItemCallBack whether any blank now
 * has text. getAnswerText gives back a JSON array or the single text, or null when every blank is
 * empty.
 */
package com.misanix.liverfatstudy.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.questionnaire.AnswerItemCallBack;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 填空/多空填空 答案类
 *
 */
public class FillBlankAdapter extends BaseAdapter {
    private static final String TAG = FillBlankAdapter.class.getSimpleName();
    /**
     * Row whose input was last touched, or -1; getView gives focus back to it after each rebind.
     */
    private int focusedPosition = -1;

    private Context context;
    private boolean multiInsert;
    private int answerCount;
    private List<String> answers;
    /**
     * True while getView fills an input, so that programmatic setText does not rewrite answers or
     * call canGoNext.
     */
    private boolean suppressWatcher;
    private AnswerItemCallBack callback;

    private class EditViewHolder {
        private EditText editText = null;
    }


    public FillBlankAdapter(Context context, StrategiedQuestionInfo question, AnswerItemCallBack callBack) {
        this.callback = callBack;
        this.context = context;
        multiInsert = question.isMultiInsert();
        // countBlanks reads the multiInsert field, so it has to be assigned on the line before.
        answerCount = countBlanks(question);
        LogUtils.d(TAG, "answerCount: " + answerCount);

        AnswerInfo currentAnswer = question.getAnswer();
        if (currentAnswer == null) {
            // default answer
            answers = new ArrayList<>(answerCount);
            for (int i = 0; i < answerCount; i++) {
                answers.add("");
            }
        } else {
            if (multiInsert) {
                Type typeToken = new TypeToken<List<String>>() {
                }.getType();
                // Gson returns null for null content, which the check below turns into empty
                // blanks.
                answers = (List<String>) new Gson().fromJson(currentAnswer.getContent(), typeToken);
            } else {
                answers = new ArrayList<>(1);
                answers.add(currentAnswer.getContent());
            }
            if (answers == null) {
                // default answer
                answers = new ArrayList<>(answerCount);
                for (int i = 0; i < answerCount; i++) {
                    answers.add("");
                }
            }
        }
        LogUtils.d(TAG, "问答答案: " + answers.toString());
    }

    private int countBlanks(StrategiedQuestionInfo question) {
        LogUtils.d(TAG, "isMultiInsert: " + question.isMultiInsert());

        if (multiInsert) {
            String content = question.getContent() == null ? "" : question.getContent();
            // The group captures one underscore and needs two or more, then at least one more, so
            // only runs of three or more underscores count; e.g. "Weight ___ kg, height ____ cm"
            // gives 2, and "__" gives none.
            Pattern pattern = Pattern.compile("(_){2,}(\\1)+");
            Matcher matcher = pattern.matcher(content);
            int count = 0;
            while (matcher.find()) {
                count += 1;
            }

            // At least one row is always shown, even if no run is found.
            return Integer.max(1, count);
        }

        return 1;
    }

    /**
     * True as soon as one of the first answerCount entries is non-null and non-empty.
     */
    private boolean hasAnswer() {
        boolean hasAnswer = false;
        for (int i = 0; i < answerCount; i++) {
            if (answers.get(i) != null && !answers.get(i).isEmpty()) {
                hasAnswer = true;
                break;
            }
        }
        return hasAnswer;
    }

    /**
     * For several blanks the result is a JSON array such as ["70","",""]; null means no blank has
     * text.
     */
    public String getAnswerText() {
        LogUtils.d(TAG, "getAnswer: " + new Gson().toJson(answers));
        if (this.hasAnswer()) {
            if (multiInsert) {
                return new Gson().toJson(answers);
            } else {
                return answers.get(0);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return answerCount;
    }

    @Override
    public String getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EditViewHolder holder = null;

        if (convertView == null) {
            holder = new EditViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_form_item_edit, null);

            holder.editText = (EditText) convertView
                    .findViewById(R.id.adapter_form_item_edit_text);
            holder.editText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Let the parent hand focus to the touched input and remember its position
                    ((ViewGroup) v.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    // Position comes from the tag set on each bind; returning false lets the
                    // EditText handle the touch as usual.
                    focusedPosition = (Integer) v.getTag();
                    return false;
                }
            });


            final EditText editText = holder.editText;
            editText.addTextChangedListener(new TextWatcher() {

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

                    if (suppressWatcher) {
                        return;
                    }

                    // The position is read from the tag at edit time because the view may have
                    // been rebound to another row since the watcher was added; remove then add
                    // replaces the entry at that index.
                    int current = (Integer) editText.getTag();
                    answers.remove(current);
                    answers.add(current, s.toString().trim());
                    LogUtils.i(TAG, "choices: " + answers.toString());

                    callback.canGoNext(hasAnswer());

                }
            });

            convertView.setTag(holder);
        } else {
            holder = (EditViewHolder) convertView.getTag();
        }

        // Must be set on every bind so the touch listener and the watcher see the row currently
        // shown.
        holder.editText.setTag(position);


        // Setting the current selected focus


        if (focusedPosition != -1 && focusedPosition == position) {
            holder.editText.requestFocus();
            holder.editText.setSelection(holder.editText.getText().length());
        } else {
            holder.editText.clearFocus();
        }


        LogUtils.i(TAG, "choices: " + answers.toString());

        if (answers.size() != 0) {
            String choice = answers.get(position);
            if (choice != null) {
                // The flag is raised around setText so restoring text does not look like user
                // input.
                suppressWatcher = true;
                holder.editText.setText(choice);
                holder.editText.setSelection(choice.length());
                suppressWatcher = false;
            }
        }

        return convertView;
    }

}
