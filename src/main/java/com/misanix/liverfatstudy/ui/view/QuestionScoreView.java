/*
 * Builds a score question as a row of numbered buttons from a minimum to a maximum, with a spacer
 * and a row of one to three hint labels below, and tracks a single selected score. bindQuestion
 * rebuilds all children in a fixed order, and the score row is always child 0. setSelectedView,
 * selectByText and getScoreAnswerInfo each reach the buttons through getChildAt(0). A click
 * restyles the row and notifies the callback, and an existing answer is preselected by matching
 * its text against the button labels.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.misanix.common.utils.DensityUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.model.questionnaire.QuestionItemCallBack;
import com.misanix.liverfatstudy.model.questionnaire.StrategiedQuestionInfo;

import java.util.List;

public class QuestionScoreView extends LinearLayout {

    /**
     * Score increment between buttons; bindQuestion sets it to 1.
     */
    private int step;
    /**
     * Position of the selected button in the score row, or -1 when none is selected.
     */
    private int selectedIndex = -1;

    private List<ChoiceInfo> choices;
    private Context context;
    private int minValue;
    private int maxValue;
    private QuestionItemCallBack callback;

    public QuestionScoreView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public QuestionScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    private void selectByText(String text) {
        // A null or empty answer leaves nothing selected.
        if (text == null || text.equals("")) {
            return;
        }
        LinearLayout topLinearLayout = (LinearLayout) getChildAt(0);
        int childCount = topLinearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) topLinearLayout.getChildAt(i);
            if (textView.getText().toString().equals(text)) {
                setSelectedView(i);
            }
        }
    }

    private TextView createHintView(String text, int itemWidth, int gravity) {
        TextView hintView = new TextView(context);
        hintView.setTextColor(ContextCompat.getColor(context, R.color.question_score_hint));
        hintView.setWidth(itemWidth);
        hintView.setGravity(gravity);
        hintView.setTextSize(15);
        hintView.setText(text);
        return hintView;
    }

    private TextView createChoiceView(final int index, int drawResource, int itemWidth) {
        // For example, minValue 1 and index 4 give the label 5.
        int text = step * index + minValue;
        TextView tempTextView = new TextView(context);
        tempTextView.setText(String.valueOf(text));
        tempTextView.setBackgroundResource(drawResource);
        tempTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        tempTextView.setGravity(Gravity.CENTER);
        tempTextView.setWidth(itemWidth);
        tempTextView.setHeight(DensityUtils.dip2Px(32));
        tempTextView.setTextSize(12);
        // Only buttons whose value lies within minValue to maxValue get a click handler. With step
        // 1, every button in the loop qualifies.
        if (!(text < minValue || text > maxValue)) {
            tempTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedView(index);
                    // The selection is updated before the callback runs, so getScoreAnswerInfo
                    // already returns the new score.
                    callback.onChoiceSelected(1);
                }
            });
        }
        return tempTextView;
    }

    private int calcItemWidth(int itemCount) {
        // A count of zero or less falls back to 30dp instead of dividing by zero.
        if (itemCount <= 0) {
            return DensityUtils.dip2Px(30);
        }
        // Screen width less 40dp, split evenly. For example, 960 px across 11 items gives 87 px
        // each.
        return (DensityUtils.getWidth() - DensityUtils.dip2Px(40)) / itemCount;
    }

    private TextView createSpacerView(int height) {
        TextView textView = new TextView(context);
        textView.setHeight(height);
        return textView;
    }

    /**
     * Restyles every button, not just the changed ones, so the previous selection is cleared.
     */
    private void setSelectedView(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        LinearLayout topLinearLayout = (LinearLayout) getChildAt(0);
        int childCount = topLinearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) topLinearLayout.getChildAt(i);
            int textColor;
            int drawResource;
            if (i == selectedIndex) {
                textColor = Color.WHITE;
                drawResource = R.drawable.score_item_first_selected;
                // The last-position check comes first, so a row with a single button uses the
                // last-item background.
                if (i == childCount - 1) {
                    drawResource = R.drawable.score_item_last_selected;
                } else if (i != 0) {
                    drawResource = R.drawable.score_item_middle_selected;
                }
            } else {
                textColor = ContextCompat.getColor(context, R.color.text_secondary);
                drawResource = R.drawable.score_item_first;
                if (i == childCount - 1) {
                    drawResource = R.drawable.score_item_last;
                } else if (i != 0) {
                    drawResource = R.drawable.score_item_middle;
                }
            }
            textView.setTextColor(textColor);
            textView.setBackgroundResource(drawResource);
        }
    }

    /**
     * 获取答案
     *
     * @return 选中的分数答案，未选中时内容为空
     */
    public AnswerInfo getScoreAnswerInfo() {
        AnswerInfo answerInfo = new AnswerInfo();
        // With nothing selected, an AnswerInfo with no content is returned.
        if (selectedIndex != -1) {
            LinearLayout topLinearLayout = (LinearLayout) getChildAt(0);
            TextView selectedTextView = (TextView) topLinearLayout.getChildAt(selectedIndex);
            answerInfo.setContent(selectedTextView.getText().toString());
        }
        return answerInfo;
    }

    public void bindQuestion(StrategiedQuestionInfo questionInfo, QuestionItemCallBack callBack) {
        // Clears the old rows and selection so repeated binds do not stack views.
        removeAllViews();
        selectedIndex = -1;
        choices = questionInfo.getChoices();
        callback = callBack;
        // Choice keys 0 and 1 hold the minimum and maximum. They must be integer strings, or
        // Integer.valueOf throws NumberFormatException.
        minValue = Integer.valueOf(choices.get(0).getKey());
        maxValue = Integer.valueOf(choices.get(1).getKey());
        step = 1;
        // For example, a range of 0 to 10 gives 11 buttons.
        int itemNum = (maxValue - minValue) / step + 1;
        int itemWidth = calcItemWidth(itemNum);
        LinearLayout topLinearLayout = new LinearLayout(context);
        topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        topLinearLayout.setLayoutParams(layoutParams);
        int drawResource = R.drawable.score_item_first;
        for (int i = 0; i < itemNum; i++) {
            if (i == itemNum - 1) {
                drawResource = R.drawable.score_item_last;
            } else if (i != 0) {
                drawResource = R.drawable.score_item_middle;
            }
            topLinearLayout.addView(createChoiceView(i, drawResource, itemWidth));
        }
        // Added first so that getChildAt(0) finds the score row.
        addView(topLinearLayout);

        addView(createSpacerView(DensityUtils.dip2Px(5)));

        LinearLayout bottomLinearLayout = new LinearLayout(context);
        bottomLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams bottomLinearLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomLinearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        bottomLinearLayout.setLayoutParams(bottomLinearLayoutParams);
        List<String> hints = questionInfo.getHints();
        int hintSize = hints.size();
        // Hint width comes from the hint count, not the button count.
        itemWidth = calcItemWidth(hintSize);
        if (hintSize == 1) {
            bottomLinearLayout.addView(createHintView(hints.get(0), itemWidth, Gravity.LEFT));
        } else if (hintSize == 2) {
            String lowerText = hints.get(0);
            String higherText = hints.get(1);
            bottomLinearLayout.addView(createHintView(lowerText, itemWidth, Gravity.LEFT));
            bottomLinearLayout.addView(createHintView(higherText, itemWidth, Gravity.RIGHT));
        } else if (hintSize == 3) {
            bottomLinearLayout.addView(createHintView(hints.get(0), itemWidth, Gravity.LEFT));
            // A centre hint is shown only when the button count is odd, so a middle button exists.
            // For example, 11 buttons show all three hints, while 10 drop the middle one.
            if (itemNum % 2 == 1) {
                bottomLinearLayout.addView(createHintView(hints.get(1), itemWidth, Gravity.CENTER));
            }
            bottomLinearLayout.addView(createHintView(hints.get(2), itemWidth, Gravity.RIGHT));
        }
        addView(bottomLinearLayout);
        AnswerInfo answerInfo = questionInfo.getAnswer();
        // Preselects a saved answer by matching its content to a button label.
        selectByText(answerInfo == null ? "" : answerInfo.getContent());
    }
}
