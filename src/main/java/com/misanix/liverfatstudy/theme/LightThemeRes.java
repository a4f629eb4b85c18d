package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

/**
 * AltLightThemeRes returns these same values, except getTitleStringRes. Edit both together if they
 * must stay alike.
 */
public class LightThemeRes implements CardStyle{
    private Resources resources;

    public LightThemeRes(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getPrimaryColor() {
        // This is the only method that needs the stored Resources.
        return resources.getColor(2131099975);
    }

    @Override
    public int getIconRes() {
        return 2131230929;
    }

    @Override
    public int getBackgroundRes() {
        return 2131230834;
    }

    @Override
    public int getSelectorRes() {
        return 2131230831;
    }

    @Override
    public int getDividerRes() {
        return 2131230882;
    }

    @Override
    public int getShadowRes() {
        return 2131231179;
    }

    @Override
    public int getTitleStringRes() {
        return 2131886580;
    }
}
