/*
 * A single list that startup code walks to give every experiment its preferences.
 */
package abtest

import experiment.ExperimentFlag

/**
 * Every running A/B experiment; StartupContentProvider hands each the "abtest.prefs" file. The
 * code defines no experiment flag, so the list is empty.
 */
object AbTests {
    val all: List<ExperimentFlag<*>> = emptyList()
}
