/*
 * An EventJob preset with a ScrollToPage event; EventJob's create makes plain EventJobs that carry
 * that same event.
 */
package onboarding;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that asks the onboarding screen to scroll to the given page.
 */
public final class NextPageJob extends EventJob {

    public NextPageJob(MainOnboardingViewModel viewModel, int page, Continuation continuation) {
        super(viewModel, new MainOnboardingViewModel.Event.ScrollToPage(page), continuation);
    }
}
