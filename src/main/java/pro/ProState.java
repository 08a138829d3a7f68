/*
 * Holds process-wide, mutable ads state in a static field; the class itself cannot be
 * instantiated.
 */
package pro;

/**
 * The app-wide ads state: ADFREE once a subscription is found, otherwise the kind of ads shown.
 */
public final class ProState {

    public enum Status {
        ADFREE,
        PERSONALADS,
        NONPERSONALADS
    }

    /** Null until the start screen's billing check has answered. */
    public static Status status;

    /**
     * Private, so the class serves only as a static holder.
     */
    private ProState() {
    }
}
