package image.request

import android.graphics.drawable.Drawable
import image.source.DataSource
import app.billing2.Transition

/**
 * The result of executing an [ImageRequest] successfully.
 *
 * @param drawable The resulting image.
 * @param request The request that created this result.
 * @param dataSource The data source that resulted in a successful request.
 */
data class SuccessResult(
    val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val transition: Transition?,
    val memoryCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult()
