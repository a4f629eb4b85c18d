package com.misanix.liverfatstudy.itemres;

/**
 * Pairs a title string resource with an icon drawable resource.
 */
public interface ItemRes {
    int getTitleRes();

    int getIconRes();
}
