/*
 * Formats package prices for the paywalls. It gives either the whole price as the store formats
 * it, or the price split into equal parts in the device locale's currency format.
 */
package app.pricing

import com.revenuecat.purchases.Package
import java.text.NumberFormat
import java.util.Currency

object PackageFormatter {

    /** The package's billing period as ISO 8601 ("P1W", "P1M", "P3M", "P1Y"), or null. */
    @JvmStatic
    fun billingPeriod(pkg: Package): String? = pkg.product.period?.iso8601

    /** The package's price divided over [parts] (1 = the whole price), in its currency. */
    @JvmStatic
    fun formattedPrice(pkg: Package, parts: Int): String {
        val price = pkg.product.price
        if (parts == 1) return price.formatted
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(price.currencyCode)
        // Micros become units before the split: 47 990 000 micros over 12 parts is 3.999..., shown
        // as 4.00 in a two-decimal currency.
        return format.format(price.amountMicros / 1_000_000.0 / parts)
    }
}
