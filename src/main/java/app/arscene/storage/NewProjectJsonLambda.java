/*
 * Suspend lambda that builds a new ArSceneMeasurementProject from a name, path, image path and
 * scene through the companion's create, and returns it serialized to JSON by the repository's
 * gson. The captured values are fixed at construction and copied into each instance that create
 * makes. invokeSuspend runs the whole job in one step.
 */
package app.arscene.storage;

import com.google.gson.Gson;
import com.alreno.lanberix.data.model.scene.ArScene;
import com.alreno.lanberix.data.model.scene.ArSceneMeasurementProject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alreno.lanberix.data.repository.local.ar_scene.DefaultArSceneProjectRepository$createNewProject$newProjectJson$1", f = "DefaultArSceneProjectRepository.kt", l = {}, m = "invokeSuspend")
public final class NewProjectJsonLambda extends SuspendLambda implements Function2 {
    public final DefaultArSceneProjectRepository repository;
    public final String name;
    public final String path;
    public final String imagePath;
    public final ArScene scene;

    public NewProjectJsonLambda(DefaultArSceneProjectRepository repository, String name, String path, String imagePath, ArScene scene, Continuation<? super NewProjectJsonLambda> $completion) {
        super(2, (Continuation) $completion);
        this.repository = repository;
        this.name = name;
        this.path = path;
        this.imagePath = imagePath;
        this.scene = scene;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Drops value and rebuilds from the captured fields, so every run yields the same project
        // data.
        return (Continuation<Unit>) (Continuation) new NewProjectJsonLambda(repository, name, path, imagePath, scene, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Binds p2 as the continuation, then runs the body immediately with Unit.
        return ((NewProjectJsonLambda) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here instead of serializing anything.
        ResultKt.throwOnFailure($result);
        Gson gson = this.repository.gson;
        ArSceneMeasurementProject.Companion companion = ArSceneMeasurementProject.Companion;
        String str = this.name;
        String str2 = this.path;
        // Uses gson, not the deserializingGson used for loading, and the result is a JSON String.
        return gson.toJson(companion.create(str, str2, this.imagePath, this.scene));
    }
}
