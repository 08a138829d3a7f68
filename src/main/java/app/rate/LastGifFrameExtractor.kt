/*
 * Loads a GIF resource through Glide, reaches the decoder inside the resulting GifDrawable by
 * reflection, and decodes its frames in order to return the final one as a Bitmap. loadGifDrawable
 * turns Glide's request future into a suspend result, the two reflection helpers turn any failure
 * into null, and extractLastFrame chains all three, returning null as soon as any step yields
 * null.
 */
package app.rate

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.suspendCancellableCoroutine
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LastGifFrameExtractor(
    private val context: Context, private val gifResId: Int
) {

    /**
     * Also returns null when a frame fails to decode before the last index is reached, because the
     * loop then breaks with nothing kept.
     */
    suspend fun extractLastFrame(): Bitmap? {
        val drawable = loadGifDrawable() ?: return null
        val frameLoader = getFrameLoaderSilently(drawable) ?: return null
        val decoder = getGifDecoderSilently(frameLoader) ?: return null

        var lastFrame: Bitmap? = null
        val frameCount = decoder.frameCount

        // Resetting moves the decoder's index back before the first frame, so each advance
        // followed by nextFrame yields frames 0, 1, 2 in order; with frameCount 3 only the frame
        // read at i == 2 is kept.
        decoder.resetFrameIndex()
        for (i in 0 until frameCount) {
            decoder.advance()
            val frame = decoder.nextFrame
            if (frame != null) {
                if (i == (decoder.frameCount - 1)) {
                    lastFrame = frame
                }
            } else break
        }

        return lastFrame
    }

    private fun getGifDecoderSilently(frameLoader: Any): StandardGifDecoder? {
        return try {
            val gifDecoderField = frameLoader::class.java.getDeclaredField("gifDecoder")
            gifDecoderField.isAccessible = true
            // The safe cast gives null when the field holds a decoder of another class.
            gifDecoderField.get(frameLoader) as? StandardGifDecoder
        } catch (_: Throwable) {
            null
        }
    }

    private fun getFrameLoaderSilently(drawable: GifDrawable): Any? {
        return try {
            // A drawable without a constant state has no frame loader to read.
            val state = drawable.constantState ?: return null
            val frameLoaderField = state::class.java.getDeclaredField("frameLoader")
            frameLoaderField.isAccessible = true
            frameLoaderField.get(state)
        } catch (_: Throwable) {
            null
        }
    }

    private suspend fun loadGifDrawable(): GifDrawable? {
        return suspendCancellableCoroutine { cont ->
            try {
                val glide = Glide.with(context)
                // Skipping the memory cache means the drawable is not taken from Glide's in-memory
                // cache.
                val requestBuilder = glide.asGif().load(gifResId).apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                val requestFuture = requestBuilder.submit()

                val resource = try {
                    requestFuture.get()
                } catch (_: Exception) {
                    null
                }

                // A failed request or a non-GIF resource resumes with null, never with an
                // exception.
                cont.resumeWith(Result.success(resource as? GifDrawable))
            } catch (_: Exception) {
                cont.resumeWith(Result.success(null))
            }
        }
    }
}
