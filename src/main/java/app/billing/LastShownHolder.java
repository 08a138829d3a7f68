/*
 * Mutable holder for one long timestamp, zero until a caller assigns it.
 */
package app.billing;

public final class LastShownHolder {
    public long timestampMillis;
}
