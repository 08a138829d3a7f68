/*
 * Billing connection callback that, after a successful setup, notifies its own
 * PurchaseQueryListener first and then every listener queued on the BillingManager.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public final class ConnectionReadyListener implements BillingClientStateListener {
    public final BillingManager manager;
    public final PurchaseQueryListener listener;

    public ConnectionReadyListener(BillingManager billingManager, PurchaseQueryListener purchaseQueryListener) {
        this.manager = billingManager;
        this.listener = purchaseQueryListener;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK. On any other code, and on disconnect, nothing
        // is notified and queued listeners stay queued.
        if (billingResult.getResponseCode() == 0) {
            this.listener.onConnected();
            BillingManager billingManager = this.manager;
            // The queue is drained and then cleared under the manager's monitor, so each listener
            // queued before this point runs once. The direct listener above is called outside the
            // lock.
            synchronized (billingManager) {
                for (BillingManager.BillingConnectionListener pending : (ArrayList<BillingManager.BillingConnectionListener>) billingManager.pendingListeners) {
                    pending.onConnected();
                }
                billingManager.pendingListeners.clear();
            }
        }
    }
}
