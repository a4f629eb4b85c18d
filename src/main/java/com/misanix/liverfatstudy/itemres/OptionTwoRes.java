package com.misanix.liverfatstudy.itemres;

/**
 * Stateless, with the same pattern as OptionOneRes and its own title and icon.
 */
public class OptionTwoRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return 2131886820;
    }

    @Override
    public int getIconRes() {
        return 2131230958;
    }
}
