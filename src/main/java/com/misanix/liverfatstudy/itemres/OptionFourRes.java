package com.misanix.liverfatstudy.itemres;

import com.misanix.liverfatstudy.R;

/**
 * ItemRes giving the option_four title; its icon is shared with OptionThreeRes.
 */
public class OptionFourRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return R.string.option_four;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_option_three_four;
    }
}
