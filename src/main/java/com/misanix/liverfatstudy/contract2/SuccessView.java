/*
 * Success screen callbacks: a step as an int, and completion.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface SuccessView extends ViewContextProvider {

    void showStep(int result);

    void onSuccess();

}
