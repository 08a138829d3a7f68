/*
 * Handles a tap in one of two modes picked by t. Mode 0 fills the multi-subscription paywall with
 * the offering's first package. Any other mode logs a billing launch and buys SpecialOfferDialog's
 * current package on the activity's lifecycle scope. viewModel must be a PaywallViews for mode 0
 * and a PricingProvider otherwise, or the cast throws.
 */
package app.billing

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.paywall.PaywallViews
import app.pricing.PackageFormatter
import app.pricing.PricingProvider

class ClickHandler(private val activity: AppCompatActivity, private val viewModel: Any?, private val t: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (t) {
            0 -> {
                val offering = MultipleSubscriptionDialog.offering

                // p is null both when no offering is loaded and when the offering has no packages.
                val p = if (offering != null) offering.availablePackages.getOrNull(0) else null
                MultipleSubscriptionDialog.bindPackage(activity, viewModel as PaywallViews, p)

            }
            else -> {
                // With no package chosen, the tap is ignored and nothing is logged.
                val packageToBuy = SpecialOfferDialog.currentPackage ?: return
                val productId = packageToBuy.product.id
                val billingPeriod = PackageFormatter.billingPeriod(packageToBuy)
                // logger is lateinit, so SpecialOfferDialog.show must have run before this branch.
                SpecialOfferDialog.logger.logEvent(
                    "subs_billing_launch",
                    productId,
                    billingPeriod
                )
                val pricingProvider = viewModel as PricingProvider
                activity.lifecycleScope.launch {
                    ShowOfferCoroutine(
                        pricingProvider,
                        activity,
                        packageToBuy,
                        productId,
                        billingPeriod
                    ).run()
                }
            }
        }
    }
}
