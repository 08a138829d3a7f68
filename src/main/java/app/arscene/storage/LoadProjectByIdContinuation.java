/*
 * Continuation for DefaultArSceneProjectRepository.loadProjectById. It stores each resumption's
 * result and re-enters the method with a null id and itself, so the call resumes from the state
 * held here.
 */
package app.arscene.storage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.alreno.lanberix.data.repository.local.ar_scene.DefaultArSceneProjectRepository",
        f = "DefaultArSceneProjectRepository.kt",
        l = {51, 54},
        m = "loadProjectById"
)
public final class LoadProjectByIdContinuation extends ContinuationImpl {
    public DefaultArSceneProjectRepository repository;
    public Object result;
    public int stateIndex;

    public LoadProjectByIdContinuation(DefaultArSceneProjectRepository repository, ContinuationImpl cont) {
        super(cont);
        // Only repository2 is set by the constructor, and invokeSuspend reads that one, not
        // repository.
        this.repository2 = repository;
    }

    @Override public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call for the state machine.
        this.stateIndex |= -2147483648;
        return repository2.loadProjectById(null, this);
    }

    public final DefaultArSceneProjectRepository repository2;
}
