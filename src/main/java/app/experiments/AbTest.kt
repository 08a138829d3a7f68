/*
 * Maps an experiment's stored variant name to A or B.
 */
package app.experiments

import android.content.SharedPreferences

/**
 * A/B variants kept in "abtest.prefs" under "key_<name>_prefs" (the ExperimentFlag key); a test
 * with no stored variant answers A.
 */
object AbTest {
    enum class Variant { A, B }

    @JvmField
    var prefs: SharedPreferences? = null

    /**
     * Matching ignores case, so "b" gives B. An unset prefs, a missing key or an unknown value
     * such as "C" gives A.
     */
    @JvmStatic
    fun variant(name: String): Variant =
        prefs?.getString("key_${name}_prefs", null)
            ?.let { stored -> Variant.values().firstOrNull { it.name.equals(stored, true) } }
            ?: Variant.A
}
