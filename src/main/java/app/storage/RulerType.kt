/*
 * Matched against stored projectType, so changing a number misreads saved rows.
 */
package app.storage

/** Which tool a saved project comes from; value is the project type stored with it. */
enum class RulerType(val value: Int) {
    LANBERIX(3),
    RULER_2D(1)
}
