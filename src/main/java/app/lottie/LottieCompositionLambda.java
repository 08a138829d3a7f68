/*
 * A three-argument suspend callback that always answers false. invoke builds a new instance and
 * runs its body with Unit, then throws that result away.
 */
package app.lottie;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.airbnb.lottie.compose.RememberLottieCompositionKt$rememberLottieComposition$1", f = "rememberLottieComposition.kt", l = {}, m = "invokeSuspend")
public final class LottieCompositionLambda extends SuspendLambda implements Function3 {
    public LottieCompositionLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object count, Object cause, Object continuation) {
        ((Number) count).intValue();
        LottieCompositionLambda lottieCompositionLambda = new LottieCompositionLambda(3, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lottieCompositionLambda.invokeSuspend(unit);
        return Boolean.FALSE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown. Otherwise the body returns false without
        // suspending.
        ResultKt.throwOnFailure(obj);
        return Boolean.FALSE;
    }
}
