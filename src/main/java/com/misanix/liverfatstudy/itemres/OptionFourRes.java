package com.misanix.liverfatstudy.itemres;

/**
 * Shares its icon id with OptionThreeRes, so changing one leaves the other as is.
 */
public class OptionFourRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return 2131886822;
    }

    @Override
    public int getIconRes() {
        return 2131231013;
    }
}
