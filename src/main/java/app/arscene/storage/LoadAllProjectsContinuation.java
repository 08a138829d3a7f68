/*
 * Continuation for DefaultArSceneProjectRepository.loadAllProjects, keeping the collection and
 * iterator of its loop between suspension points. invokeSuspend records the result and re-enters
 * the method.
 */
package app.arscene.storage;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.alreno.lanberix.data.repository.local.ar_scene.DefaultArSceneProjectRepository",
        f = "DefaultArSceneProjectRepository.kt",
        l = {42, 45},
        m = "loadAllProjects"
)
public final class LoadAllProjectsContinuation extends ContinuationImpl {
    public DefaultArSceneProjectRepository repository;
    public Collection projects;
    public Iterator iterator;
    public Object result;
    public int stateIndex;

    public LoadAllProjectsContinuation(DefaultArSceneProjectRepository repository, ContinuationImpl cont) {
        super(cont);
        // The constructor fills repository2, which is the field invokeSuspend uses; the separate
        // repository field is not set here.
        this.repository2 = repository;
    }

    @Override public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call for the state machine.
        this.stateIndex |= -2147483648;
        // Passing itself lets loadAllProjects pick up its saved state and continue.
        return repository2.loadAllProjects(this);
    }

    public final DefaultArSceneProjectRepository repository2;
}
