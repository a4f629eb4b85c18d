/*
 * Lets presenters obtain a Context from whatever view they are attached to.
 */
package com.misanix.liverfatstudy.base;

import android.content.Context;

/**
 * 为View层提供上下文的基础接口
 *
 */
public interface ViewContextProvider {
    Context getViewContext();
}
