/*
 * An implementer's name should stay fixed, because stored keys are derived from it.
 */
package experiment

/** Names an A/B experiment; the name makes the flag's prefs key and its distribution event. */
interface ExperimentSource {
    val name: String
}
