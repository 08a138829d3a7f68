/*
 * A billing callback registered by MainActivity. onPurchased first switches the shared ProState to
 * ADFREE, then refreshes the start-screen ad and hides the promo container.
 */
package app.ads;

import android.view.View;

import com.alreno.lanberix.MainActivity;

import app.billing.BillingManager;
import pro.ProState;

/**
 * MainActivity's answer to its billing check: once a subscription is found the app is ad-free, so
 * the banner goes away and the promo line is hidden.
 */
public final class MainAdListener implements BillingManager.PurchaseCallback {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchased() {
        // Set first, so everything the refresh below runs already reads the ADFREE status.
        ProState.status = ProState.Status.ADFREE;
        MainActivity.updateStartScreenAd(activity);
        activity.promoContainer.setVisibility(View.GONE);
    }
}
