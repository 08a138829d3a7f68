/*
 * Flushes and releases an AudioTrack, then, whatever the outcome, notifies a listener, signals a
 * waiter and lowers a shared count of pending releases. The count and its executor are static
 * fields of AudioTrackSink, guarded by AudioTrackSink.releaseLock.
 */
package app.platform.compat;

import android.media.AudioTrack;
import android.os.Handler;

import mediacommon.ReleaseSignal;

public final class AudioTrackReleaseTask implements Runnable {

    public final AudioTrack track;
    public final AudioRenderer.SinkListener listener;
    public final Handler handler;
    public final AudioSink.TrackConfig callback;
    public final ReleaseSignal onRelease;

    public AudioTrackReleaseTask(AudioTrack track, AudioRenderer.SinkListener listener, Handler handler,
                                 AudioSink.TrackConfig callback, ReleaseSignal onRelease) {
        this.track = track;
        this.listener = listener;
        this.handler = handler;
        this.callback = callback;
        this.onRelease = onRelease;
    }

    @java.lang.Override
    public void run() {
        try {
            track.flush();
            track.release();
            return;
        } finally {
            AudioRenderer.SinkListener notifyListener = listener;
            if (notifyListener != null && handler.getLooper().getThread().isAlive()) {
                handler.post(new DeferredCallback(0, notifyListener, callback));
            }
            onRelease.signal();
            synchronized (AudioTrackSink.releaseLock) {
                // With two releases in flight the count goes from 2 to 1 on the first and from 1
                // to 0 on the second, and only the second shuts down the executor and clears the
                // static reference.
                if (--AudioTrackSink.pendingReleaseCount == 0) {
                    AudioTrackSink.releaseExecutor.shutdown();
                    AudioTrackSink.releaseExecutor = null;
                }
            }
        }
    }
}
