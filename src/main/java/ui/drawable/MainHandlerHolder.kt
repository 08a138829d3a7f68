/*
 * Holds one lazily created Handler on the main looper for drawable scheduling, plus an extension
 * that turns pixel dimensions into a Compose Size.
 */
package ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

object MainHandlerHolder {
    val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
}

// Unspecified when the drawable reports no intrinsic dimensions
val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        // E.g. a 24 x 24 pixel drawable gives Size(24f, 24f).
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
