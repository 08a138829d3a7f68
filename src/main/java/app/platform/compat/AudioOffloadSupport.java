/*
 * Asks the platform audio manager whether an audio format with given attributes can be played
 * through offload, and turns the answer into an OffloadSupport value. Api31 reads the graded
 * result of getPlaybackOffloadSupport, while Api29 has only the yes/no answer of
 * isOffloadedPlaybackSupported. Both return OffloadSupport.UNSUPPORTED when offload is refused;
 * otherwise they build a result whose speed-change flag is copied from the caller. The outer
 * instance only holds a Context and a nullable flag.
 */
package app.platform.compat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

import mediacommon.PlayerConstants;

public final class AudioOffloadSupport {

    public final Context context;
    /**
     * Boxed so it can hold null as well as true or false; the constructor leaves it null.
     */
    public Boolean offloadSupported;

    public AudioOffloadSupport(Context context) {
        this.context = context;
    }

    public static final class Api31 {
        public static OffloadSupport getOffloadSupport(AudioFormat format, AudioAttributes attributes,
                                                       boolean speedChangeSupported) {
            int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(format, attributes);
            // A result of 0 means no offload at all, so no builder is created.
            if (playbackOffloadSupport == 0) {
                return OffloadSupport.UNSUPPORTED;
            }
            OffloadSupport.Builder builder = new OffloadSupport.Builder();
            // A result of 2 means gapless offload; it is only taken into account above API 32.
            boolean gapless = PlayerConstants.sdkInt > 32 && playbackOffloadSupport == 2;
            builder.formatSupported = true;
            builder.gaplessSupported = gapless;
            builder.speedChangeSupported = speedChangeSupported;
            return builder.build();
        }
    }

    public static final class Api29 {
        public static OffloadSupport getOffloadSupport(AudioFormat format, AudioAttributes attributes,
                                                       boolean speedChangeSupported) {
            if (!AudioManager.isOffloadedPlaybackSupported(format, attributes)) {
                return OffloadSupport.UNSUPPORTED;
            }
            // Gapless support is never set here and stays at the builder's default, because this
            // older query only reports whether offload is possible.
            OffloadSupport.Builder builder = new OffloadSupport.Builder();
            builder.formatSupported = true;
            builder.speedChangeSupported = speedChangeSupported;
            return builder.build();
        }
    }
}
