/*
 * Two-argument function whose kind picks a static helper. The captured target becomes the helper's
 * receiver, and the two arguments are cast to that helper's parameter types. A mismatch throws
 * ClassCastException at invoke.
 */
package app.callbacks;

import com.inmobi.media.Ua_2;
import com.inmobi.media.V5_2;
import com.unity3d.ads.core.domain.HttpClientProvider;
import com.unity3d.services.core.configuration.InitializeThread;

import java.util.Map;

import concurrency.TaskScope;
import coroutines.Continuation2;
import functions.BiFunction;

/**
 * Two-argument function bound to a captured receiver: kind 0 calls
 * [Ua_2.a], kind 1 calls [V5_2.a], any other kind calls
 * [InitializeThread.InitializeStateLoadWeb.a].
 */
public final class ParamInvoker implements BiFunction {
    public final int kind;

    public final Object target;

    public ParamInvoker(
        Object target,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object field1, Object field2) {
        return switch (this.kind) {
            // Kinds 0 and 1 expect a String and a Map; the helper's result is returned unchanged.
            case 0 -> Ua_2.a((Ua_2) this.target, (String) field1, (Map) field2);
            case 1 -> V5_2.a((V5_2) this.target, (String) field1, (Map) field2);
            // Every other kind, negative included, passes the target as an HttpClientProvider and
            // expects a TaskScope and a Continuation2.
            default -> InitializeThread.InitializeStateLoadWeb.a((HttpClientProvider) this.target, (TaskScope) field1, (Continuation2) field2);
        };
    }
}
