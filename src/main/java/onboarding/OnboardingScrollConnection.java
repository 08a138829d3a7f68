/*
 * Scroll listener that records in shared state that the user has scrolled, without consuming any
 * scroll distance.
 */
package onboarding;

import runtime.MutableState;

import scroll.ScrollConnection;

public final class OnboardingScrollConnection implements ScrollConnection {
    public final MutableState<Boolean> scrollActive;

    public OnboardingScrollConnection(MutableState<Boolean> scrollActive) {
        this.scrollActive = scrollActive;
    }

    // Flags scrolling as active and consumes nothing.
    @Override
    public final long onScroll(int i, long j) {
        // This class only ever sets the flag to true and never resets it.
        this.scrollActive.setValue(Boolean.TRUE);
        return 0L;
    }
}
