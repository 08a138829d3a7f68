/*
 * Pairs a width and a height Precision, and ZERO uses Inexact for both sides.
 */
package sizing

data class Size(
    val width: Precision,
    val height: Precision,
) {

    companion object {

        val ZERO = Size(
            width = Precision.Inexact,
            height = Precision.Inexact,
        )
    }
}
