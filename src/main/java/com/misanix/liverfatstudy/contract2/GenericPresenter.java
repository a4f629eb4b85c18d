package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.BasePresenter;
import com.misanix.liverfatstudy.base.ViewContextProvider;

/**
 * The view type is ViewContextProvider, so any view can be attached.
 */
public abstract class GenericPresenter extends BasePresenter<ViewContextProvider> {
}
