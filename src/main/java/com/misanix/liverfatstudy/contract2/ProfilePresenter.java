/*
 * Abstract presenter typed to DataView from the contract package; declares no operations.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.contract.DataView;

public abstract class ProfilePresenter extends BasePresenter<DataView> {
}
