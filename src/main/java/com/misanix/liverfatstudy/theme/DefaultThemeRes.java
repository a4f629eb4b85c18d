/*
 * CardStyle with the high look: the primary color is resolved through the supplied Resources, the
 * icon, background, selector, divider and shadow are high drawable ids, and the title is
 * level_high.
 */
package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

import com.misanix.liverfatstudy.R;

public class DefaultThemeRes implements CardStyle{
    /**
     * Used only by getPrimaryColor, which resolves the color at call time; every other getter
     * returns a plain resource id.
     */
    private Resources resources;

    public DefaultThemeRes(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getPrimaryColor() {
        return resources.getColor(R.color.card_primary_high);
    }

    @Override
    public int getIconRes() {
        return R.drawable.card_icon_high;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.card_bg_high;
    }

    @Override
    public int getSelectorRes() {
        return R.drawable.card_selector_high;
    }

    @Override
    public int getDividerRes() {
        return R.drawable.card_divider_high;
    }

    @Override
    public int getShadowRes() {
        return R.drawable.card_shadow_high;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.level_high;
    }
}
