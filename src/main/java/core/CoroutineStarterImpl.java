/*
 * Records in public fields what start receives and what resumeWith later delivers, and reports the
 * empty coroutine context.
 */
package core;

import db.AnalyticsLogger;

import db.RecursiveFunction;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

import intrinsics.CoroutineSingletons;

public final class CoroutineStarterImpl<T, R> extends CoroutineStarter<T, R> implements Continuation<R> {

    public Object result;
    public RecursiveFunction owner;
    public Unit value;
    public Continuation<Object> continuation;

    @Override
    public final void start(Unit unit, AnalyticsLogger analyticsLogger) {
        // The logger passed to start is kept as the continuation, and resumeWith clears it again.
        continuation = analyticsLogger;
        value = unit;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        // The continuation is dropped before the outcome is stored, so afterwards only result is
        // held.
        continuation = null;
        result = obj;
    }
}
