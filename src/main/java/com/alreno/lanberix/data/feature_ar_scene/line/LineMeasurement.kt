/*
 * Stores a line measurement, registered under "line", as its start and end points.
 */
package com.alreno.lanberix.data.feature_ar_scene.line

import androidx.annotation.Keep
import app.measure.Measurement
import com.alreno.lanberix.data.model.math.Point2

@Keep
data class LineMeasurement(
    val pointStart: Point2,
    val pointEnd: Point2,
) : Measurement("line")
