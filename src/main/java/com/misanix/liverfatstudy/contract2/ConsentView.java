/*
 * Consent screen callbacks: one shows the informed consent documents, the other reports a signed
 * consent with its image URI.
 */
package com.misanix.liverfatstudy.contract2;

import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.misanix.liverfatstudy.base.ViewContextProvider;

import java.util.List;

public interface ConsentView extends ViewContextProvider {
    void showConsents(List<InformedConsent> consents);

    void onConsentSigned(String consentUri, String signedImageUri);
}
