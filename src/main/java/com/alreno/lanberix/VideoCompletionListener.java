/*
 * Completion handler with two uses. Mode 0 restarts the target VideoView. Other modes treat the
 * target as StartScreen and decide whether to replay its video or jump its progress animator to
 * autoSkipDelay.
 */
package com.alreno.lanberix;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.alreno.lanberix.help_activities.StartScreen;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public VideoCompletionListener(KeyEvent.Callback target, int mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (mode){
            case 0:
                ((VideoView) target).start();
                break;
            default:
                final StartScreen activity = (StartScreen) target;
                // Before autoSkipDelay, playback skips ahead when an ad is loaded or the user has
                // already watched one, and otherwise replays. At or past autoSkipDelay, the video
                // always replays.
                if(activity.progressAnimator.getCurrentPlayTime() < activity.autoSkipDelay)
                    if(StartScreen.oneMoreAd.loadedAd != null) {
                        // ad is loaded: skip to the end
                        activity.videoView.stopPlayback();
                        // Setting the play time moves the animator straight to autoSkipDelay,
                        // ending the wait early.
                        activity.progressAnimator.setCurrentPlayTime(activity.autoSkipDelay);
                    }
                    else {
                        if (activity.adWatched) {
                            activity.videoView.stopPlayback();
                            activity.progressAnimator.setCurrentPlayTime(activity.autoSkipDelay);
                        }
                        else
                            activity.videoView.start();
                    }
                // if not, repeat video
                else
                    activity.videoView.start();
            break;
        }
    }
}
