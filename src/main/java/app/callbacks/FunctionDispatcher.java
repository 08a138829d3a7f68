/*
 * Adapts three one-argument operations to Consumer2, and the kind fixed at construction selects
 * the operation.
 */
package app.callbacks;

import com.inmobi.media.I2_2;
import com.inmobi.media.Wj;

import app.functions.Consumer2;
import app.jobs.JobHandle;
import app.results.NoValue;
import app.scope.Scope;

public final class FunctionDispatcher implements Consumer2 {
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0: return Wj.a((I2_2) param);
            // The element comes back only if it is a JobHandle; otherwise, and for null, the
            // result is null.
            case 1: {
                Scope.Element element = (Scope.Element) param;
                return element instanceof JobHandle ? (JobHandle) element : null;
            }
            // Any kind except 0 and 1 ignores the argument and returns the shared NoValue.VALUE
            // marker.
            default: {
                return NoValue.VALUE;
            }
        }
    }
}
