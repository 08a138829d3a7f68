/*
 * Portrait, full-screen closing page that plays a bundled video and fills a progress bar from 0 to
 * 100 over 3000 ms with deceleration. The animator reaches its end either by its own timer or by a
 * jump when the video completes. That end goes to ExitAnimationListener, which finishes
 * MainActivity and this page. onPause and onResume share the paused flag so that playback and
 * animation restart when the page comes back.
 */
package com.alreno.lanberix.help_activities;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.alreno.lanberix.R;

public class ExitScreen extends AppCompatActivity {

    public VideoView videoView;

    public ObjectAnimator progressAnimator;
    public final int duration = 3000;
    public boolean paused = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_exit);

        videoView =(VideoView)findViewById(R.id.videoView);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Sets the Width in the variable width.
        int width = displayMetrics.widthPixels;

        // Sets the Height in the variable height.
        int height = displayMetrics.heightPixels;

// Logging Height and Width
        Log.e("height", Integer.toString(height));
        Log.e("width", Integer.toString(width));

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);

        videoView.setMediaController(null);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131820566"));
        // When the first frame renders, the view's background color is cleared so it no longer
        // covers the video; returning true marks that info event as handled.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public final boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                    return true;
                }
                return false;
            }
        });

        //Start the video
        videoView.start();

        // progressAnimator is assigned only further down, but this callback runs on the main
        // thread after onCreate returns, so it is set by then; a play time equal to duration puts
        // the bar at 100.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mp) {
                progressAnimator.setCurrentPlayTime(duration);
            }
        });

        progressAnimator = ObjectAnimator.ofInt(findViewById(R.id.progressBar_cyclic), "progress", new int[]{0, 100});
        progressAnimator.addListener(new ExitAnimationListener(this));
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    @Override
    public final void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checking paused keeps the first onResume after onCreate from restarting the animator
        // that onCreate already started.
        if(paused) {
            videoView.start();
            progressAnimator.start();
            progressAnimator.setCurrentPlayTime(duration - 4000);
            paused = false;
        }
    }

}
