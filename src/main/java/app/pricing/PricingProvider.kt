/*
 * Supplies one offerings repository for the whole app. The repository is built on first access
 * from the shared Purchases instance and wrapped in a Deferred that is already complete.
 * OfferingsRepository turns the callback-based offerings fetch into a suspend call and passes
 * purchases straight through.
 */
package app.pricing

import android.app.Activity
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import javax.inject.Singleton

/** Gives the paywalls their offerings repository once it is ready. */
@Singleton
class PricingProvider @Inject constructor() {
    /**
     * The first read of value calls Purchases.sharedInstance; every later read returns the same
     * completed Deferred.
     */
    val repository: Lazy<Deferred<OfferingsRepository>> =
        lazy { CompletableDeferred(OfferingsRepository(Purchases.sharedInstance)) }
}

/** RevenueCat offerings and purchases. */
class OfferingsRepository(private val purchases: Purchases) {

    /** The offering with this identifier, or null when offerings can't be had. */
    suspend fun loadOffering(id: String): Offering? = suspendCoroutine { continuation ->
        purchases.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                continuation.resume(offerings.getOffering(id))
            }

            override fun onError(error: PurchasesError) {
                continuation.resume(null)
            }
        })
    }

    fun purchase(activity: Activity, packageToBuy: Package, callback: PurchaseCallback) {
        // The result reaches only the callback; this method returns before the purchase ends.
        purchases.purchase(PurchaseParams.Builder(activity, packageToBuy).build(), callback)
    }
}
