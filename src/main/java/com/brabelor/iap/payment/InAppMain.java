/*
 * Connects to the billing store and answers whether a product was bought.
 */
package com.brabelor.iap.payment;

import android.app.Activity;

import stubs.BillingStore;

public class InAppMain {

    /**
     * Static, so a connection made by one instance serves checkIAPDone on any other; it returns
     * false until then.
     */
    private static BillingStore billingStore;
    private final Activity activity;

    public InAppMain(Activity activity) {
        this.activity = activity;
    }

    public void startConnection() {
        billingStore = BillingStore.connect(activity);
    }

    public boolean checkIAPDone(String productCode) {
        return billingStore != null && billingStore.isPurchased(productCode);
    }
}
