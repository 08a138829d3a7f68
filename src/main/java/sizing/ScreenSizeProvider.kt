/*
 * Returns a square Size whose sides are the larger display dimension in pixels, read at each call.
 * Equality and hashing follow the context.
 */
package sizing

import android.content.Context
import kotlin.math.max

internal class ScreenSizeProvider(
    private val context: Context,
) : SizeProvider {

    override suspend fun provideSize(): Size {

        val screenMax = context.resources.displayMetrics.let {

            // Taking the maximum makes the result the same in either orientation: 1080 by 2400
            // gives 2400 by 2400.
            max(it.widthPixels, it.heightPixels)
        }

        val dimension = Precision.Pixels(screenMax)

        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ScreenSizeProvider) return false

        return context == other.context
    }

    override fun hashCode(): Int {

        return context.hashCode()
    }
}
