/*
 * Extends a HiResearch question with display state for a conditional questionnaire: its position
 * in the source list, a show flag, a complete flag and child questions whose visibility depends on
 * its answer. refreshRelatedQuestions gathers the parent's answer values, sets each child's show
 * flag by checking the child's first rule against them through ConditionMatcher, and then recurses
 * into that child, so each level uses the freshly updated parent flag. A hidden parent hides every
 * child and, through the recursion, every deeper descendant. The method returns every descendant
 * it visited, direct children first. Parceling writes the superclass fields, then the child tree,
 * the index and both flags, in that order.
 */
package com.misanix.liverfatstudy.model.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionRule;
import com.misanix.liverfatstudy.util.ConditionMatcher;

import java.util.ArrayList;
import java.util.List;

public class StrategiedQuestionInfo extends QuestionInfo implements Parcelable {

    /**
     * Starts as an empty list. The Parcel constructor replaces it with the unparceled children,
     * and setRelatedQuestions can replace it with any list.
     */
    private List<StrategiedQuestionInfo> relatedQuestions = new ArrayList<>();

    /**
     * Index passed to the copying constructor, kept so the question's place in the source list is
     * known.
     */
    private int originalIndex;

    /**
     * False after the copying constructor, so a root question must be set to shown before
     * refreshing; otherwise all its children come out hidden.
     */
    private boolean show;

    private boolean complete;

    /**
     * Copies every value passed to the superclass constructor from questionInfo, then copies
     * uniqueId through its setter. The child list starts empty, and both flags start false.
     */
    public StrategiedQuestionInfo(int index, QuestionInfo questionInfo) {
        super(questionInfo.getHealthId(),
                questionInfo.getStudyId(),
                questionInfo.getExternalId(),
                questionInfo.getQuestionnaireId(),
                questionInfo.getQuestionId(),
                questionInfo.getQuestiontype(),
                questionInfo.getCreateTime(),
                questionInfo.getType(),
                questionInfo.getContent(),
                questionInfo.getChoices(),
                questionInfo.getRules(),
                questionInfo.getMinItems(),
                questionInfo.getHints(),
                questionInfo.getTop(),
                questionInfo.isMultiInsert());
        this.setUniqueId(questionInfo.getUniqueId());
        this.originalIndex = index;
        this.show = false;
        this.complete = false;
    }

    /**
     * Reads superclass fields, then the child list, the index and the two flags, in the same order
     * writeToParcel writes them.
     */
    protected StrategiedQuestionInfo(Parcel in) {
        super(in);
        // The child list is rebuilt with this class's own CREATOR, so nested children are restored
        // recursively.
        this.relatedQuestions = in.createTypedArrayList(CREATOR);
        this.originalIndex = in.readInt();
        this.show = in.readByte() != 0;
        this.complete = in.readByte() != 0;
    }

    public StrategiedQuestionInfo() {

    }

    public static final Creator<StrategiedQuestionInfo> CREATOR = new Creator<StrategiedQuestionInfo>() {
        @Override
        public StrategiedQuestionInfo createFromParcel(Parcel in) {
            return new StrategiedQuestionInfo(in);
        }

        @Override
        public StrategiedQuestionInfo[] newArray(int size) {
            return new StrategiedQuestionInfo[size];
        }
    };

    public int getOriginalIndex() {
        return originalIndex;
    }

