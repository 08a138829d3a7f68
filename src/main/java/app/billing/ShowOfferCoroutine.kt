/*
 * Waits for the pricing repository and starts buying the chosen package. The result goes to a
 * PurchaseResultCallback tagged with the product and billing period.
 */
package app.billing

import app.pricing.PricingProvider
import app.pricing.PurchaseResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.revenuecat.purchases.Package

internal class ShowOfferCoroutine(
    private val viewModel: PricingProvider,
    private val activity: AppCompatActivity,
    private val packageToBuy: Package,
    private val productId: String,
    private val billingPeriod: String?
) {

    suspend fun run() {
        viewModel.repository.value.await().purchase(
            activity,
            packageToBuy,
            PurchaseResultCallback(2, productId, billingPeriod)
        )

    }
}
