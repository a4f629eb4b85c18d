/*
 * CardStyle with the same light color and drawables as AltLightThemeRes; only the title differs,
 * here no_data instead of level_low.
 */
package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

import com.misanix.liverfatstudy.R;

public class LightThemeRes implements CardStyle{
    /**
     * Used only by getPrimaryColor, which resolves the color at call time; every other getter
     * returns a plain resource id.
     */
    private Resources resources;

    public LightThemeRes(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getPrimaryColor() {
        return resources.getColor(R.color.card_primary_light);
    }

    @Override
    public int getIconRes() {
        return R.drawable.card_icon_light;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.card_bg_light;
    }

    @Override
    public int getSelectorRes() {
        return R.drawable.card_selector_light;
    }

    @Override
    public int getDividerRes() {
        return R.drawable.card_divider_light;
    }

    @Override
    public int getShadowRes() {
        return R.drawable.card_shadow_light;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.no_data;
    }
}
