/*
 * Suspend block that sets a Lottie animatable to a given composition, progress and iteration in
 * one step and stops it. create copies the captured values into a new instance for each run, and
 * invoke creates one and runs it. invokeSuspend writes the state without ever suspending.
 */
package app.lottie;

import com.airbnb.lottie.LottieComposition;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.airbnb.lottie.compose.LottieAnimatableImpl$snapTo$2", f = "LottieAnimatable.kt", l = {}, m = "invokeSuspend")
public final class LottieSnapToContinuation extends SuspendLambda implements Function1 {
    // Captured arguments. create copies them into each new instance, so runs never share an
    // instance.
    public final LottieComposition composition;
    public final LottieAnimatableImpl state;
    public final boolean restartOnFinish;
    public final int iteration;
    public final float progress;

    public LottieSnapToContinuation(LottieAnimatableImpl lottieAnimatableImpl, LottieComposition lottieComposition, float progress, int iteration, boolean restartOnFinish, Continuation<? super LottieSnapToContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.state = lottieAnimatableImpl;
        this.composition = lottieComposition;
        this.progress = progress;
        this.iteration = iteration;
        this.restartOnFinish = restartOnFinish;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LottieSnapToContinuation(state, composition, progress, iteration, restartOnFinish, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((LottieSnapToContinuation) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LottieAnimatableImpl lottieAnimatableImpl = state;
        // The state is written in this order: composition, then progress, then iteration, then
        // isAnimating set to false.
        lottieAnimatableImpl.composition.setValue(composition);
        lottieAnimatableImpl.setProgress(progress);
        lottieAnimatableImpl.setIteration(iteration);
        // Playback stops whatever restartOnFinish is.
        lottieAnimatableImpl.isAnimating.setValue(Boolean.FALSE);
        // With restartOnFinish, the frame start time is reset to Long.MIN_VALUE; without it, the
        // previous start time stays.
        if (restartOnFinish) {
            lottieAnimatableImpl.startFrameTime.setValue(Long.MIN_VALUE);
        }
        return Unit.INSTANCE;
    }
}
