/*
 * Declares one suspend-style fetch that delivers a String through its Continuation.
 */
package app.storage;

import kotlin.coroutines.Continuation;

public interface QueryRunner {

    Object fetch(Continuation<? super String> queryContinuation);
}
