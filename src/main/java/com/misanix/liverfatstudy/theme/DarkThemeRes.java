/*
 * CardStyle with the mid look: the primary color is resolved through the supplied Resources, the
 * icon, background, selector, divider and shadow are mid drawable ids, and the title is level_mid.
 */
package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

import com.misanix.liverfatstudy.R;

public class DarkThemeRes implements CardStyle{
    /**
     * Used only by getPrimaryColor, which resolves the color at call time; every other getter
     * returns a plain resource id.
     */
    private Resources resources;

    public DarkThemeRes(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getPrimaryColor() {
        return resources.getColor(R.color.card_primary_mid);
    }

    @Override
    public int getIconRes() {
        return R.drawable.card_icon_mid;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.card_bg_mid;
    }

    @Override
    public int getSelectorRes() {
        return R.drawable.card_selector_mid;
    }

    @Override
    public int getDividerRes() {
        return R.drawable.card_divider_mid;
    }

    @Override
    public int getShadowRes() {
        return R.drawable.card_shadow_mid;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.level_mid;
    }
}
