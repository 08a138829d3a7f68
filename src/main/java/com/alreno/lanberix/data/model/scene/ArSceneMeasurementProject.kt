/*
 * Models a saved measurement project built around a scene snapshot, with its photo path and
 * measurements; createdAt goes through DateAdapter when written to JSON. The companion holds one
 * directory name and two file names.
 */
package com.alreno.lanberix.data.model.scene

import androidx.annotation.Keep

import app.measure.Measurement

import com.alreno.lanberix.data.mapper.DateAdapter

import com.google.gson.annotations.JsonAdapter

import java.util.Date

@Keep
data class ArSceneMeasurementProject(
    val id: String,
    val schemaVersion: Int,
    @field:JsonAdapter(DateAdapter::class)
    val createdAt: Date,
    val projectName: String,
    val photoPath: String,
    val scene: ArScene,
    val measurements: List<Measurement>,
) {
    companion object {
        /**
         * Fixes schemaVersion at 1, stamps createdAt with the current time and starts with no
         * measurements; the caller supplies the id.
         */
        fun create(
            id: String,
            name: String,
            photoPath: String,
            scene: ArScene,
        ) = ArSceneMeasurementProject(
            id = id,
            schemaVersion = 1,
            createdAt = Date(),
            projectName = name,
            photoPath = photoPath,
            scene = scene,
            measurements = emptyList(),
        )

        const val DIRECTORY_NAME_RESOURCES = "static_scene_measurement_projects"
        const val FILE_NAME_PHOTO = "scene.png"
        const val FILE_NAME_SCENE = "scene.json"
    }
}
