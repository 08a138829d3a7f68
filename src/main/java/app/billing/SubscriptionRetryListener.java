/*
 * Billing setup callback with two outcomes. On success it queries subscription purchases through
 * an OfferCallback in mode 0; on any other result it schedules one RetryRunnable in mode 1 a
 * second later.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.tasks.RetryRunnable;

public final class SubscriptionRetryListener implements BillingClientStateListener {
    public boolean active;
    public final BillingManager manager;
    public boolean visible;
    public final String productId;

    public SubscriptionRetryListener(BillingManager billingManager, String str) {
        this.manager = billingManager;
        this.productId = str;
        this.active = true;
        this.visible = true;
    }

    @Override
    public final void onBillingServiceDisconnected() {}

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        BillingManager billingManager = this.manager;
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            billingManager.billingClient.queryPurchasesAsync("subs", new OfferCallback(this, 0));
        } else {
            // Posting to the main looper runs the retry on the UI thread whatever thread delivers
            // this callback. The retry reuses the manager's activity and listener with this
            // listener's product id, and each failed setup schedules exactly one retry.
            new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(billingManager, billingManager.activity, this.productId, billingManager.listener, 1), 1000L);
        }
    }
}
