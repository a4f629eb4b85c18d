package com.misanix.liverfatstudy.theme;

import android.content.res.Resources;

/**
 * Picks the card style for a risk level index: 1 low, 2 middle, 3 high, 4 no measurement. Any
 * other index has no style and gives null.
 */
public final class CardStyleFactory {

    private CardStyleFactory() {
    }

    public static CardStyle create(int levelIndex, Resources resources) {
        switch (levelIndex) {
            case 1:
                return new AltLightThemeRes(resources);
            case 2:
                return new DarkThemeRes(resources);
            case 3:
                return new DefaultThemeRes(resources);
            case 4:
                return new LightThemeRes(resources);
            default:
                return null;
        }
    }
}
