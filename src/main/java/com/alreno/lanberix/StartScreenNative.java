/*
 * Alternative splash screen built around a native ad. onCreate requests the ad, places a centered
 * box, the progress bar, the exit button and the ad placeholder from the screen size, plays the
 * intro video and starts a 20 s progress timer. A loaded ad is inflated into the static
 * nativeAdView and sets adReady; when the video ends, NativeInter opens if the ad is ready,
 * otherwise the timer jumps to its end. The timer's end finishes this screen and opens
 * MainActivity unless paused, and onPause and onResume manage that flag and shorten the remaining
 * time.
 */
package com.alreno.lanberix;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import adinit.InitStatus;
import ads.AdFetcher;
import ads.LoadError;
import ads.VideoSettings;
import binding.NativeAdBinding;
import nativeads.NativeSettings;

public class StartScreenNative extends AppCompatActivity {
  /**
   * Static holder for the populated native ad view, so it stays reachable after this activity goes
   * away.
   */
  public static View nativeAdView;
  /**
   * Created on the first request and destroyed before MainActivity opens.
   */
  private NativeAdLoader nativeAdLoader;

  public VideoView videoView;
  public ProgressBar progressBar;
  public ObjectAnimator progressAnimator;
  @Nullable
  public Button exitButton;
  /**
   * Static reference to this screen; the timer's end handler finishes it.
   */
  public static Activity activity;
  public boolean autoPlay = true;
  /**
   * Timer length in ms; onResume restarts the timer at 20000 - 4000 = 16000 ms.
   */
  public int durationMillis = 20_000;
  public boolean paused = false;
  public int retryCount = 0;
  public boolean adRequested = false;
  public boolean finished = false;
  /**
   * Set once a native ad is inflated; read when the video ends.
   */
  public boolean adReady = false;

