/*
 * Holds the paused state of the registered-subscribers lookup on FirebaseSessionsDependencies
 * between resumptions. The L$ fields keep its locals across a suspension, and label records where
 * to resume. invokeSuspend stores the resumed value in result, flags label, and re-enters the
 * lookup with this object.
 */
package app.firebase.sessions;

import java.util.Iterator;
import java.util.Map;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

import sync.Lock;

@DebugMetadata(f = "FirebaseSessionsDependencies.kt", l = {124}, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions", c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies")
public final class RegisteredSubscribersContinuation extends ContinuationImpl {
    public Map L$0;
    public Iterator L$1;
    public Subscriber.Key L$2;
    public Lock L$3;
    public Map L$4;
    public Object L$5;
    public int label;
    public Object result;
    public final FirebaseSessionsDependencies this$0;

    public RegisteredSubscribersContinuation(FirebaseSessionsDependencies dependencies, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label, which hold
        // the resume point, are unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRegisteredSubscribers$com_google_firebase_firebase_sessions(this);
    }
}
