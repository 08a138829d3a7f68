/*
 * Resumes a cancellable coroutine with the Boolean it is given.
 */
package app.ui3;

public final class ContinuationConsumer<T> implements androidx.core.util.Consumer {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ContinuationConsumer(kotlinx.coroutines.CancellableContinuation jVar) {
        this.continuation = jVar;
    }

    @Override
    public final void accept(Object obj) {
        Boolean valueOf = (Boolean) obj;
        kotlinx.coroutines.CancellableContinuation jVar = this.continuation;
        // Skips the resume once the continuation is cancelled or already completed, so a late or
        // repeated callback does nothing.
        if (jVar.isActive()) {
            jVar.resumeWith(valueOf);
        }
    }
}
