/*
 * Builds a fresh ConsentState from the fixed mask on every read of value.
 */
package app.consent

import app.billing.ConsentState

/** Gives the ad-consent snapshot; every ConsentState holds consent for GDPR and CCPA. */
class ConsentProvider(private val mask: Int) {
    val value: Any
        get() = ConsentState(mask)
}
