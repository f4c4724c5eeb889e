/*
 * Stand-in for Play Billing (com.android.billingclient), which cannot be had here: only the members
 * that the app calls. It reaches no store and answers as for a user who has paid nothing; see
 * BillingClient.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;

    /**
     * Sets the fields directly; the library's SkuDetails parses a JSON string.
     */
    SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
