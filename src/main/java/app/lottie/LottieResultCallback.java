/*
 * Bridges a Lottie listener to a coroutine: the first result resumes the waiting continuation.
 */
package app.lottie;

import com.airbnb.lottie.LottieListener;

import kotlinx.coroutines.CancellableContinuation;

public final class LottieResultCallback<T> implements LottieListener {
    public final CancellableContinuation continuation;

    public LottieResultCallback(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        CancellableContinuation cancellableContinuation = this.continuation;
        // Results that arrive after completion or cancellation are ignored, so the continuation is
        // never resumed twice.
        if (cancellableContinuation.isCompleted()) {
            return;
        }
        cancellableContinuation.resumeWith(obj);
    }
}
