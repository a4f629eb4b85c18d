package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

/**
 * Same shape as DefaultThemeRes, but every id here differs from the other themes.
 */
public class DarkThemeRes implements CardStyle{
    private Resources resources;

    public DarkThemeRes(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getPrimaryColor() {
        // Resources is needed only here, so a null one throws NullPointerException on this call.
        return resources.getColor(2131099977);
    }

    @Override
    public int getIconRes() {
        return 2131230928;
    }

    @Override
    public int getBackgroundRes() {
        return 2131230835;
    }

    @Override
    public int getSelectorRes() {
        return 2131230832;
    }

    @Override
    public int getDividerRes() {
        return 2131230883;
    }

    @Override
    public int getShadowRes() {
        return 2131231180;
    }

    @Override
    public int getTitleStringRes() {
        return 2131886481;
    }
}
