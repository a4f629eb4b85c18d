/*
 * Upload callbacks: progress as an int, then a completion signal.
 */
package com.misanix.liverfatstudy.contract2;

import com.misanix.liverfatstudy.base.ViewContextProvider;

public interface MedicalUploadView extends ViewContextProvider {

    void onUploadComplete();

    void showUploadProgress(int progress);
}
