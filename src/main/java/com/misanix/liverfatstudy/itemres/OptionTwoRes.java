package com.misanix.liverfatstudy.itemres;

import com.misanix.liverfatstudy.R;

/**
 * ItemRes giving the option_two title and its own ic_option_two icon.
 */
public class OptionTwoRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return R.string.option_two;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_option_two;
    }
}
