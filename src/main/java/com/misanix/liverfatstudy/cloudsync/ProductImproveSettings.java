/*
 * Lazily created singleton that caches the product-improvement opt-in flag, read from
 * StringBoolPrefs on first use with a default of true. setProductImprove writes the preference
 * before it updates the cached field, so the stored value and the cache stay in step.
 */
package com.misanix.liverfatstudy.cloudsync;

import com.misanix.liverfatstudy.util.StringBoolPrefs;

public class ProductImproveSettings {

    private boolean productImprove;

    private ProductImproveSettings() {
        this.productImprove = StringBoolPrefs.getBoolean("key_join_product_improve",
                true);
        StringBoolPrefs.getBoolean("key_agree_privacy", false);
    }

    /**
     * The holder class defers construction until the first call, and JVM class initialisation
     * makes that construction happen only once.
     */
    public static synchronized ProductImproveSettings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isProductImprove() {
        return this.productImprove;
    }

    public void setProductImprove(boolean productImprove) {
        StringBoolPrefs.putBoolean("key_join_product_improve", productImprove);
        this.productImprove = productImprove;
    }

    private static class InstanceHolder {
        private static final ProductImproveSettings INSTANCE = new ProductImproveSettings();
    }
}
