/*
 * Abstract presenter typed to SettingsView; it declares no operations of its own.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class SettingsPresenter extends BasePresenter<SettingsView> {
}
