/*
 * Maps the photo ruler's unit index to a unit and its centimetre factor. For example 2 ft × 30.48
 * gives 60.96 cm, and fromIndex(3) returns FOOT.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler

/**
 * The photo ruler's units, in the order of RulerArrow's unitMode and SquareMeasure's unitIndex
 * (0 cm, 1 m, 2 in, 3 ft, 4 mm). factor converts a value typed in this unit to centimetres.
 */
enum class LengthUnit(@JvmField val index: Int, @JvmField val factor: Float) {
    CENTIMETER(0, 1f),
    METER(1, 100f),
    INCH(2, 2.54f),
    FOOT(3, 30.48f),
    MILLIMETER(4, 0.1f);

    companion object {
        /** An index outside 0..4 gives CENTIMETER. */
        @JvmStatic
        fun fromIndex(index: Int): LengthUnit = entries.firstOrNull { it.index == index } ?: CENTIMETER
    }
}
