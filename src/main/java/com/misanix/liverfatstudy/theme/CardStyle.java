package com.misanix.liverfatstudy.theme;

/**
 * Colours, drawables and title of the result card for one risk level. The result card reads them
 * through the named getters below, which map onto the theme's own values.
 */
public interface CardStyle {
    int getPrimaryColor();

    int getIconRes();

    int getBackgroundRes();

    int getSelectorRes();

    int getDividerRes();

    int getShadowRes();

    int getTitleStringRes();

    default int getResultColor() {
        return getPrimaryColor();
    }

    default int getResultTextColor() {
        return getPrimaryColor();
    }

    default int getResultText() {
        return getTitleStringRes();
    }

    default int getLineRes() {
        return getDividerRes();
    }

    default int getVerticalLineRes() {
        return getDividerRes();
    }

    default int getLiverImageRes() {
        return getIconRes();
    }

    default int getCountBgRes() {
        return getSelectorRes();
    }

    default int getTestCountBackgroundRes() {
        return getSelectorRes();
    }
}
