package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

/**
 * Identical to LightThemeRes except for the title string id. A shared color or drawable change
 * belongs in both classes.
 */
public class AltLightThemeRes implements CardStyle{

    private Resources resources;

    public AltLightThemeRes(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getPrimaryColor() {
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
        // The only value that sets this theme apart from LightThemeRes.
        return 2131886586;
    }
}
