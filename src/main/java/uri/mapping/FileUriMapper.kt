/*
 * Maps a Uri to a File only for a file-scheme or scheme-less absolute path that is not a content
 * document, and returns null otherwise.
 */
package uri.mapping

import android.net.Uri
import options.MappingContext
import util.UriHelper
import java.io.File

class FileUriMapper : UriMapper {
        override fun map(rawValue: Any, ctx: MappingContext): File? {
            rawValue as Uri
            if (UriHelper.isContentDocument(rawValue)) return null
            if (rawValue.scheme != null && rawValue.scheme != "file") return null
            if (!(rawValue.path ?: "").startsWith('/')) return null
            if (rawValue.pathSegments.firstOrNull() == null) return null
            // A scheme-less Uri such as "/sdcard/a.jpg" uses its whole string, so it becomes
            // File("/sdcard/a.jpg").
            return if (rawValue.scheme == "file") rawValue.path?.let { File(it) } else File(rawValue.toString())
        }
}
