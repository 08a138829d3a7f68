/*
 * Static helpers for media metrics builders and ContentInfo.Builder: one creates a
 * PlaybackErrorEvent builder, and the others each set a single field on a builder passed in.
 */
package app.callbacks;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class MetricsBuilders {
    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // Sets a fixed player version string and returns what setPlayerVersion gives back, so
        // calls can be chained.
        return builder.setPlayerVersion("1.4.1");
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytes) {
        builder.setNetworkBytesRead(bytes);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
