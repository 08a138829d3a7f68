/*
 * A per-tool factory for fresh measurements.
 */
package app.measure

/**
 * Creates a new measurement of one tool, placed in the scene it was made for.
 */
interface MeasurementSource<out M : Measurement> {
    fun createMeasurement(): M
}
