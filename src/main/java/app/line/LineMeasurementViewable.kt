/*
 * Carries the display data for one line: an id, two endpoints, preformatted distance text and an
 * active flag.
 */
package app.line

import com.alreno.lanberix.data.model.math.Point2

import app.measure.Identified

data class LineMeasurementViewable(
    override val id: String,
    val pointStart: Point2,
    val pointEnd: Point2,
    val distanceFormatted: String,
    val isActive: Boolean
) : Identified(id)
