/*
 * Maps a remote string to one of two paywall layouts.
 */
package config

import android.content.SharedPreferences

/**
 * The paywall layout that remote config's "subs_screen" value picks; stored once under
 * "prefs_subs_screen" in the A/B prefs (StartupContentProvider sets db). Unknown values answer A.
 */
object SubsScreenConfig {
    enum class SubsScreenType { A, B }

    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: SharedPreferences

    /**
     * Matches ignoring case after trimming: " b " gives B, while "c" gives A.
     */
    fun parseSubsScreenType(value: String): SubsScreenType =
        SubsScreenType.values().firstOrNull { it.name.equals(value.trim(), true) } ?: SubsScreenType.A
}
