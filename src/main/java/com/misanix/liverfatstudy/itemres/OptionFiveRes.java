package com.misanix.liverfatstudy.itemres;

import com.misanix.liverfatstudy.R;

/**
 * ItemRes giving the option_five title and its own ic_option_five icon.
 */
public class OptionFiveRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return R.string.option_five;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_option_five;
    }
}
