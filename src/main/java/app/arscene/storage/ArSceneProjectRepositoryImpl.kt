/*
 * Keeps AR measurement projects on disk, one directory per project under a fixed folder, holding a
 * scene.png bitmap and a scene.json file. createProject generates the id, writes both files and
 * returns the id, or null on failure. loadProjectById reads and parses one scene.json, and
 * loadAllProjects repeats that for every project directory found. Writing uses plain Gson, while
 * reading uses a Gson that has a custom Measurement deserializer.
 */
package app.arscene.storage

import android.content.Context
import android.graphics.Bitmap
import app.bitmap.BitmapRepository
import app.files.createPrivateDirectory
import app.files.readPrivateFile
import app.files.writeToPrivateFile
import app.measure.Measurement
import app.utils.listProjectDirs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.alreno.lanberix.data.feature_ar_scene.all_tools.ArSceneMeasurementDeserializer
import com.alreno.lanberix.data.model.scene.ArScene
import com.alreno.lanberix.data.model.scene.ArSceneMeasurementProject
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArSceneProjectRepositoryImpl(
    private val appContext: Context,
    private val bitmapRepository: BitmapRepository
) : ArSceneProjectRepository {

    private val gson = Gson()
    /**
     * Only this instance is used for parsing, so Measurement fields are built by
     * ArSceneMeasurementDeserializer instead of Gson's default reflection.
     */
    private val deserializingGson = GsonBuilder()
        .registerTypeAdapter(Measurement::class.java, ArSceneMeasurementDeserializer())
        .create()

    /**
     * For example, id "abc" gives "/static_scene_measurement_projects/abc". The path is relative
     * and is handed to the private-file helpers.
     */
    private fun projectDirectory(id: String) = "${File.separator}$DIRECTORY_NAME${File.separator}$id"

    override suspend fun saveProject(project: ArSceneMeasurementProject) {
        val path = "${projectDirectory(project.id)}${File.separator}scene.json"
        val projectJson = gson.toJson(project)
        projectJson
            .toByteArray()
            .also {
                appContext.writeToPrivateFile(path, it)
            }
    }

    override suspend fun loadAllProjects(): List<ArSceneMeasurementProject> {
        val directory = File("${appContext.filesDir}${File.separator}$DIRECTORY_NAME")
        // Each listed entry is treated as a project id, and projects that are missing or fail to
        // parse are dropped.
        return directory.listProjectDirs().mapNotNull { loadProjectById(it) }
    }

    override suspend fun createProject(
        projectName: String,
        bitmap: Bitmap,
        scene: ArScene
    ): String? {
        // The random UUID string is both the project id and its directory name.
        val projectId = "${UUID.randomUUID()}"
        val directory = projectDirectory(projectId)
        val bitmapPath = "$directory${File.separator}scene.png"
        val projectPath = "$directory${File.separator}scene.json"
        return try {
            // The JSON is built on the Default dispatcher before anything touches disk, so a
            // serialization error leaves no files behind.
            val projectJson = kotlinx.coroutines.withContext(Dispatchers.Default) {
                newProjectJson(
                    bitmapPath = bitmapPath, projectName = projectName, projectId = projectId, scene = scene
                )
            }
            // The directory must exist before the bitmap and JSON can be written into it.
            appContext.createPrivateDirectory(directory)
            bitmapRepository.saveBitmap(bitmap, bitmapPath)
            projectJson
                .toByteArray()
                .let {
                    appContext.writeToPrivateFile(projectPath, it)
                }
            projectId
        } catch (ex: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }

    override suspend fun loadProjectById(projectId: String): ArSceneMeasurementProject? {
        val path = "${projectDirectory(projectId)}${File.separator}scene.json"
        // A missing or unreadable scene.json returns null without reporting anything.
        val text = appContext.readPrivateFile(path) ?: return null
        return try {
            withContext(Dispatchers.Default) {
                loadProjectFromJson(gson = deserializingGson, projectJson = text)
            }
        } catch (ex: Exception) {
            // Only parse errors reach this point and are reported.
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }

    // Deletes the project's directory together with everything inside it.
    override fun exportProject(project: ArSceneMeasurementProject) {
        val directory =
            File(appContext.filesDir.toString() + File.separator + projectDirectory(project.id))
        // walkBottomUp visits files before their parent directories, so each directory is already
        // empty when its own delete runs.
        directory.walkBottomUp().forEach { if (!it.delete() && it.exists()) return@forEach }
    }

    private fun newProjectJson(bitmapPath: String, projectName: String, projectId: String, scene: ArScene): String =
        gson.toJson(ArSceneMeasurementProject.create(id = projectId, name = projectName, photoPath = bitmapPath, scene = scene))

    private fun loadProjectFromJson(gson: Gson, projectJson: String): ArSceneMeasurementProject =
        gson.fromJson(projectJson, ArSceneMeasurementProject::class.java)

    private companion object {
        const val DIRECTORY_NAME = "static_scene_measurement_projects"
    }
}
