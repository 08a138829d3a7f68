/*
 * Continuation for DefaultArSceneProjectRepository.createNewProject. Its public fields hold the
 * method's locals between suspension points, and invokeSuspend re-enters the method to resume it.
 */
package app.arscene.storage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.alreno.lanberix.data.repository.local.ar_scene.DefaultArSceneProjectRepository",
        f = "DefaultArSceneProjectRepository.kt",
        l = {70, 75, 76},
        m = "createNewProject"
)
public final class CreateNewProjectContinuation extends ContinuationImpl {
    public Object projectObj;
    public Object sceneObj;
    public String projectName;
    public String projectPath;
    public String imagePath;
    public String sceneId;
    // Value or failure handed in by the latest resumption, stored before the method is re-entered.
    public Object result;
    public int stateIndex;

    public CreateNewProjectContinuation(DefaultArSceneProjectRepository repository, ContinuationImpl cont) {
        super(cont);
        this.repository = repository;
    }

    @Override public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call for the state machine.
        this.stateIndex |= -2147483648;
        // Passes null for all three arguments and itself as the continuation, so the repository
        // resumes from the state kept in this object rather than from parameters.
        return repository.createNewProject(null, null, null, this);
    }

    public final DefaultArSceneProjectRepository repository;
}
