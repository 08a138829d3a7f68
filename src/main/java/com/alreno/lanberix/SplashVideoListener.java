/*
 * Loops the held VideoView by restarting it whenever the media player reports the end of playback.
 */
package com.alreno.lanberix;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class SplashVideoListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;
    public SplashVideoListener(VideoView videoView){
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        videoView.start();
    }
}
