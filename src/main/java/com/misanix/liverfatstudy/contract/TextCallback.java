/*
 * Single-method callback that delivers one submitted text string to a listener.
 */
package com.misanix.liverfatstudy.contract;

public interface TextCallback {
    void onTextSubmitted(String content);
}
