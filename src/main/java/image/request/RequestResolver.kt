/*
 * Builds decoding Options for an ImageRequest at a resolved size, and can later downgrade those
 * options before use. Whether hardware bitmaps are allowed is fixed once per instance from a
 * feature flag and the SDK level. createOptions combines this with per-request checks, and
 * downgradeConfig rechecks the hardware policy and asks DeviceState whether memory-cache reads are
 * still allowed.
 */
package image.request

import android.graphics.Bitmap
import android.os.Build
import coil.ImageLoader
import image.compat.Api26HardwarePolicy
import image.util.DeviceState
import image.util.FeatureFlags
import image.util.HardwarePolicy
import image.util.RequestUtils
import image.util.StaticHardwarePolicy
import sizing.Dimension
import sizing.Scale
import sizing.Size
import app.view.provider.ViewProvider

internal class RequestResolver(
    private val loader: ImageLoader,
    private val stateHolder: DeviceState,
) {
    /**
     * Debug mode disables hardware bitmaps entirely. API 26 and 27 defer to Api26HardwarePolicy,
     * and every other level allows them.
     */
    private val hardwarePolicy: HardwarePolicy = when {
        FeatureFlags.debugMode -> StaticHardwarePolicy(allowHardware = false)
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == 27 -> Api26HardwarePolicy()
        else -> StaticHardwarePolicy(allowHardware = true)
    }

    fun createOptions(request: ImageRequest, size: Size): Options {
        // && binds tighter than ||, so any config other than HARDWARE passes unchanged. HARDWARE
        // is kept only when both the request check and the size-based policy agree; otherwise it
        // becomes ARGB_8888.
        val config = if (request.config != Bitmap.Config.HARDWARE || canUseHardware(request, request.config) && hardwarePolicy.allowHardwareFor(size)) {
            request.config
        } else {
            Bitmap.Config.ARGB_8888
        }
        // The request's scale is used only when both dimensions are defined, and FIT is used
        // otherwise. Premultiplied alpha is turned off for ALPHA_8. colorSpace and diskCacheKey
        // start as null.
        return Options(
            context = request.context,
            config = config,
            colorSpace = null,
            size = size,
            scale = if (size.width != Dimension.Undefined && size.height != Dimension.Undefined) request.scale else Scale.FIT,
            isSampled = RequestUtils.allowInexactSize(request),
            premultipliedAlpha = request.premultipliedAlpha && config != Bitmap.Config.ALPHA_8,
            allowRgb565 = request.allowRgb565,
            diskCacheKey = null,
            headers = request.headers,
            tags = request.tags,
            parameters = request.parameters,
            networkCachePolicy = request.networkCachePolicy,
            memoryCachePolicy = request.memoryCachePolicy,
            diskCachePolicy = request.diskCachePolicy
        )
    }

    /**
     * Returns the same instance when neither the config nor the cache policy changes; otherwise it
     * returns a copy with both updated.
     */
    fun downgradeConfig(options: Options): Options {
        var config = options.config
        var memoryCachePolicy = options.memoryCachePolicy

        // reset config
        if (config == Bitmap.Config.HARDWARE && !hardwarePolicy.allowHardware) config = Bitmap.Config.ARGB_8888

        // reset cache policy
        if (options.memoryCachePolicy.readEnabled) {
            // Locking the shared holder keeps the refresh and the following read together when
            // other threads use the same DeviceState.
            val allowMemoryCache = synchronized(stateHolder) {
                stateHolder.refresh()
                stateHolder.isMemoryCacheAllowed
            }
            // The whole memory-cache policy is disabled, not only reads.
            if (!allowMemoryCache) memoryCachePolicy = CachePolicy.DISABLED
        }

        // initial options was the right choice
        return options.takeIf { it.config == config && it.memoryCachePolicy == memoryCachePolicy } ?: options.copy(
            config = config, memoryCachePolicy = memoryCachePolicy, diskCacheKey = options.diskCacheKey
        )
    }

    companion object {
        /**
         * A NullRequestDataException shows the fallback drawable, or the error drawable if there
         * is no fallback. Any other throwable shows the error drawable.
         */
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            return ErrorResult(
                drawable = if (throwable is NullRequestDataException) request.defaults.fallback ?: request.defaults.error else request.defaults.error,
                request = request,
                throwable = throwable
            )
        }

        private fun canUseHardware(request: ImageRequest, requestedConfig: Bitmap.Config?): Boolean {
            if (requestedConfig != Bitmap.Config.HARDWARE) return true
            if (!request.allowHardware) return false
            // Only a view that is attached to a window without hardware acceleration blocks
            // HARDWARE; a detached view does not.
            if (request.target is ViewProvider && request.target.view.isAttachedToWindow && !request.target.view.isHardwareAccelerated) return false
            return true
        }
    }
}
