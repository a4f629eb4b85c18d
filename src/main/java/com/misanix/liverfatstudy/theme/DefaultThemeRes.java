package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

/**
 * A fixed set of ids for CardStyle. Only getPrimaryColor uses Resources, so a null Resources fails
 * only on that call.
 */
public class DefaultThemeRes implements CardStyle{
    private Resources resources;

    public DefaultThemeRes(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getPrimaryColor() {
        // This is resolved on every call. Resources.getColor throws NotFoundException if the id is
        // absent.
        return resources.getColor(2131099979);
    }

    @Override
    public int getIconRes() {
        return 2131230927;
    }

    @Override
    public int getBackgroundRes() {
        return 2131230836;
    }

    @Override
    public int getSelectorRes() {
        return 2131230833;
    }

    @Override
    public int getDividerRes() {
        return 2131230884;
    }

    @Override
    public int getShadowRes() {
        return 2131231181;
    }

    @Override
    public int getTitleStringRes() {
        return 2131886354;
    }
}
