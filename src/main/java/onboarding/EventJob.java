/*
 * A suspend lambda, written as a SuspendLambda subclass, that calls viewModel.sendEvent(event)
 * once. create copies the captured view model and event into a fresh instance for each launch,
 * invoke creates that instance and starts it, and invokeSuspend uses label to tell a first start
 * from a resume after sendEvent suspended.
 */
package onboarding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hands one event to the onboarding screen through the view model.
 */
public class EventJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainOnboardingViewModel viewModel;
    public final MainOnboardingViewModel.Event event;
    /**
     * 0 before the first step and 1 once sendEvent has been called; any other value means a resume
     * arrived without invoke.
     */
    public int label;

    public EventJob(MainOnboardingViewModel viewModel, MainOnboardingViewModel.Event event, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets its own instance with label 0, so no run sees another run's label.
        return new EventJob(viewModel, event, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts the body with Unit as the first result, which passes the failure check at label
        // 0.
        return ((EventJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so that if sendEvent suspends, the resume lands in case 1.
                label = 1;
                // Passing this as the continuation makes a suspended sendEvent resume by calling
                // this method again.
                if (viewModel.sendEvent(event, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                // On resume, a failed sendEvent rethrows here instead of finishing normally.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
