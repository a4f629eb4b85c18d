package com.misanix.liverfatstudy.itemres;

import com.misanix.liverfatstudy.R;

/**
 * ItemRes giving the option_three title; its icon is shared with OptionFourRes.
 */
public class OptionThreeRes implements ItemRes {
    @Override
    public int getTitleRes() {
        return R.string.option_three;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_option_three_four;
    }
}
