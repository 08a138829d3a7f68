/*
 * Restarts the held VideoView each time its playback completes, so the video plays in a loop.
 */
package com.alreno.lanberix;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoReplayListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoReplayListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        videoView.start();
    }
}
