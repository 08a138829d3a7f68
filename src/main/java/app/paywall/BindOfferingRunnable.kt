/*
 * Acts only for kind 1. It labels the paywall's two options with the prices of the offering's
 * first two packages, swaps the loading view for the content, footer and packages, enables the
 * package group, and binds the second package.
 */
package app.paywall

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.MultipleSubscriptionDialog
import com.revenuecat.purchases.Offering

/**
 * Kind 1: shows a loaded offering on the paywall: each of the first two packages gets its price
 * label, the packages are shown and enabled, and the second (yearly) package is selected.
 */
class BindOfferingRunnable(
    private val views: PaywallViews,
    private val offering: Offering,
    private val activity: AppCompatActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind != 1) return
        val packages = offering.availablePackages
        // getOrNull keeps a short package list from throwing: with one package, index 1 passes
        // null to buildPriceLabel.
        views.firstPackageOption.text = MultipleSubscriptionDialog.buildPriceLabel(activity, packages.getOrNull(0))
        views.secondPackageOption.text = MultipleSubscriptionDialog.buildPriceLabel(activity, packages.getOrNull(1))
        views.loadingView.visibility = View.GONE
        views.contentView.visibility = View.VISIBLE
        views.footerView.visibility = View.VISIBLE
        views.packagesGroup.visibility = View.VISIBLE
        // The group is enabled only after it is visible and the prices are in place.
        MultipleSubscriptionDialog.setGroupEnabled(views.packagesGroup, true)
        MultipleSubscriptionDialog.bindPackage(activity, views, packages.getOrNull(1))
    }
}
