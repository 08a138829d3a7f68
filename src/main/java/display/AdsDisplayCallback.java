/*
 * An immutable holder of a single int kind; it has no behaviour of its own.
 */
package display;

/**
 * The display task StartScreenNative hands to its native-ad loader; kind selects its job.
 * No caller reads it back, so it only keeps its kind.
 */
public final class AdsDisplayCallback {
    public final int kind;

    public AdsDisplayCallback(int kind) {
        this.kind = kind;
    }
}