  /**
   * The ad request goes out before the layout is placed, so it loads while the geometry and video
   * are set up.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MainActivity.skipSplashAd = false;
    // Скрываем статус бар
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Устанавливаем портретную ориентацию
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.newstartscreennative);
    activity = StartScreenNative.this;
    MobileAds.a(this, StartScreenNative::onNativeMobileAdsInit);
 

  requestNativeAd(true, true);
  videoView = this.findViewById(R.id.video_view);
  DisplayMetrics displayMetrics = new DisplayMetrics();
  getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
  int width = displayMetrics.widthPixels;
  int height = displayMetrics.heightPixels;
  Log.e("height", Integer.toString(height));
  Log.e("width", Integer.toString(width));

  progressBar = (ProgressBar)this.findViewById(R.id.pb_loading);
  RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) findViewById(R.id.rootLayoutMain).findViewById(R.id.pb_loading).getLayoutParams();
  View layout_main = findViewById(R.id.rootLayoutMain);

  RelativeLayout rootLayout = (RelativeLayout) layout_main.findViewById(R.id.rootLayout);
  RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
  // The box is a square 60% of the screen width, centered: for 1080x1920 the side is 648, x =
  // (1080 - 648) / 2 = 216 and y = (1920 - 648) / 2 = 636.
  int smallestSize = (int) ((float) width * 0.6f);
  params.width = smallestSize;
  params.height = smallestSize;
  rootLayout.setX((width - params.width) / 2.0f);
  rootLayout.setY((height - params.height) / 2.0f);
  rootLayout.setLayoutParams(params);
  progressBar.setX((width - params.width) / 2.0f);
  // The bar sits 150 px under the box with the box's width: y = 636 + 648 + 150 = 1434 in that
  // example.
  progressBar.setY((height - params.height) / 2.0f + params.height + 150);
  params1.width = params.width;
  progressBar.setLayoutParams(params1);
  FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);


  RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();

  // Ad placeholder spans the full screen width
  frameLayout.setX(0);
  // Uses the bar's Y set above: with placeholder height H in the example, y = 1920 - 1434 - H -
  // 150 = 336 - H; a width of -1 is MATCH_PARENT.
  frameLayout.setY(height - progressBar.getY() - viewParams.height - 150);
  viewParams.width=-1;
  frameLayout.setLayoutParams(viewParams);

  View layout_main2 = findViewById(R.id.rootLayoutMain);
  RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) layout_main2.findViewById(R.id.exitTextView).getLayoutParams();

  Button button = (Button) findViewById(R.id.exitTextView);
  exitButton = button;
  // The exit button takes the same position and width as the progress bar.
  exitButton.setX((width - params.width) / 2.0f);
  exitButton.setY((height - params.height) / 2.0f + params.height + 150);
  params12.width = params.width;
  exitButton.setLayoutParams(params12);



  videoView.setMediaController(null);
  videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_screen));
  videoView.start();

  videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
      // With an ad ready the NativeInter screen opens; otherwise the timer jumps to its end so the
      // end handler moves on.
      if (adReady) {
        Intent intent = new Intent(activity, NativeInter.class);
        startActivity(intent);
      } else {
        progressAnimator.setCurrentPlayTime(durationMillis);
      }
    }
  });

  activity = StartScreenNative.this;
  startProgressAnimation();
  }
  
  private static void onNativeMobileAdsInit(InitStatus initializationStatus) {
  }

  private void onNativeAdLoaded(Long longId) {
    // Inflates a fresh binding, lets the loader fill it, keeps its root in the static view and
    // marks the ad ready; the id is not read.
    NativeAdBinding binding = NativeAdBinding.inflate(LayoutInflater.from(this));
    nativeAdLoader.populate(binding);
nativeAdView = binding.getRoot();
        adReady = true;
  }

  private void requestNativeAd(boolean shouldRequestNativeAd, boolean shouldRequestInterstitialAd) {
   // The guard matters only for callers passing two false flags; onCreate passes true for both.
   if (!shouldRequestNativeAd && !shouldRequestInterstitialAd) {
     Toast.makeText(this, "At least one ad format must be checked to request an ad.", Toast.LENGTH_SHORT).show();
     return;
   }
 
   AdFetcher.Builder builder = new AdFetcher.Builder(this, "<native-start-ad-unit-id>");
 
   if (nativeAdLoader == null) {
     nativeAdLoader = new NativeAdLoader(this, "<native-start-ad-unit-id>");
   }
 
   // A loader kept from an earlier request gets its listeners replaced on each call.
   nativeAdLoader.setOnLoadedListener(this::onNativeAdLoaded);
 
   nativeAdLoader.setListener(new NativeAdListener() {

   @Override
   public void onAdFailed(Long id, LoadError error) {
     // Load failures are ignored on the splash screen.
   }
   });
 
   nativeAdLoader.load();
   VideoSettings videoOptions = new VideoSettings.Builder().setStartMuted(true).build();
   builder.withNativeSettings(new NativeSettings.Builder().setVideoSettings(videoOptions).build());
}

  /**
   * Fills the bar from 0 to 100 over durationMillis; at the end, unless paused, the activity is
   * finished and MainActivity opened.
   */
  private void startProgressAnimation() {
    progressBar = findViewById(R.id.pb_loading);
    progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
    progressAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        if (!paused) {
          // Launch main activity and finish current activity
          activity.finish();

          openMainActivity();
        }
      }
    });
    progressAnimator.setDuration(durationMillis);
    progressAnimator.setInterpolator(new DecelerateInterpolator());
    progressAnimator.start();
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    // Blocks the timer's end handler from navigating while the screen is away.
    paused = true;
  }
  
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // videoView and progressAnimator come from onCreate, which runs before any resume; restarting
    // at 16000 ms leaves 4 s.
    if (paused) {
      videoView.start();
      progressAnimator.start();
      progressAnimator.setCurrentPlayTime(durationMillis - 4000);
      paused = false;
    }
  }
  
/**
 * The View parameter fits a layout click handler; jumping the timer to its end triggers the normal
 * end handling.
 */
public void skipAds(View view){
  progressAnimator.setCurrentPlayTime(durationMillis);
  }

  public void openMainActivity() {
    // Destroys the native loader before leaving; finishing this screen is left to the timer's end
    // handler.
    if (nativeAdLoader != null) {
      nativeAdLoader.destroy();
    }
    Intent intent = new Intent(StartScreenNative.this, MainActivity.class);
    startActivity(intent);
  }
}
