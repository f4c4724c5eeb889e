/*
 * Stand-in for Play Billing (com.android.billingclient), which cannot be had here: only the members
 * that the app calls. It reaches no store and answers as for a user who has paid nothing; see
 * BillingClient.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no store: the purchases it knows are those a test's own call adds ({@link #purchases}, or
 * {@link #purchase}, which also reports the purchase to the listener). Its product list is this
 * app's subscription with a price.
 */
public class BillingClient {
    /** Purchases of this user; empty unless a test adds one. */
    public static final List<Purchase> purchases = new ArrayList<>();

    private static final List<SkuDetails> PRODUCTS = Collections.singletonList(
            new SkuDetails("open_file_accessibility", SkuType.SUBS, "$4.99"));

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the context, which the library's client needs in order to reach the Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK at once on the caller's thread; there is nothing to reach, so
     * onBillingServiceDisconnected never comes.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Ignores the type: every recorded purchase comes back, whatever skuType asks for.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : PRODUCTS) {
            if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** Answers OK; no purchase completes by itself. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                code = BillingResponseCode.OK;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(code));
    }

    /** For a test's own call only: the user buys, and the listener hears of it. */
    public void purchase(Purchase purchase) {
        purchases.add(purchase);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Has no effect here; in the library this turns on pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String SUBS = "subs";
    }
}
