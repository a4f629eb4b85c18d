package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface SettingsView extends ViewContextProvider {
    /**
     * Loaded and empty are separate callbacks, and neither carries a payload.
     */
    void onDataLoaded();

    void onDataEmpty();
}
