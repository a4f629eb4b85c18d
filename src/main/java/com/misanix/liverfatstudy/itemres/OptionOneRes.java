package com.misanix.liverfatstudy.itemres;

/**
 * Returns constant ids only and holds no state, so one instance can be shared.
 */
public class OptionOneRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return 2131886819;
    }

    @Override
    public int getIconRes() {
        return 2131230953;
    }
}
