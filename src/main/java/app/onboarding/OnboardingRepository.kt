/*
 * Persists one boolean in a preferences DataStore kept for the AR scene onboarding. Reads and
 * writes go through the blocking helpers, so callers need no coroutine.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.preferences.readPreference
import app.preferences.writePreference

/**
 * Declared at top level so every Context reaches the one DataStore for this file name.
 */
private val Context.onboardingDataStore by preferencesDataStore("ar_scene_onboarding_data_store")

/**
 * Whether the AR scene onboarding was completed or switched off with "don't show again".
 */
class OnboardingRepository(private val context: Context) {
    // A key that was never written reads as null, which maps to false: not shown yet.
    fun isOnboardingShown(): Boolean =
        context.onboardingDataStore.readPreference(ONBOARDING_SHOWN_KEY) ?: false

    fun setOnboardingShown() {
        context.onboardingDataStore.writePreference(ONBOARDING_SHOWN_KEY, true)
    }

    private companion object {
        val ONBOARDING_SHOWN_KEY = booleanPreferencesKey("key_ar_scene_onboarding_shown")
    }
}