    public List<StrategiedQuestionInfo> getRelatedQuestions() {
        return relatedQuestions;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Refreshes the tree below this question, using this question as the root parent.
     */
    public List<StrategiedQuestionInfo> refreshRelatedQuestions() {
        return refreshRelatedQuestions(this);
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }

    public void setRelatedQuestions(List<StrategiedQuestionInfo> relatedQuestions) {
        this.relatedQuestions = relatedQuestions;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * 向下递归，找到本题所有被关联的题目，遍历这些题目，如果答案是展示这些子题目，则展示，否则都隐藏。
     */
    public List<StrategiedQuestionInfo> refreshRelatedQuestions(StrategiedQuestionInfo questionInfo) {
        // A fresh list that starts with the direct children, so the returned list can be changed
        // without touching the tree.
        List<StrategiedQuestionInfo> copyList = new ArrayList<>();
        copyList.addAll(questionInfo.getRelatedQuestions());
        String type = questionInfo.getQuestiontype();
        List<String> selectedChoice = new ArrayList<>();
        if (questionInfo.getAnswer() != null) {
            // For question types "02" and "04", the answer's content is the single value to
            // compare; for other types, the keys of the chosen choices are compared. For example,
            // choices with keys "1" and "3" give ["1", "3"]. With no answer, the list stays empty.
            if (type.equals("02") || type.equals("04")) {
                selectedChoice.add(questionInfo.getAnswer().getContent());
            } else {
                if (questionInfo.getAnswer().getChoices() != null) {
                    for (ChoiceInfo item : questionInfo.getAnswer().getChoices()) {
                        selectedChoice.add(item.getKey());
                    }
                }
            }
        }

        // The order matters: a child's show flag is set before recursing into it, because its own
        // children are judged by that new flag.
        for (StrategiedQuestionInfo child : questionInfo.getRelatedQuestions()) {
            refreshRelatedQuestion(questionInfo, selectedChoice, child);
            // A child with no children, or with a null child list, adds nothing beyond itself.
            if (child.getRelatedQuestions() != null && child.getRelatedQuestions().size() > 0) {
                copyList.addAll(refreshRelatedQuestions(child));
            }
        }

        return copyList;
    }

    /**
     * 判断两个问题的关联。
     *
     * @param questionInfo   父问题
     * @param selectedChoice 父问题已经选择的选项的code或填写的内容
     * @param next           下层需要判断是否显示的问题。
     */
    private void refreshRelatedQuestion(StrategiedQuestionInfo questionInfo,
                                        List<String> selectedChoice,
                                        StrategiedQuestionInfo next) {
        // 如果父问题本身就没展示，就不需要做判断了。
        if (!questionInfo.isShow()) {
            // This hides the child, so when the recursion reaches the child's own children, they
            // are hidden as well.
            next.setShow(false);
            return;
        }
        boolean nextOfNext;
        // 父问题未作答或下层问题没有规则时，直接显示。
        if (questionInfo.isAnswered() && next.getRules() != null) {
            // Values from the child's rule that the parent's answer values are compared against.
            List<String> compareList = new ArrayList<>();
            // only focus on index 0 of rules.
            QuestionRule rule = next.getRules().get(0);
            // The rule type is passed to ConditionMatcher as the operator name.
            String ruleType = rule.getType();
            String ruleValue = rule.getValue();
            // For questions other than types "02" and "04", the rule value is JSON for one
            // RuleValue or an array of them, and only their labels are compared.
            if (!questionInfo.getQuestiontype().equals("02") && !questionInfo.getQuestiontype().equals("04")) {
                ruleValue = ruleValue.trim();
                // A single object is wrapped into an array so that one parseArray call covers both
                // forms: {"label":"A"} becomes [{"label":"A"}] and yields ["A"].
                if (!ruleValue.startsWith("[")) {
                    ruleValue = "[" + ruleValue + "]";
                }
                List<RuleValue> ruleValues = JSON.parseArray(ruleValue, RuleValue.class);
                if (ruleValues != null) {
                    for (RuleValue value : ruleValues) {
                        compareList.add(value.getLabel());
                    }
                }
            } else {
                // For types "02" and "04", the raw rule value is compared as one string.
                compareList.add(ruleValue);
            }
            // Whether the child is shown is exactly what matchByOperator returns for the answer
            // values, the rule values and the operator.
            nextOfNext = ConditionMatcher.matchByOperator(selectedChoice, compareList, ruleType);
        } else {
            nextOfNext = true;
        }
        next.setShow(nextOfNext);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass goes first, then the children, the index and the flags; the Parcel
        // constructor reads them in this order.
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(relatedQuestions);
        parcel.writeInt(originalIndex);
        // Booleans are written as bytes 1 or 0 and read back with != 0.
        parcel.writeByte((byte) (show ? 1 : 0));
        parcel.writeByte((byte) (complete ? 1 : 0));
    }
}
