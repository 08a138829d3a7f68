/*
 * Holds one immutable int, kind, which only the constructor sets.
 */
package results;

/**
 * The shared task that StartScreen hands to each of its interstitials; kind selects its job.
 * No caller reads it back, so it only keeps its kind.
 */
public final class ConsentCallback {
    public final int kind;

    public ConsentCallback(int kind) {
        this.kind = kind;
    }
}
