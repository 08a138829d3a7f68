/*
 * Hilt entry point on the singleton component, letting code that is not itself injected fetch the
 * shared PricingProvider.
 */
package app.billing

import app.pricing.PricingProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Gives the paywalls the app's [PricingProvider]. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PricingEntryPoint {
    fun pricingProvider(): PricingProvider
}
