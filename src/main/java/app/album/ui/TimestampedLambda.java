/*
 * Keeps two long timestamps and change flags, and on invoke passes them to
 * PlaceholderImage.showPlaceholderImage with the composer.
 */
package app.album.ui;

import W.k1_2;

public final class TimestampedLambda implements Aa.p_2 {
    public final long $creationTime;
    public final long $modificationTime;
    public final int $$changed;

    public TimestampedLambda(long creationTime, long modificationTime, int changed) {
        this.$creationTime = creationTime;
        this.$modificationTime = modificationTime;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Creation time precedes modification time, matching the constructor, and the flags gain
        // bit 0.
        PlaceholderImage.showPlaceholderImage(this.$creationTime, this.$modificationTime, (W.i_2) composer, k1_2.b(this.$$changed | 1));
        return na.C_2.a;
    }
}
