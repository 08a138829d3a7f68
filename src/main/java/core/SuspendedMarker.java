/*
 * Exposes the coroutine-suspended sentinel as a static constant.
 */
package core;

import intrinsics.CoroutineSingletons;

public final class SuspendedMarker {

    public static final CoroutineSingletons SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

}
