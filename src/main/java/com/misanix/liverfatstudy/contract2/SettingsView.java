package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface SettingsView extends ViewContextProvider {
    /**
     * Invalid and valid are separate callbacks, and neither carries a payload.
     */
    void onSessionInvalid();

    void onSessionValid();
}
