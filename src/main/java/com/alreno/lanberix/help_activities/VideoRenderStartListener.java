package com.alreno.lanberix.help_activities;

import android.graphics.Color;
import android.media.MediaPlayer;

import java.util.concurrent.ExecutorService;

/**
 * Clears the video view's background once the first frame renders, so the placeholder colour shows
 * until real video appears.
 */
public final class VideoRenderStartListener implements MediaPlayer.OnInfoListener {

    public final StartScreen screen;

    public VideoRenderStartListener(StartScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                // Called when video rendering starts (first frame is ready to render)
                screen.videoView.setBackgroundColor(Color.TRANSPARENT); // Set view background to transparent

                // Returning true tells MediaPlayer this info event was handled.
                return true;
            }

            default:
                // Unhandled/unknown information
                ExecutorService executor = StartScreen.ioExecutor;

                // Other info codes are reported unhandled.
                return false;
        }
    }
}
