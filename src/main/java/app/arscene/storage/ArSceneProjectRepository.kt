/*
 * Declares the storage contract for AR scene measurement projects: listing, lookup by id, saving,
 * creating from a name, photo and scene, and exporting. Every method but export is a suspend
 * function for coroutine callers.
 */
package app.arscene.storage

import android.graphics.Bitmap
import com.alreno.lanberix.data.model.scene.ArScene
import com.alreno.lanberix.data.model.scene.ArSceneMeasurementProject

/**
 * Storage for AR scene measurement projects.
 */
interface ArSceneProjectRepository {

    suspend fun loadAllProjects(): List<ArSceneMeasurementProject>

    suspend fun loadProjectById(projectId: String): ArSceneMeasurementProject?

    suspend fun saveProject(project: ArSceneMeasurementProject)

    /**
     * The new project's id, or null when it could not be written.
     */
    suspend fun createProject(projectName: String, bitmap: Bitmap, scene: ArScene): String?

    /**
     * Runs without suspending, unlike the other methods.
     */
    fun exportProject(project: ArSceneMeasurementProject)
}
