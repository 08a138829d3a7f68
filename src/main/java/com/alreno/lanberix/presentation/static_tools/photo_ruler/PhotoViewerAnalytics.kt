/*
 * Builds a Bundle for each photo ruler event and logs it through the static
 * MainActivity.analytics.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler

import android.os.Bundle
import com.alreno.lanberix.MainActivity

/**
 * The photo ruler's analytics events, sent through MainActivity's FirebaseAnalytics when it is set.
 */
class PhotoViewerAnalytics {

    /** Reports the picked reference object: a known object's key from DatabaseHelper, or CUSTOM. */
    fun referenceObjectSelect(name: String) {
        val params = Bundle()
        params.putString("object", name)
        // The safe call drops the event silently while MainActivity.analytics is null.
        MainActivity.analytics?.logEvent("reference_object_select", params)
    }
}
