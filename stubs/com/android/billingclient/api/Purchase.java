/*
 * Stand-in for Play Billing (com.android.billingclient), which cannot be had here: only the members
 * that the app calls. It reaches no store and answers as for a user who has paid nothing; see
 * BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String packageName;
    private final String purchaseToken;

    /**
     * Takes the fields directly; the library's Purchase parses them from purchase JSON with a
     * signature.
     */
    public Purchase(String packageName, String purchaseToken) {
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
