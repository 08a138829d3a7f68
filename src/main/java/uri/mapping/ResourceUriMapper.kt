/*
 * Rewrites an android.resource URI of the form authority/type/name into authority/id by looking
 * the name up in that package's resources. Other URIs give null, and an unknown name throws.
 */
package uri.mapping

import android.content.ContentResolver
import android.net.Uri
import options.MappingContext

class ResourceUriMapper : UriMapper {
    override fun map(rawValue: Any, ctx: MappingContext): Uri? {
        rawValue as Uri
        if (rawValue.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE || rawValue.authority.isNullOrBlank() || rawValue.pathSegments.size != 2) return null
        val resources = ctx.context.packageManager.getResourcesForApplication(rawValue.authority ?: "")
        val type = rawValue.pathSegments.get(0)
        val name = rawValue.pathSegments.get(1)
        val id = resources.getIdentifier(name, type, rawValue.authority ?: "")
        if (id == 0) error("Invalid android.resource URI: $rawValue")
        return Uri.parse("android.resource://${rawValue.authority ?: ""}/$id")
    }
}
