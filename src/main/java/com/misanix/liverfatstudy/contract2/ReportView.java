/*
 * Report callbacks: a ready signal without payload, or an error message.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface ReportView extends ViewContextProvider {
    void onReportReady();

    void showReportError(String message);
}
