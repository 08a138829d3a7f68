/*
 * Portrait start screen that shows a bundled video, a logo area, a native-ad frame and a skip
 * button, all placed from the screen size. onCreate initializes MobileAds, prepares a
 * NativeAdLoader and requests a native ad when the remote AdsConfig enables native ads, then
 * starts the video and a 20 s decelerating progress animation. NativeScreenExitListener handles
 * the animation's end, and skipAds and video completion jump straight to that end. When
 * navigate_on_end is set, video completion opens NativeInter instead, and the paused flag lets
 * onResume restart both after the page returns.
 */
package com.alreno.lanberix.help_activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.alreno.lanberix.R;
import com.alreno.lanberix.monetization.ad.NativeInter;
import com.alreno.lanberix.remoteconfig.AdsConfig;

import ads.NativeAdListener;
import ads.NativeAdLoader;
import display.AdsDisplayCallback;
import errors.ErrorHandler;
import handlers.AdsCallback;
import nativead.NativeAdCallback;

public class StartScreenNative extends AppCompatActivity {

    public VideoView videoView;
    public ObjectAnimator progressAnimator;
    public final int duration = 20000;
    public Button skip_button;
    public ProgressBar progressBar;
    public boolean paused = false, navigate_on_end = false;
    public static View nativeView;
    public NativeAdLoader nativeAdLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_start_native);

        // INITIALIZE THE ADS
        MobileAds.initialize(this, new AdsInitListener());
        String AD_UNIT_ID = getString(R.string.native_start_id);

        AdLoader.Builder builder = new AdLoader.Builder(this, AD_UNIT_ID);

        // A new instance has no loader yet, so one is built for the start-screen native unit with
        // AdsDisplayCallback code 7.
        if (nativeAdLoader == null)
            nativeAdLoader = new NativeAdLoader(
                    this,
                    AD_UNIT_ID,
                    new AdsDisplayCallback(7)
            );
        // The error handler and callback are replaced before the load request below, so they are
        // in place when that request reports back.
        nativeAdLoader.errorHandler = new ErrorHandler(this, 2);
        nativeAdLoader.callback = new AdsCallback(16);
        // Calling getClass dereferences displayCallback, so a null callback throws here before any
        // request is made.
        nativeAdLoader.displayCallback.getClass();
        // The request uses the loader's own context and unit id, and routes the loaded ad to
        // NativeAdCallback and ad events to NativeAdListener, both bound to the same loader.
        if (AdsConfig.INSTANCE.resolveParams(new AdsConfig.Params(true, false, true)).getNative()) {
            new AdLoader.Builder(nativeAdLoader.context, nativeAdLoader.adUnitId)
                    .forNativeAd(new NativeAdCallback(nativeAdLoader))
                    .withAdListener(new NativeAdListener(nativeAdLoader))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }


        final VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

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

        progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) findViewById(R.id.frame).findViewById(R.id.progressBar_cyclic).getLayoutParams();

        // square logo area, 60% of the screen width, centered
        RelativeLayout logo = (RelativeLayout) findViewById(R.id.frame).findViewById(2131296826);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        // Example on a 1080x1920 screen: logo_w = 648, so the square sits at x = 216 and y = 636.
        final int logo_w = (int)(width * 0.6f);
        lp2.width = logo_w;
        lp2.height = logo_w;
        logo.setX((width - logo_w)/2f);
        logo.setY((height - lp2.height)/2f);
        logo.setLayoutParams(lp2);

        // The progress bar takes the logo's left edge and width, with its top 150 px below the
        // logo: 636 + 648 + 150 = 1434 in the example.
        progressBar.setX((width - lp2.width)/2f);
        int move_Y = 150;
        progressBar.setY((height - lp2.height)/2f + lp2.height + move_Y);
        lp1.width = lp2.width;
        progressBar.setLayoutParams(lp1);

        FrameLayout lay = (FrameLayout) findViewById(2131296541);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) lay.getLayoutParams();

        lay.setX(0);
        // Uses the progress bar's new y, the frame's height and the same 150 px gap. With a fixed
        // 200 px height in the example, y = 1920 - 1434 - 200 - 150 = 136; a MATCH_PARENT or
        // WRAP_CONTENT height enters the sum as its negative constant.
        lay.setY(height - progressBar.getY() - lp3.height - move_Y);

        lp3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lay.setLayoutParams(lp3);


        // The skip button gets the progress bar's position and width, so the two sit at the same
        // spot.
        RelativeLayout.LayoutParams lay2 = (RelativeLayout.LayoutParams) findViewById(R.id.frame).findViewById(2131296523).getLayoutParams();
        skip_button =(Button) findViewById(2131296523);
        skip_button.setX((width - lp2.width)/2f);
        skip_button.setY((height - lp2.height)/2f + lp2.height + move_Y);
        lay2.width = lp2.width;
        skip_button.setLayoutParams(lay2);

        // Setting up MediaController
        videoView.setMediaController(null);
        // Uses the same numeric resource URI as ExitScreen, so both pages play the same clip.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131820566"));

        //Start the video
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mp) {
                // Runs on the main thread after onCreate, when progressAnimator is set. Without
                // navigate_on_end it jumps the bar to its end, so the exit listener fires without
                // waiting the full 20 s.
                if(navigate_on_end) startActivity(new Intent(StartScreenNative.this, NativeInter.class));
                    else progressAnimator.setCurrentPlayTime(duration);
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{0, 100});
        progressAnimator.addListener(new NativeScreenExitListener(this));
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

        // Only after a pause: restarts the video and animation and jumps to 20000 - 4000 = 16000
        // ms, leaving 4 s of the run.
        if(paused) {
            videoView.start();
            progressAnimator.start();
            progressAnimator.setCurrentPlayTime(duration - 4000);
            paused = false;
        }
    }

    /**
     * Public, void and taking a View, the signature an android:onClick layout attribute needs; it
     * ends the progress run early, as video completion does.
     */
    public void skipAds(View view) {
        progressAnimator.setCurrentPlayTime(duration);
    }

}
