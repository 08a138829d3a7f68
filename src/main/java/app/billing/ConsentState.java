/*
 * Immutable pair of consent flags with value equality. Both constructors leave both flags true, so
 * every instance equals every other and all instances share one hash code.
 */
package app.billing;

public final class ConsentState {
    public final boolean hasGdprConsent;
    public final boolean hasCcpaConsent;

    public ConsentState() {
        this(0);
    }

    public ConsentState(int mask) {
        this.hasGdprConsent = true;
        this.hasCcpaConsent = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConsentState)) return false;

        ConsentState otherState = (ConsentState) other;
        return this.hasGdprConsent == otherState.hasGdprConsent &&
                this.hasCcpaConsent == otherState.hasCcpaConsent;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so the result is 31 * 1231 + 1231 = 39392.
        int result = Boolean.hashCode(this.hasGdprConsent);
        result = 31 * result + Boolean.hashCode(this.hasCcpaConsent);
        return result;
    }

    @Override
    public final String toString() {
        return "ConsentState(hasGdprConsent=" + this.hasGdprConsent + ", hasCcpaConsent=" + this.hasCcpaConsent + ")";
    }
}
