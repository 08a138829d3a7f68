/*
 * Defines the shape of a remote access switch: a key, a config holding a default string, and a
 * hook that applies a fetched value.
 */
package config

/** Feature access switches that remote config may set; the code defines none, so the list is empty. */
object Access {
    class AccessConfig(val default: String?)

    interface AccessCase {
        val propertyKey: String
        val config: AccessConfig
        fun applyValue(value: String)
    }

    val accessCases: List<AccessCase> = emptyList()
}
