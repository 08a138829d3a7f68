/*
 * Restartable composable body that redraws the onboarding action row with the captured page index,
 * page count, and back and next handlers.
 */
package onboarding;

import core.Unit;

import functions.Function0;
import functions.Function2;

import runtime.ChangedFlags;
import runtime.Composer;

public final class OnboardingPageComposable implements Function2 {
    public final int pageCount;
    public final int pageIndex;
    public final Function0 onBack;
    public final Function0 onNext;
    public final int changedFlags;

    public OnboardingPageComposable(int pageIndex, int pageCount, Function0 onBack, Function0 onNext, int changedFlags) {
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.onBack = onBack;
        this.onNext = onNext;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is OR-ed into the flags captured at creation before they are updated and passed
        // on; the flags given to invoke are not used.
        int changed = ChangedFlags.update(this.changedFlags | 1);
        OnboardingScreenKt.ActionRow(this.pageIndex, this.pageCount, this.onBack, this.onNext, composer, changed);
        return Unit.INSTANCE;
    }
}
