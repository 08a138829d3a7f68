/*
 * Starts a purchase of the package last chosen in MultipleSubscriptionDialog. On click it logs a
 * billing-launch event, awaits the offerings repository in the activity's lifecycle scope and
 * calls purchase with a result callback that carries the product id and billing period. Clicks do
 * nothing while no package is selected.
 */
package app.billing

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.pricing.PurchaseResultCallback
import app.pricing.PackageFormatter
import app.pricing.PricingProvider

class SubscribeClickListener(
    val activity: AppCompatActivity,
    val viewModel: PricingProvider
) : View.OnClickListener {

    override fun onClick(v: View?) {
        MultipleSubscriptionDialog.selectedPackage
            ?.let { selectedPackage ->
                val productId = selectedPackage.product.id
                val pricePeriod = PackageFormatter.billingPeriod(selectedPackage)

                // Uses the dialog's lateinit logger, so show must have run first.
                MultipleSubscriptionDialog.logger.logEvent("subs_billing_launch", productId, pricePeriod)

                // Perform the purchase with the selected package
                activity.lifecycleScope.launch {
                    val offeringsRepository =
                        viewModel.repository.value.await()

                    offeringsRepository.purchase(
                        activity, selectedPackage, PurchaseResultCallback(1, productId, pricePeriod),
                    )
                }
            }
    }
}
