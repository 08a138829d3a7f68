// STAND-IN for the RevenueCat SDK product models (see Purchases.kt in this stand-in).
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

/** A billing period; [iso8601] is e.g. "P1M". */
class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}

class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(val id: String, val pricingPhases: List<PricingPhase>) {
    val freePhase: PricingPhase? get() = pricingPhases.firstOrNull { it.price.amountMicros == 0L }
}

class SubscriptionOptions(private val options: List<SubscriptionOption>) : List<SubscriptionOption> by options {
    val freeTrial: SubscriptionOption? get() = options.firstOrNull { it.freePhase != null }
    /**
     * Just the first option; the real SDK prefers the longest free trial or cheapest intro offer.
     */
    val defaultOffer: SubscriptionOption? get() = options.firstOrNull()
}

interface StoreProduct {
    val id: String
    val price: Price
    val period: Period?
    val subscriptionOptions: SubscriptionOptions?
}
