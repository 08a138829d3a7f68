/*
 * Static wrappers that remove a View's render effect, mark a TrackChangeEvent builder's track as
 * off, and fill its container MIME type and a dropped frame count.
 */
package app.platform.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.View;

public final class ViewEffectHelper {

    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        // Always sets state 0, the off state; there is no parameter for other states.
        builder.setTrackState(0);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String type) {
        builder.setContainerMimeType(type);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesDropped(count);
    }
}
