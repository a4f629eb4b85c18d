package com.misanix.liverfatstudy.itemres;

/**
 * Stateless. Its title and icon ids are unique among the options.
 */
public class OptionFiveRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return 2131886823;
    }

    @Override
    public int getIconRes() {
        return 2131231022;
    }
}
