/*
 * Connection callback that, once billing is connected, asks the manager's BillingClient for
 * purchases of product type "subs" and routes the result to the stored PurchaseCallback through a
 * PurchaseHistoryListener. ConnectionReadyListener calls it only after a setup that reports OK.
 */
package app.billing;

import app.listeners.PurchaseHistoryListener;
import app.results.PurchaseCallback;

import com.android.billingclient.api.QueryPurchasesParams;

public final class PurchaseQueryListener implements BillingManager.BillingConnectionListener {
    public final BillingManager manager;
    public final PurchaseCallback callback;

    public PurchaseQueryListener(BillingManager billingManager, PurchaseCallback purchaseCallback) {
        this.manager = billingManager;
        this.callback = purchaseCallback;
    }

    @Override
    public final void onConnected() {
        this.manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchaseHistoryListener(this.callback));
    }
}
