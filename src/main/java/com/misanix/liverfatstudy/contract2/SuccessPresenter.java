/*
 * Abstract presenter typed to SuccessView; subclasses refresh data on request.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

public abstract class SuccessPresenter  extends BasePresenter<SuccessView> {

    public abstract void refreshData();

}
