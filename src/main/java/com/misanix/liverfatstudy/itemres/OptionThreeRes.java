package com.misanix.liverfatstudy.itemres;

/**
 * Returns the same icon id as OptionFourRes; only the title differs.
 */
public class OptionThreeRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return 2131886821;
    }

    @Override
    public int getIconRes() {
        return 2131231013;
    }
}
