/*
 * Single message callback; unlike the others here it does not extend ViewContextProvider.
 */
package com.misanix.liverfatstudy.contract2;

public interface MessageView {

    void showMessage(String msg);
}
