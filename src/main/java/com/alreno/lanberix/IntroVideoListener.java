/*
 * Restarts the held VideoView each time playback completes, so the video loops until something
 * else stops it.
 */
package com.alreno.lanberix;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class IntroVideoListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;
    public IntroVideoListener(VideoView videoView){
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        videoView.start();
    }
}
