/*
 * Builds and drives a subscription paywall dialog that keeps its state in a singleton. show
 * inflates the views, wires the click listeners and starts loadPrices. loadPrices hides the
 * content, awaits the offerings repository in the activity's lifecycle scope, stores the result in
 * the shared offering field and then posts either a binding runnable or a delayed fallback on the
 * root view. bindPackage records the chosen package in selectedPackage, which
 * SubscribeClickListener later reads, and updates the selection, trial and billing texts.
 * buildPriceLabel builds a styled label whose savings figure is measured against the first
 * available package. logger is lateinit, so show must run before anything logs.
 */
package app.billing

import android.app.Activity
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import android.view.LayoutInflater
import analytics.AnalyticsHolder
import app.callbacks.ForwardingListener
import app.paywall.BindOfferingRunnable
import app.paywall.PaywallViews
import app.paywall.PaywallViewsRunnable
import app.paywall.ViewAnimatorListener
import app.pricing.PackageFormatter
import app.pricing.PricingProvider
import app.ui.dialog.ImmersiveDialog
import com.alreno.lanberix.R
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import kotlinx.coroutines.launch
import java.text.DecimalFormat

object MultipleSubscriptionDialog {
    /**
     * Replaced on every show call, so events from a later dialog carry that dialog's source.
     * Reading it before the first show throws UninitializedPropertyAccessException.
     */
    lateinit var logger: OfferLogger
    /**
     * Set by loadPrices. It stays null until the load finishes, and it is also set to null when
     * privacy has not been accepted. bindPackage, buildPriceLabel and hasFreeTrial all read it.
     */
    var offering: Offering? = null
    /**
     * Written by bindPackage, even when the new value is null. SubscribeClickListener does nothing
     * while it is null.
     */
    var selectedPackage: Package? = null

    /**
     * Formats with no fraction digits, so a savings value of 44.6 becomes "45" under
     * DecimalFormat's default half-even rounding.
     */
    val priceFormat = DecimalFormat("0")

    /**
     * Shows the paywall for [source]: its views start in the loading state and the prices load
     * in the activity's scope; [listener] is told when the paywall is dismissed.
     */
    @JvmStatic
    fun show(
        activity: AppCompatActivity,
        source: String?,
        listener: ForwardingListener?,
    ): ImmersiveDialog {
        val pricingProvider = PricingProvider()
        logger = OfferLogger("multiple_subscription", source)
        val b = PaywallViews.inflate(LayoutInflater.from(activity))
        val dialog = ImmersiveDialog(activity, false)
        dialog.setContentView(b.root)
        dialog.setOnDismissListener(DismissCallbackListener(listener))

        // Shared with the close handler. Its timestamp is filled in only after dialog.show()
        // returns.
        val shownAt = LastShownHolder()
        val closeClick = CloseClickHandler(shownAt, dialog)
        b.closeButton.setOnClickListener { closeClick(it) }
        b.firstPackageOption.setOnClickListener(ClickHandler(activity, b, 0))
        b.secondPackageOption.setOnClickListener(ClickAction(activity, b, 0))
        b.trialToggle.setOnClickListener(PurchaseClickListener(b, activity))
        b.footerView.setOnClickListener(SubscribeClickListener(activity, pricingProvider))

        // Passing true makes loadPrices also fade in or enable the close button once the offering
        // arrives.
        loadPrices(activity, b, pricingProvider, true)
        logger.logEvent("subs_screen_show", null, null)
        dialog.show()
        shownAt.timestampMillis = System.currentTimeMillis()
        return dialog
    }

