/*
 * Groups an associated id with an active flag and the unit used for display.
 */
package com.alreno.lanberix.data.model.measurement

data class MeasurementVisualizationContext(
    val associatedId: String,
    val isActiveMeasurement: Boolean,
    val unit: MeasurementUnit
)
