/*
 * Wraps a map from class to tag value, with EMPTY as a shared instance holding no tags.
 */
package image.request

internal data class Tags(val tags: Map<Class<*>, Any>) {

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
