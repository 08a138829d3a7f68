/*
 * Value wrapper for a raw resource id, compared and hashed by the id alone.
 */
package app.lottie;

import app.integration2.StringAppender;

public final class RawResId {
    public final int resId;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof RawResId) && this.resId == ((RawResId) obj).resId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        // Produces RawRes(resId=N); for example, id 42 gives RawRes(resId=42).
        return StringAppender.appendNumber(this.resId, ")", new StringBuilder("RawRes(resId="));
    }

    public RawResId(int resId) {
        this.resId = resId;
    }
}
