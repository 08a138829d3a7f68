/*
 * Extracts the last frame of a GIF resource on the IO dispatcher, then passes the resulting bitmap
 * to the callback back on the calling coroutine's context.
 */
package app.rate

import android.app.Activity
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastGifFrameSetter(
    private val frameCallback: (Bitmap?) -> Unit,
    private val activity: Activity,
    private val gifResId: Int,
) {
    suspend fun run() {
        val bitmap = withContext(Dispatchers.IO) {
            LastGifFrameExtractor(activity, gifResId).extractLastFrame()
        }
        frameCallback(bitmap)
    }
}
