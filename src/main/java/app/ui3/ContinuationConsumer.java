package app.ui3;

public final class ContinuationConsumer<T> implements E1.a_2 {
    public final Ma.j continuation;

    public ContinuationConsumer(Ma.j jVar) {
        this.continuation = jVar;
    }

    @Override
    public final void accept(Object obj) {
        Boolean valueOf = (Boolean) obj;
        Ma.j jVar = this.continuation;
        // Resumes only while the continuation is active, so late or repeated callbacks never
        // resume it twice.
        if (jVar.isActive()) {
            jVar.resumeWith(valueOf);
        }
    }
}
