/*
 * Sends named Firebase events tagged with the offer's design variant and source.
 */
package app.billing

import android.os.Bundle
import analytics.AnalyticsHolder

class OfferLogger(
    private val designVariantConstant: String,
    private val offerCreationSource: String?
) {


    fun logEvent(name: String, productId: String?, period: String?) {
        val bundle = Bundle().apply {
            putString("design_variant", designVariantConstant)
            putString("source", offerCreationSource)
            // Product and period are added only when given, so the screen-show event carries
            // neither key.
            productId?.let { putString("product_id", it) }
            period?.let { putString("billing_period", it) }
        }
        AnalyticsHolder.firebase.logEvent(name, bundle)
    }

}
