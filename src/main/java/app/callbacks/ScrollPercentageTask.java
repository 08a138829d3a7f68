/*
 * Deferred runnable whose constructor fixes the kind: the first form passes a media event, a ja_2
 * object and a percentage to ja_2.a, and the second passes a scroll percentage and Bundle to a
 * content view. target and extras are typed Object so both forms share the same fields, and run
 * casts them back by kind.
 */
package app.callbacks;

import android.os.Bundle;

import com.inmobi.media.Q2_2;
import com.inmobi.media.ci;
import com.inmobi.media.ja_2;

public final class ScrollPercentageTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int percentage;
    public final Object extras;

    /** Captures: {@code mediaEvent, maxSize}. */
    public ScrollPercentageTask(ci mediaEvent, ja_2 maxSize, int percentage) {
        this.kind = 0;
        this.target = mediaEvent;
        this.extras = maxSize;
        this.percentage = percentage;
    }

    /** Captures: {@code contentView, verticalScrollPercentage, extras}. */
    public ScrollPercentageTask(Q2_2 contentView, int verticalScrollPercentage, Bundle extras) {
        this.kind = 1;
        this.target = contentView;
        this.percentage = verticalScrollPercentage;
        this.extras = extras;
    }

    @Override
    public void run() {
        // Only the two constructors set kind, so it is 0 or 1 and the default branch handles kind
        // 1.
        switch (kind) {
            case 0: {
                ci mediaEvent = (ci) target;
                ja_2 maxSize = (ja_2) extras;
                ja_2.a(mediaEvent, maxSize, percentage);
                break;
            }
            default: {
                Q2_2 contentView = (Q2_2) target;
                // Notify the InMobi SDK of the current progress
                contentView.onGreatestScrollPercentageIncreased(percentage, (Bundle) extras);
            }
        }
    }
}
