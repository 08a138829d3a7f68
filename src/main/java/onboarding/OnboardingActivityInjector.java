/*
 * Listener on the onboarding activity that runs its one-time injection step when a context becomes
 * available.
 */
package onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.alreno.lanberix.presentation.mainonboarding.Hilt_MainOnboardingActivity;
import com.alreno.lanberix.presentation.mainonboarding.MainOnboardingActivity;

public final class OnboardingActivityInjector implements OnContextAvailableListener {
    public final Hilt_MainOnboardingActivity owner;

    public OnboardingActivityInjector(Hilt_MainOnboardingActivity hilt_MainOnboardingActivity) {
        this.owner = hilt_MainOnboardingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainOnboardingActivity hilt_MainOnboardingActivity = this.owner;
        // The injected flag turns repeated context callbacks into no-ops, so the step runs once
        // per activity instance.
        if (hilt_MainOnboardingActivity.injected) {
            return;
        }
        // The flag is set before the component is fetched, so a reentrant callback returns early.
        hilt_MainOnboardingActivity.injected = true;
        ((ToolActivityInjector) hilt_MainOnboardingActivity.generatedComponent()).getClass();
        // This cast throws ClassCastException if the owner is not a MainOnboardingActivity.
        MainOnboardingActivity mainOnboardingActivity = (MainOnboardingActivity) hilt_MainOnboardingActivity;
    }
}
