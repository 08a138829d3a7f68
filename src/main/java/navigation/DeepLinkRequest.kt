/*
 * Carries a uri, an action and a MIME type as untyped values, plus an integer kind that decides
 * how the object prints. Only kind 2 gives the NavDeepLinkRequest{...} form, casting each field to
 * its expected type; any other kind falls back to the default object string.
 */
package navigation

import android.net.Uri

/**
 * Holds a deep link request when [kind] is 2.
 */
class DeepLinkRequest(
    var uri: Any?,
    var action: Any?,
    val mimeType: Any?,
    val kind: Int
) {
    /**
     * The no-argument form leaves uri and action null and takes mimeType from F7.d_2(8). It sets
     * kind to 0, so toString uses the default string.
     */
    constructor() : this(null, null, F7.d_2(8), 0)

    override fun toString(): String {
        when (this.kind) {
            2 -> {
                val strBuilder = StringBuilder()
                strBuilder.append("NavDeepLinkRequest{")
                // A non-null field of another type throws ClassCastException here. Null fields are
                // skipped, so a kind-2 request with all three null prints as "NavDeepLinkRequest{
                // }".
                val uri = this.uri as Uri?
                if (uri != null) {
                    strBuilder.append(" uri=")
                    strBuilder.append(uri.toString())
                }
                val action = this.action as String?
                if (action != null) {
                    strBuilder.append(" action=")
                    strBuilder.append(action)
                }
                val mimeType = this.mimeType as String?
                if (mimeType != null) {
                    strBuilder.append(" mimetype=")
                    strBuilder.append(mimeType)
                }
                strBuilder.append(" }")
                return strBuilder.toString()
            }

            else -> return super.toString()
        }
    }
}
