/*
 * Process-wide slot for the latest consent JSON; null until something stores it.
 */
package app.mediation

import org.json.JSONObject

/** Holds the last consent JSON given to InMobi, for when its SDK initialises later. */
object InMobiJsonStore {
    @JvmField
    var lastConsent: JSONObject? = null
}
