/*
 * Suspend lambda that loads one ArSceneMeasurementProject by id through the repository's
 * deserializingGson. Coroutine machinery calls create to bind a continuation, then invokeSuspend
 * does the load in a single step, since it has no suspension points.
 */
package app.arscene.storage;

import com.alreno.lanberix.data.model.scene.ArSceneMeasurementProject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alreno.lanberix.data.repository.local.ar_scene.DefaultArSceneProjectRepository$loadProjectById$2", f = "DefaultArSceneProjectRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadProjectByIdLambda extends SuspendLambda implements Function2 {
    public final DefaultArSceneProjectRepository repository;
    public final String projectId;

    public LoadProjectByIdLambda(DefaultArSceneProjectRepository repository, String projectId, Continuation<? super LoadProjectByIdLambda> $completion) {
        super(2, (Continuation) $completion);
        this.repository = repository;
        this.projectId = projectId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Ignores value and builds a fresh lambda with the same repository and id, so each launch
        // gets its own instance.
        return (Continuation<Unit>) (Continuation) new LoadProjectByIdLambda(repository, projectId, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a bound copy and runs it at once with Unit as the initial result.
        return ((LoadProjectByIdLambda) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any load runs.
        ResultKt.throwOnFailure($result);
        return this.repository.deserializingGson.load(ArSceneMeasurementProject.class, this.projectId);
    }
}
