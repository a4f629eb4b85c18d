/*
 * Main screen callbacks for showing settings, clearing cache and logging out.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface MainView extends ViewContextProvider {
    void showSettings();

    void onClearCache();

    void onLogout();
}
