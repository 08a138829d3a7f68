/*
 * Copies a remote value into the shared A/B prefs only if no variant is stored yet.
 */
package config

import app.experiments.AbTest

/**
 * Remote config's "main_screen" value: the home screen's A/B layout (AbTest "default"). The first
 * stored variant stays; an empty value stores nothing, so the layout stays A.
 */
object MainScreenConfig {
    fun applyRemoteMainScreen(value: String) {
        // If the A/B prefs are not set up yet, the method returns and the value is dropped.
        val prefs = AbTest.prefs ?: return
        // Example: with nothing stored, " B " stores "B"; a later "C" is ignored.
        if (value.isNotBlank() && prefs.getString("key_default_prefs", null) == null) {
            prefs.edit().putString("key_default_prefs", value.trim()).apply()
        }
    }
}
