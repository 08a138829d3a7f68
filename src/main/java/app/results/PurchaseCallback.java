/*
 * Scans a list of Play Billing purchases and sets the global ProState status to ADFREE at the
 * first one in the PURCHASED state. A null list, an empty list or a list of only pending purchases
 * leaves the status unchanged.
 */
package app.results;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.databinding.OfferDialogBinding;
import pro.ProState;

/**
 * Receives the subscriptions found for the offer dialog: an active (purchased) one makes the app
 * ad-free, the same rule as BillingManager's start check; otherwise the dialog stays as shown.
 */
public final class PurchaseCallback {
    public final Activity activity;
    public final OfferDialogBinding binding;

    public PurchaseCallback(Activity activity, OfferDialogBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public void onPurchases(List<Purchase> purchases) {
        if (purchases == null) return;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Returns at the first match, so later purchases are not looked at.
                ProState.status = ProState.Status.ADFREE;
                return;
            }
        }
    }
}