    /**
     * Spans are anchored at the first occurrence of text anywhere in the builder, found by indexOf
     * after appending, rather than at the previous end offset. Because the spans are
     * SPAN_EXCLUSIVE_EXCLUSIVE, later appends do not extend them.
     */
    fun appendWithSpans(
        builder: SpannableStringBuilder,
        text: String,
        spans: List<Any>,
    ) {
        builder.append(text)
        val start = builder.indexOf(text)
        val end = start + text.length

        spans.forEach { builder.setSpan(it, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * Shows the loading state and disables the package options, then loads the default offering
     * asynchronously. Privacy consent from AnalyticsHolder gates the request, and without consent
     * the offering is treated as missing. loadWaits decides whether the close button is revealed
     * here.
     */
    fun loadPrices(
        activity: AppCompatActivity,
        b: PaywallViews,
        viewModel: PricingProvider,
        loadWaits: Boolean,
    ) {
        // Show loading state while the offering loads
        b.contentView.isGone = true
        b.billingInfoText.isGone = true
        b.footerView.isGone = true
        b.loadingView.isVisible = true
        b.packagesGroup
            .run {
                isGone = true
                // Hiding the group alone leaves its views enabled, so each referenced view is also
                // disabled one by one.
                setGroupEnabled(this, false)
            }

        // Runs in the activity's lifecycle scope, so the work is cancelled if the activity is
        // destroyed before the repository resolves.
        activity.lifecycleScope.launch {
            val offeringsRepository =
                viewModel.repository.value.await()
            val loadedOffering =
                if (AnalyticsHolder.isPrivacyAccepted(activity))
                    offeringsRepository.loadOffering("default")
                else
                    null
            // Stored before any binding is scheduled, so later reads in bindPackage,
            // buildPriceLabel and hasFreeTrial see the new offering, or null.
            offering = loadedOffering

            if (loadWaits) {
                b.closeButton.let { closeAction ->
                    if (loadedOffering != null) {
                        // Only an Int metadata value is used, and any other type or a missing key
                        // falls back to 3000 ms. For example, a value of 1500 starts the fade at
                        // 1.5 s and finishes it at 2 s.
                        val closeButtonDelay =
                            (loadedOffering.metadata["closeButtonDelay"] as? Int)?.toLong()
                                ?: 3000L // Default to 3 seconds
                        closeAction.animate()
                            .alpha(1f)
                            .setStartDelay(closeButtonDelay)
                            .setDuration(500)
                            .setListener(ViewAnimatorListener(closeAction, 1))
                            .start()
                    } else {
                        // Without an offering there is nothing to delay for, so the button becomes
                        // usable at once.
                        closeAction.isEnabled = true
                        closeAction.alpha = 1f
                    }
                }
            }

            // Binding needs at least two packages. Their roles are decided only by position: the
            // first is the shorter plan and the second the yearly one.
            val monthlyOrWeekly = loadedOffering?.availablePackages?.getOrNull(0)
            val yearly = loadedOffering?.availablePackages?.getOrNull(1)

            if (loadedOffering != null && monthlyOrWeekly != null && yearly != null) {
                b.root.post(BindOfferingRunnable(b, loadedOffering, activity, 1))
            } else {
                // A missing offering, or one with fewer than two packages, leads to a runnable
                // posted after two seconds instead.
                b.root.postDelayed(PaywallViewsRunnable(b, 5), 2000)
            }
        }
    }

    /**
     * selectedPackage is overwritten first, even when the package is null. Nothing below that runs
     * when the package is null or its product has no default offer.
     */
    fun bindPackage(
        activity: Activity,
        b: PaywallViews,
        packageToBind: Package?,
    ) {
        selectedPackage = packageToBind
        packageToBind
            ?.let { selectedPackage ->
                // Update UI to reflect the selected package
                val pricePeriod = PackageFormatter.billingPeriod(selectedPackage)
                val subscriptionOptions = selectedPackage.product.subscriptionOptions
                val defaultInterval = subscriptionOptions?.defaultOffer

                val freeTrialPeriod = subscriptionOptions?.freeTrial
                defaultInterval?.let {
                    val productId = selectedPackage.product.id

                    logger.logEvent("subs_click", productId, pricePeriod)

                    // Each option is marked selected by comparing billing periods, so two packages
                    // with the same period would both appear selected.
                    b.firstPackageOption.isSelected = pricePeriod == offering
                        ?.availablePackages
                        ?.getOrNull(0)
                        ?.let {
                            PackageFormatter.billingPeriod(it)
                        }

                    b.secondPackageOption.isSelected = pricePeriod == offering
                        ?.availablePackages
                        ?.getOrNull(1)
                        ?.let {
                            PackageFormatter.billingPeriod(it)
                        }

                    // Shown only when hasFreeTrial returns true; a null offering hides it.
                    b.trialSwitcherContainer.isVisible = offering?.let {
                        hasFreeTrial(it)
                    } == true

                    // An unknown period gives null copy, which also rules out the trial variant
                    // below.
                    val passTimeCopy = when (pricePeriod) {
                        "P1W" -> R.string.sub_time_pass_weekly_copy
                        "P1M" -> R.string.sub_time_pass_monthly_copy
                        "P3M" -> R.string.sub_time_pass_quarterly_copy
                        "P1Y" -> R.string.sub_time_pass_yearly_copy
                        else -> null
                    }?.let {
                        activity.getString(it, PackageFormatter.formattedPrice(selectedPackage, 1))
                    }

                    // The trial texts need both a free-trial option and a known period. For
                    // example, a P1Y package with a trial selects time_pass_trial and
                    // auto_renews_after_trial.
                    val hasTrial = freeTrialPeriod != null && passTimeCopy != null

                    b.timePassText.run {
                        isVisible = true
                        text = activity.getString(
                            if (hasTrial) {
                                R.string.time_pass_trial
                            } else {
                                R.string.time_pass
                            },
                            passTimeCopy,
                        )
                    }

                    b.billingInfoText.run {
                        isVisible = true
                        text = activity.getString(
                            if (hasTrial) {
                                R.string.auto_renews_after_trial
                            } else {
                                R.string.billed_as_recurring
                            },
                        )
                    }

                    b.trialOption.isSelected = hasTrial
                    b.trialSwitch.isChecked = hasTrial
                }
            }
    }

    /**
     * Looks up each referenced id from the group's root view and skips any id that is not found
     * there.
     */
    fun setGroupEnabled(
        group: Group,
        enabled: Boolean,
    ) {
        group.referencedIds
            .forEach {
                group.rootView.findViewById<View>(it)?.isEnabled = enabled
            }
    }

    /**
     * Returns null for a null package. Otherwise the label holds the period title, an optional
     * savings note and, on a new line, the price aligned to the opposite side.
     */
    fun buildPriceLabel(
        context: Activity,
        selectedPackage: Package?,
    ): SpannableStringBuilder? {
        // Build the price label for the selected package
        return selectedPackage
            ?.let {
                val selectedPackagePrice = PackageFormatter.formattedPrice(it, 1)
                SpannableStringBuilder().apply {
                    val pricePeriod = PackageFormatter.billingPeriod(it)
                    val priceTime = when (pricePeriod) {
                        "P1M" -> R.string.time_monthly_copy // Monthly
                        "P1W" -> R.string.time_weekly_copy // Weekly
                        "P3M" -> R.string.time_quarterly_copy // Quarterly
                        "P1Y" -> R.string.time_yearly_copy // Yearly
                        else -> null
                    }?.let {
                        context.getString(it)
                    }
                    priceTime
                        ?.let {
                            appendWithSpans(
                                this,
                                it,
                                listOf(
                                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                                    ForegroundColorSpan(
                                        context.getColor(R.color.color_a)
                                    ),
                                    StyleSpan(Typeface.BOLD)
                                )
                            )
                        }
                    // Calculate savings percentage against the first package of the offering
                    val selectedSavingsPercentage =
                        offering
                            ?.availablePackages
                            ?.getOrNull(0)
                            ?.takeIf { normalSubscriptionOffer -> it != normalSubscriptionOffer }
                            ?.let { normalSubscriptionOffer ->
                                val normalYearlyPrice = normalSubscriptionOffer.product.price.amountMicros
                                // Reached only when the selected package differs from the first
                                // one. The selected price is used as is, without annualizing.
                                val selectedYearlyPrice = it.product.price.amountMicros
                                val normalPackagePeriod = PackageFormatter.billingPeriod(normalSubscriptionOffer)
                                // Annualize the first package's price
                                val yearlyPackageMultiplier = if (normalPackagePeriod == "P1W") 52.18f else {
                                    if (normalPackagePeriod == "P1M") 12f else {
                                        1f
                                    }
                                }
                                // Weekly prices are scaled by 52.18, monthly by 12 and anything
                                // else by 1. For example, a 4.99 monthly first package annualizes
                                // to 59.88, and against a 29.99 selected package that gives (59.88
                                // - 29.99) * 100 / 59.88 ≈ 49.9, shown as "50".
                                val totalNormalPrice = normalYearlyPrice.toFloat() * yearlyPackageMultiplier
                                val totalSelectedPrice = selectedYearlyPrice.toFloat()
                                val savings = totalNormalPrice - totalSelectedPrice

                                val savingsPercentage = savings * 100f / totalNormalPrice

                                priceFormat.format(savingsPercentage)
                            }

                    // Add the savings, if any
                    selectedSavingsPercentage?.let {
                        append("  ") // Add some spaces between the title and the savings
                        val savingsText = context.getString(R.string.sub_up_to_savings, it)
                        appendWithSpans(
                            this,
                            savingsText,
                            listOf(
                                ForegroundColorSpan(
                                    context.getColor(R.color.baja_bg))
                            )
                        )
                    }
                    // Add a newline and the formatted price
                    appendWithSpans(this, "\n", listOf(TrimLineHeightSpan()))
                    // The price uses ALIGN_OPPOSITE while the title uses ALIGN_NORMAL, and
                    // TrimLineHeightSpan covers only the newline between them.
                    appendWithSpans(
                        this,
                        selectedPackagePrice,
                        listOf(
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                            ForegroundColorSpan(context.getColor(R.color.dark_charcoal))
                        )
                    )
                }
            }
    }

    /**
     * Requires the stored offering's showTrialSwitcher metadata to be a Boolean true. It then
     * checks the argument's first two packages for a free-trial option, so the flag comes from the
     * field while the packages come from the parameter.
     */
    fun hasFreeTrial(offering: Offering?): Boolean {
        return this.offering?.metadata?.get("showTrialSwitcher")
            ?.let {
                if (it is Boolean) it else null
            }
            ?: false
                && listOf(
            offering?.availablePackages?.getOrNull(1),
            offering?.availablePackages?.getOrNull(0),
        )
            .any {
                it?.product?.subscriptionOptions?.freeTrial != null
            }
    }
}
