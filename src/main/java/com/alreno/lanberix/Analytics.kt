/*
 * Sends nothing while MainActivity.analytics is null; logEventParam behaves exactly as logEvent.
 */
package com.alreno.lanberix

import android.os.Bundle

/**
 * Logs one Firebase event with a single string parameter under the key "value", through the
 * FirebaseAnalytics instance that MainActivity holds.
 */
object Analytics {

    @JvmStatic
    fun logEvent(event: String, value: String) {
        // Each call builds a fresh Bundle holding only the "value" string.
        MainActivity.analytics?.logEvent(event, Bundle().apply { putString("value", value) })
    }

    @JvmStatic
    fun logEventParam(event: String, value: String) {
        logEvent(event, value)
    }
}
