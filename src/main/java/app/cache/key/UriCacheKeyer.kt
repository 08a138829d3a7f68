package app.cache.key

import android.content.res.Configuration
import android.net.Uri
import image.request.Options

class UriCacheKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        // Resource URIs get the night-mode bits of the current configuration appended, so day and
        // night renderings get separate keys.
        return if (data.scheme == "android.resource") {
            data.toString() + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
