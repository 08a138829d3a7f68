/*
 * Wraps OnboardingContentLambda as a shared composable lambda singleton.
 */
package onboarding;

import lambda.ComposableLambda;

public final class OnboardingComposables {
    public static final ComposableLambda onboardingContent = new ComposableLambda(-404244413, OnboardingContentLambda.INSTANCE, false);
}
