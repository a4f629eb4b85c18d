/*
 * Abstract presenter typed to DeviceView; it declares no operations of its own.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class DevicePresenter extends BasePresenter<DeviceView> {
}
