/*
 * Declares the storage contract for AR measurement projects. Load, save and create are suspending
 * calls that take a continuation and return Object, while export returns Unit directly.
 */
package app.arscene.storage;

import android.graphics.Bitmap;

import com.alreno.lanberix.data.model.scene.ArScene;
import com.alreno.lanberix.data.model.scene.ArSceneMeasurementProject;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ArSceneProjectRepository {

    Object loadAllProjects(ContinuationImpl $completion);

    Object loadProjectById(String id, ContinuationImpl $completion);

    Object saveProject(ArSceneMeasurementProject project, ContinuationImpl $completion);

    Object createNewProject(String name, Bitmap bitmap, ArScene arScene, ContinuationImpl $completion);

    Unit exportProject(ArSceneMeasurementProject project);
}
