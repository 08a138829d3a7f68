/*
 * Static wrappers that create or fill builders from the media metrics, ContentInfo and JobInfo
 * APIs; each call forwards to one platform method and keeps no state.
 */
package app.platform.compat;

public final class MetricsBuilders {

    public static android.media.metrics.PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new android.media.metrics.PlaybackStateEvent.Builder();
    }

    public static void setStreamSource(android.media.metrics.PlaybackMetrics.Builder builder, int i) {
        builder.setStreamSource(i);
    }

    public static void setWidth(android.media.metrics.TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static android.view.ContentInfo.Builder newContentInfoBuilder(android.content.ClipData clipData, int i) {
        // The int is passed unchanged as the ContentInfo source argument.
        return new android.view.ContentInfo.Builder(clipData, i);
    }

    public static void setExpedited(android.app.job.JobInfo.Builder builder) {
        // Always sets expedited to true; this helper offers no way to clear it.
        builder.setExpedited(true);
    }
}
