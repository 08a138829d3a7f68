/*
 * Connects a BillingClient, queries the user's subscriptions and reduces the reply to one
 * yes-or-no answer delivered on the UI thread. initialize stores the activity and listener, which
 * answer later reads, then starts the connection; both setup and the query end in one call to
 * answer. loadBanner is a separate static route to the subscription dialog.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ForwardingListener;

/**
 * The app's Play Billing check: connects, asks for the user's subscriptions, and answers either
 * "purchased" to the {@link PurchaseCallback} or "not purchased" to the screen's
 * {@link ForwardingListener}.
 */
public final class BillingManager {

    /** Told when an active subscription is found. */
    public interface PurchaseCallback {
        void onPurchased();
    }

    /** Waits for the billing connection. */
    public interface BillingConnectionListener {
        void onConnected();
    }

    /**
     * Set by initialize and read by answer; answer is reached only from callbacks that initialize
     * registers, so the field is set by then.
     */
    public Activity activity;
    public ForwardingListener listener;
    public BillingClient billingClient;
    /** Listeners queued while a connection is being set up. */
    public final ArrayList<BillingConnectionListener> pendingListeners = new ArrayList<>();
    /** The offer dialog this manager shows, if any. */
    public Dialog dialog;

    public void initialize(final Activity activity, String placement, boolean showOffer, Object key,
                           final PurchaseCallback callback, final ForwardingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The Billing Library needs pending purchases enabled on the builder before build(); here
        // they are enabled for one-time products.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                    }
                })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A setup failure passes a null list, which answer treats as not purchased, so the
                // listener still gets initializeScreen.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    answer(null, callback);
                    return;
                }
                // Only SUBS is queried, so one-time purchases never count as purchased here.
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                                // A non-OK response becomes null; an OK one passes the list
                                // through, possibly empty.
                                answer(result.getResponseCode() == BillingClient.BillingResponseCode.OK ? purchases : null, callback);
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** On the main thread: purchased if any purchase is in the PURCHASED state, else unpaid. */
    private void answer(List<Purchase> purchases, final PurchaseCallback callback) {
        // One PURCHASED entry is enough and PENDING entries do not count. For example, [PENDING,
        // PURCHASED] gives true, while [PENDING] or an empty list gives false.
        boolean purchased = false;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) purchased = true;
            }
        }
        final boolean isPurchased = purchased;
        // Posting to the UI thread makes the callback and initializeScreen run there, whichever
        // thread delivered the billing reply.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Exactly one side is told: purchased goes only to the callback, unpaid only to
                // the listener. A purchased result with a null callback tells no one.
                if (isPurchased) {
                    if (callback != null) callback.onPurchased();
                } else if (listener != null) {
                    listener.initializeScreen();
                }
            }
        });
    }

    /** Shows the paywall for {@code placement}; {@code listener} is told when it is dismissed. */
    public static app.ui.dialog.ImmersiveDialog loadBanner(Activity activity, String placement, ForwardingListener listener) {
        // The activity must be an AppCompatActivity, otherwise the cast throws ClassCastException.
        return MultipleSubscriptionDialog.show((androidx.appcompat.app.AppCompatActivity) activity, placement, listener);
    }
}
