package onboarding;

/**
 * Injector of MainOnboardingActivity; that activity has no injected fields, so the interface
 * declares nothing.
 */
public interface ToolActivityInjector {
}
