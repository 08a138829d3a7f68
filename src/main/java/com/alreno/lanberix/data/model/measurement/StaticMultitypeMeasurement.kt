/*
 * One saved measurement, with its date as a Date and its content held as a JSON string.
 */
package com.alreno.lanberix.data.model.measurement

import java.util.Date

data class StaticMultitypeMeasurement(
    val id: String,
    val name: String,
    val date: Date,
    val size: String,
    val projectType: Int,
    val pathToImage: String?,
    val json: String
)
