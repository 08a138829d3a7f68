package app.analytics

import analytics.Analytics
import android.os.Bundle

/** The parameters of an event that reports which page or item it happened on. */
fun eventParams(params: Bundle?, value: String): Bundle =
    (params ?: Bundle()).apply { putAll(Analytics.paramsOf("click", value)) }
