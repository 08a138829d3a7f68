/*
 * Pairs a transformed measurement with its optional transform origin point.
 */
package app.measure

import com.alreno.lanberix.data.model.math.Point2

data class MeasurementTransformationResult<T : Measurement>(val measurement: T, val transformOrigin: Point2?)
