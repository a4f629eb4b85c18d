/*
 * Single-method callback that delivers one selected integer value to a listener.
 */
package com.misanix.liverfatstudy.contract;

public interface IntCallback {
    void onValueSelected(int value);
}
