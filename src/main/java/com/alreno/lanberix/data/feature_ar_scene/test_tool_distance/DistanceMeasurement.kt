/*
 * Stores a distance measurement, registered under "distance", as the single point it attaches to.
 */
package com.alreno.lanberix.data.feature_ar_scene.test_tool_distance

import androidx.annotation.Keep
import app.measure.Measurement
import com.alreno.lanberix.data.model.math.Point2

@Keep
data class DistanceMeasurement(
    val attachmentPoint: Point2,
) : Measurement("distance")
