/*
 * Adapts a Play Billing purchases query reply to the app's PurchaseCallback.
 */
package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.results.PurchaseCallback;

/** Passes the answer of a subscription query to the offer dialog's callback (none on an error). */
public final class PurchaseHistoryListener implements PurchasesResponseListener {
    public final PurchaseCallback callback;

    public PurchaseHistoryListener(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // On an OK code the list is passed as given, possibly empty. Any other code passes null,
        // so the callback must accept null.
        callback.onPurchases(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ? purchases : null);
    }
}
