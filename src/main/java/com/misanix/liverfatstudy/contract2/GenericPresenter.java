package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;

/**
 * The view type is Object, so any object can be attached as the view.
 */
public abstract class GenericPresenter extends BasePresenter<Object> {
}
