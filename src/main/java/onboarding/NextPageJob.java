package onboarding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that asks the onboarding screen to scroll to the given page.
 */
public final class NextPageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainOnboardingViewModel viewModel;
    public final int page;
    public int label;

    public NextPageJob(MainOnboardingViewModel viewModel, int page, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NextPageJob(viewModel, page, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NextPageJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (viewModel.sendEvent(new MainOnboardingViewModel.Event.ScrollToPage(page), this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
