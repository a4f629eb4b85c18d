package com.misanix.liverfatstudy.itemres;

import com.misanix.liverfatstudy.R;

/**
 * ItemRes giving the option_one title and its own ic_option_one icon.
 */
public class OptionOneRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return R.string.option_one;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_option_one;
    }
}
