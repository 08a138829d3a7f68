/*
 * Builds an analytics Bundle from an event name, a value and the stored source, and sends it
 * through the shared Firebase analytics instance.
 */
package com.google.android.gms.internal.ads

import analytics.AnalyticsHolder
import android.os.Bundle

/**
 * The app's own rate-dialog event holder (not a Google class: the minified build placed it under
 * this package name). It keeps where the dialog was opened from and logs the dialog's events with
 * that source.
 */
class R5_2(val source: String?, val flag: Boolean) {

    /** Logs [eventName] with the given value and the dialog's source, e.g. "internal_rate_dialog", "rate_4". */
    fun b(eventName: String, value: String) {
        val params = Bundle()
        // The source may be null; it is still put into the Bundle under "source".
        params.putString("source", source)
        params.putString("value", value)
        AnalyticsHolder.firebase.logEvent(eventName, params)
    }
}
