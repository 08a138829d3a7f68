/*
 * A generic holder of three independently updated values.
 */
package app.frame

/**
 * The latest camera, planes and size of a frame; runWithValues runs only once all three are set.
 */
class FrameData<A, B, C> {
    var camera: A? = null
    var planes: B? = null
    var size: C? = null

    fun <R> runWithValues(f: (A, B, C) -> R): R? {
        // Each field is copied to a local first, so f gets non-null values even if a field changes
        // meanwhile.
        val a = camera ?: return null
        val b = planes ?: return null
        val c = size ?: return null
        return f(a, b, c)
    }
}
