/*
 * Plays a bundled video full screen in portrait while a progress bar fills from 0 to 100 over
 * animationDuration milliseconds. When the bar's animation ends, MainActivity.mainActivity and
 * this screen are both finished. The video and the bar run side by side: the video's completion
 * only jumps the bar to its end, and a resume that follows a pause restarts both.
 */
package com.alreno.lanberix;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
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

public class ExitScreen extends AppCompatActivity {

    public VideoView videoView;
    public ProgressBar progressBar;
    public boolean ready = true;
    public Activity activity;
    public ObjectAnimator progressAnimator;
    /**
     * Serves both as the animator's length and as the play time the completion listener jumps to,
     * so the two stay in step.
     */
    public int 	animationDuration = 3000;
    public boolean paused = false;
    public int savedPosition = 0;
    public boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.exitscreen);

        videoView= (VideoView)findViewById(R.id.video_view);

        //Get Metrics
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Width and height are only logged here.
        Log.e("height", Integer.toString(height));
        Log.e("width", Integer.toString(width));

        progressBar= (ProgressBar)findViewById(R.id.pb_loading);

        videoView.setMediaController(null);

        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the APK.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" +R.raw.welcomebackground));

        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                // The view's background is cleared once the first video frame is drawn; until
                // then, any background on the view covers the video surface.
                if(what== MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                { videoView.setBackgroundColor(Color.TRANSPARENT);
                    return true;
                }
                return false;
            }
        });

        videoView.start();

        videoView.setOnCompletionListener(
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                        // If the video ends before the bar is full, this moves the bar straight to
                        // 100 instead of waiting out the rest of the 3000 ms.
                        progressAnimator.setCurrentPlayTime(animationDuration);

                }
            }
       );

        // Kept so that the animator listener can finish this screen.
        activity = this;

        startProgressAnimation();
    }


    private void startProgressAnimation() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation){
            }

            @Override
            public void onAnimationRepeat(Animator animation){
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closes MainActivity.mainActivity first and then this screen; each call is
                // skipped when its reference is null.
                if (MainActivity.mainActivity != null) MainActivity.mainActivity.finish();
                if (activity != null) activity.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation){
            }
        });

        progressAnimator.setDuration(animationDuration);
        // Decelerating, so the bar fills quickly at first and slows as it nears 100.
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The flag makes onResume restart playback only after a real pause, not on the first
        // resume that follows onCreate.
        paused = true;
    }
    @Override
    protected void onResume(){
        super.onResume();
        if (paused){
            videoView.start();
            progressAnimator.start();
            progressAnimator.setCurrentPlayTime(animationDuration-4000);
            paused = false;
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
