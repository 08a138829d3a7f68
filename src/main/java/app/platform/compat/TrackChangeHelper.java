/*
 * Static wrappers that clear a Compose view's render effect and create or fill TrackChangeEvent
 * and PlaybackMetrics builders. Each forwards one call and keeps no state.
 */
package app.platform.compat;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class TrackChangeHelper {

    public static void clearComposeRenderEffect(androidx.compose.ui.platform.d_2 view) {
        // Passing null removes any render effect set on that view.
        view.setRenderEffect(null);
    }

    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        return new android.media.metrics.TrackChangeEvent.Builder(trackType);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int count) {
        // The count is forwarded as given, with no range check here.
        builder.setVideoFramesPlayed(count);
    }
}
