/*
 * Waits for the pricing repository and fetches the "special" and "default" offerings. It then
 * either queues the special offer on the dialog's root view or schedules a fallback action there.
 */
package app.billing

import analytics.AnalyticsHolder
import app.callbacks.ActionRunnable
import app.paywall.DialogViews
import app.pricing.PricingProvider
import androidx.appcompat.app.AppCompatActivity
import com.revenuecat.purchases.Offering

internal class LoadPricesCoroutine(
    private val pricingProvider: PricingProvider,
    private val activity: AppCompatActivity,
    private val dialogViews: DialogViews
) {

    suspend fun run() {
        val repository = pricingProvider.repository.value.await()

        // Without Firebase consent, neither offering is fetched, so both stay null and the
        // fallback below is taken.
        val firebaseOfferConstant: Offering? =
            if (AnalyticsHolder.hasFirebaseConsent(activity)) repository.loadOffering("special") else null
        val defaultConstant: Offering? =
            if (AnalyticsHolder.hasFirebaseConsent(activity)) repository.loadOffering("default") else null

        // Both offerings need an annual package. For example, with consent granted but no annual
        // package in the special offering, the fallback still runs.
        if (firebaseOfferConstant?.annual == null || defaultConstant?.annual == null) {
            // The ActionRunnable with code 6 runs 2000 ms later on the root view's queue.
            dialogViews.root.postDelayed(ActionRunnable(dialogViews, 6), 2000)
        } else {
            dialogViews.root.post(
                Runnable {
                    dialogViews.showSpecOffer(
                        firebaseOfferConstant,
                        defaultConstant,
                        activity
                    )
                }
            )
        }
    }
}
