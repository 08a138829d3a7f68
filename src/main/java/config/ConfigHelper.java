/*
 * A Hilt singleton that wraps a private SharedPreferences file holding one flag. Because Hilt
 * injects the application context, every caller reads and writes the same file for the life of the
 * app.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The app's stored settings (the component's preferencesStorage): whether the first-run
 * onboarding has been shown.
 */
@Singleton
public final class ConfigHelper {
    private static final String KEY_ONBOARDING_DONE = "onboarding_done";

    private final SharedPreferences prefs;

    @Inject
    public ConfigHelper(@ApplicationContext Context context) {
        this.prefs = context.getSharedPreferences("config.prefs", Context.MODE_PRIVATE);
    }

    public boolean isOnboardingDone() {
        // Returns false when the key was never written, so a fresh install counts as not done.
        return prefs.getBoolean(KEY_ONBOARDING_DONE, false);
    }

    /** Set once the onboarding screen opens, so it shows on the first run only. */
    public void setOnboardingShown() {
        // apply() writes to disk in the background, but the in-memory value changes at once, so an
        // immediate read returns true.
        prefs.edit().putBoolean(KEY_ONBOARDING_DONE, true).apply();
    }
}
