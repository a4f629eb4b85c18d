package com.misanix.liverfatstudy.model.questionnaire;

/**
 * One entry of a question rule's value list, e.g. {"label":"Yes"}: the label is compared with the
 * parent question's chosen answers.
 */
public class RuleValue {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
