/*
 * Holds one step of a guide: the label gravity, the anchor view, and an int gravity and offset,
 * all set once in the constructor and only read back through getters, since no setters exist.
 */
package com.misanix.liverfatstudy.ui.view;

import android.view.View;

/**
 * des:描述引导页中的当前步骤
 */
public class GuideStep {
    private GuideView.LabelGravity tip;
    private View anchorView;
    private int gravity;
    private int offset;

    public GuideStep(GuideView.LabelGravity tip, View anchorView, int gravity, int offset) {
        this.tip = tip;
        this.anchorView = anchorView;
        this.gravity = gravity;
        this.offset = offset;
    }

    public GuideView.LabelGravity getTip() {
        return tip;
    }

    public int getGravity() {
        return gravity;
    }

    public int getOffset() {
        return offset;
    }

    public View getAnchorView() {
        return anchorView;
    }
}
