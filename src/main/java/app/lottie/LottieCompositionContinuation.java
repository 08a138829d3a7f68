/*
 * Keeps the suspended state of lottieComposition between resumptions: its saved locals and the
 * value it was resumed with.
 */
package app.lottie;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.airbnb.lottie.compose.RememberLottieCompositionKt", f = "rememberLottieComposition.kt", l = {128, 129, 130}, m = "lottieComposition")
public final class LottieCompositionContinuation extends ContinuationImpl {
    public int bits;
    public Object context;
    public String assetName;
    public Object pendingValue;
    public String cacheKey;
    public Object result;

    public LottieCompositionContinuation() {
        super(null);
        throw null;
    }

    public LottieCompositionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.pendingValue = obj;
        // Setting the sign bit marks this call as a resumption, so lottieComposition reuses this
        // continuation instead of treating the call as a fresh one.
        this.bits |= Integer.MIN_VALUE;
        // Every argument is null because lottieComposition restores them from this object's
        // fields.
        return LottieCompositionFunctions.lottieComposition(null, null, null, null, null, null, this);
    }
}
