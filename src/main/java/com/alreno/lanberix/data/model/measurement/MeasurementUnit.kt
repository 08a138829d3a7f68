/*
 * Units of length where conversionFactor is how many of that unit make one meter, so a meter value
 * is multiplied by it; 2 m in CENTIMETER is 200.
 */
package com.alreno.lanberix.data.model.measurement

enum class MeasurementUnit(val shortName: String, val conversionFactor: Float) {
    MILLIMETER(shortName = "mm", conversionFactor = 1_000f),

    CENTIMETER(shortName = "cm", conversionFactor = 100f),

    METER(shortName = "m", conversionFactor = 1f),

    INCH(shortName = "in", conversionFactor = 39.37f),

    FOOT(shortName = "ft", conversionFactor = 3.28084f),

    YARD(shortName = "yd", conversionFactor = 1.09361f);

    companion object {
        /**
         * Needs an exact, case-sensitive match and returns null when no unit has that shortName.
         */
        fun fromShortName(name: String) = entries.firstOrNull { it.shortName == name }
    }
}
