/*
 * Drives the app's first screen. On create it queues a background copy of the app's storage folder
 * and asks ConsentManager for an ads decision. The registered callbacks either jump straight to
 * MainActivity ad-free or call showStartContent with the chosen ad type. showStartContent creates
 * and loads the interstitials and banner, swaps in the video layout and starts a 15 s progress
 * timer whose end handler picks the next step: show the main interstitial, open MainActivity, open
 * ExitScreen, or offer one more ad. The main interstitial's dismiss handler makes the same choice
 * through the shared static adsRemaining counter and exitAfterAd flag, while initialized lets the
 * start content run once per consent request and paused keeps the timer from navigating while the
 * screen is away.
 */
package com.alreno.lanberix;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adinit.InitStatus;
import ads.BannerListener;
import ads.BannerSize;
import ads.BannerView;
import ads.LoadError;
import ads.LoadRequest;
import adstate.AdState;
import callback.ConsentCallback;
import consent.ConsentManager;
import consent.StaticDialog;

//
// StartScreen — splash screen: consent flow, ad preloading and intro video.
//
public class StartScreen extends AppCompatActivity {
    // ── Video / progress ─────────────────────────────────────────────────────
    public VideoView videoView;
    /**
     * Animates progressBar's progress from 0 to 100 over adDelayMillis; its end handler, not the
     * video, decides where the screen goes next.
     */
    public ProgressBar progressBar;
    public ObjectAnimator progressAnimator;
    /**
     * Length of the progress timer in ms, and the play time past which a finished video simply
     * loops; onResume restarts the timer at 15000 - 4000 = 11000 ms, leaving 4 s.
     */
    public int adDelayMillis = 15_000;
    /**
     * Set by onPause and cleared by onResume and requestConsent; while true the timer's end
     * handler returns without navigating.
     */
    public boolean paused = false;
    /**
     * Becomes true once the main interstitial reports it was shown, after which onVideoCompletion
     * loops the video only when the timer has already reached its end.
     */
    public boolean interstitialShown = false;
 
 // ── Fullscreen Ads ──────────────────────────────────────────────────
 public static InterstitialAd exitInterstitial;
/**
 * Static so the ad objects outlive this activity; onCreate sets main and exit to null, and
 * createInterstitialAds replaces all three each time it runs.
 */
public static InterstitialAd mainInterstitial;
/**
 * Created without a listener and loaded only through refreshExitInterstitial, with false passed to
 * load.
 */
public static InterstitialAd splashInterstitial;
  
  // ── Consent ─────────────────────────────────────────────────────
  /** {@code true} once the start content is running or the consent result has been handled;
    * guards {@link #showStartContent(boolean)} against running twice. */
  private volatile boolean initialized;
  public @Nullable AlertDialog consentDialog;
  /**
   * Rebuilt on each showOneMoreAdDialog call; while it is showing, onResume does not restart the
   * paused video or timer.
   */
  public @Nullable AlertDialog oneMoreAdDialog;
/**
 * Created in onCreate before its first load; the dismiss helpers read its dialog and info, and
 * onDestroy releases it.
 */
ConsentManager consentManager;
  /**
   * One static worker thread shared by every StartScreen instance, so copies queued by repeated
   * onCreate calls run one after another, never in parallel.
   */
  private static final ExecutorService executor = Executors.newSingleThreadExecutor(Thread::new);
  /**
   * Set by copyDataFolder on the worker thread to the external storage path.
   */
  public static String storageRoot;

  /**
   * Updated whenever this screen shows its content or opens MainActivity; the timer's end handler
   * shows the main interstitial on it.
   */
  public static Activity currentActivity;
  /**
   * Paths relative to the storage root: copyDataFolder copies <root>/LanbeRix/ into
   * <root>/Documents/LanbeRix/.
   */
  public static String documentsFolder = "Documents/LanbeRix";
  public static String appFolderName = "LanbeRix";

  /**
   * Static; loadBannerAd builds it first if it is still null.
   */
  public static BannerView bannerAd;


  // ── State machine ────────────────────────────────────────────────────────
  public static int adsRemaining;
  /**
   * Time in ms of the most recent loadInterstitialAds call.
   */
  public static long lastAdLoadTime;
  /**
   * When true, the ad's dismiss handler and the timer's no-ad branch open ExitScreen; if an ad is
   * still loaded when the timer ends, MainActivity opens instead and the ad is not shown.
   */
  public static boolean exitAfterAd;
  public Context appContext;

  /**
   * Handles a no-ads decision: unless the start content already runs, it records ADFREE, closes
   * the consent dialog and opens MainActivity without creating any ads.
   */
  private ConsentCallback consentCallback = new ConsentCallback() {
    @Override
    public void onAdsDecided() {
      // Unless the start content is already running, continue to the app without ads.
      if (!isInitialized(StartScreen.this)) {
        AdState.current = AdState.AdType.ADFREE;
        hideConsentDialog(StartScreen.this);
        openMainActivityAfterConsent();
      }
    }
  };
  /**
   * The personal, non-personal and retry choices each forward to a method that records the ad type
   * and calls showStartContent; personal and retry behave the same.
   */
  private ConsentCallback personalAdsCallback = () -> onPersonalAdsChosen();
  private ConsentCallback nonPersonalAdsCallback = () -> onNonPersonalAdsChosen();
  private ConsentCallback personalAdsRetryCallback = () -> onPersonalAdsRetry();

  /**
   * Any consent result ends ad handling: it records ADFREE, closes both dialogs and opens
   * MainActivity.
   */
  private ConsentManager.Listener consentListener = new ConsentManager.Listener() {
    @Override
    public void onConsentResult(ConsentManager.Result result) {
      AdState.current = AdState.AdType.ADFREE;

      hideConsentDialog(StartScreen.this);
      hideStaticDialog(StartScreen.this);

      // Marking initialized before leaving means a later choice callback reaching showStartContent
      // returns at once instead of building the ad screen.
      setInitialized(StartScreen.this, true);
      openMainActivityAfterConsent();
    }
  };

  // ── Accessors (для вложенных ConsentManager-callback'ов) ─────────────────
  static boolean isInitialized(StartScreen activity) {
    // The field is volatile, so a value written on another thread is visible here.
    return activity.initialized;
  }

  static void setInitialized(StartScreen activity, boolean value) {
    activity.initialized = value;
  }

  static void hideStaticDialog(StartScreen activity) {
    activity.dismissStaticDialog();
  }

  static void hideConsentDialog(StartScreen activity) {
    activity.dismissConsentDialog();
  }

  // ── Dialog dismiss helpers ───────────────────────────────────────────────
  private void dismissStaticDialog() {
    // StaticDialog.dialog is static, so it is closed only while this screen's manager has loaded
    // info; otherwise the call does nothing.
    if (consentManager != null && consentManager.info != null) {
      if (StaticDialog.dialog != null && StaticDialog.dialog.isShowing()) {
        StaticDialog.dialog.dismiss();
      }
    }
  }

  private void dismissConsentDialog() {
    // It does nothing when the manager or its dialog is missing or already closed, so choice
    // callbacks and onDestroy can all call it.
    if (consentManager != null) {
      if (consentManager.dialog != null && consentManager.dialog.isShowing()) {
        consentManager.dialog.dismiss();
      }
    }
  }

  // ── Choice callbacks ─────────────────────────────────────────────────────
  private void onPersonalAdsChosen() {
    // The ad type is set before showStartContent, which passes true on to the interstitial loads.
    AdState.current = AdState.AdType.PERSONALADS;
    dismissConsentDialog();
    showStartContent(true);
  }

  private void onNonPersonalAdsChosen() {
    AdState.current = AdState.AdType.NONPERSONALADS;
    dismissConsentDialog();
    showStartContent(false);
  }

  private void onPersonalAdsRetry() {
    AdState.current = AdState.AdType.PERSONALADS;
    dismissConsentDialog();
    showStartContent(true);
  }

  private static void onStartupMobileAdsInit(InitStatus initializationStatus) {
  }

  /**
   * Runs on the static worker thread queued in onCreate, off the UI thread.
   */
  private void copyDataInBackground() {

    copyDataFolder();
  }

  private static void onMainMobileAdsInit(InitStatus initializationStatus) {
  }

  private boolean onVideoInfo(MediaPlayer mediaPlayer, int i, int i2) {
    // Only info code 3 clears the view's background and is reported as handled; every other code
    // returns false.
    if (i == 3) {
      videoView.setBackgroundColor(Color.TRANSPARENT);
      return true;
    }
    return false;
  }

  private void onVideoCompletion(MediaPlayer mediaPlayer) {
    // && binds tighter than ||, so the video loops when the timer has reached adDelayMillis, or
    // when no main ad is loaded and none was shown. Otherwise playback stops and the timer jumps
    // to its end: a video ending at 8000 ms with an ad loaded skips the remaining 7000 ms so the
    // end handler can show the ad.
    if (progressAnimator.getCurrentPlayTime() >= adDelayMillis
      || mainInterstitial.getAd() == null
      && !interstitialShown) {

      videoView.start();
    } else {
      videoView.stopPlayback();
      progressAnimator.setCurrentPlayTime(adDelayMillis);
    }
  }

  private void onOneMoreAdRateClick(View view1) {
    // The rate button only closes the dialog; it does not navigate.
    oneMoreAdDialog.dismiss();
  }

  // Preloads the splash interstitial
  public static void refreshExitInterstitial() {
    // Needs splashInterstitial from createInterstitialAds; showStartContent creates it just before
    // calling this.
    splashInterstitial.load(false);
  }

  // ════════════════════════════════════════════════════════════════════════
  // §1  PROGRESS ANIMATION (15 s timer)
  // ════════════════════════════════════════════════════════════════════════

  private void startProgressAnimation() {
    // The bar is looked up again so the animator targets the view in the layout that is now set.
    progressBar = findViewById(R.id.pb_loading);
    progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
    progressAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator a)  {}
      @Override public void onAnimationRepeat(Animator a) {}
      @Override public void onAnimationCancel(Animator a) {}

      @Override
      public void onAnimationEnd(Animator animator) {
        if (paused) return; // User went to another activity — don't auto-navigate

        // With a main ad loaded, it is shown unless exitAfterAd or MainActivity.skipSplashAd is
        // set, in which case MainActivity opens; a shown ad's dismiss handler then does the
        // counting and routing.
        if (mainInterstitial.getAd() != null) {
          if (exitAfterAd
            ||
            MainActivity.skipSplashAd) {
            openMainActivity();
          } else {
            mainInterstitial.show(currentActivity);
          }
        } else {
          // Without an ad the round is counted here, since no dismiss handler will run for it.
          adsRemaining--;

          if (exitAfterAd) {
            // ExitScreen is started with MainActivity.instance as the intent's context.
            Intent i = new Intent(MainActivity.instance, ExitScreen.class);
            startActivity(i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return;
          }

          // Example: adsRemaining 1 from onCreate drops to 0 and MainActivity opens; a count of 2
          // would drop to 1 and show the one-more-ad dialog.
          if (adsRemaining >= 1) {
            showOneMoreAdDialog();
          } else {
            openMainActivity();
          }
        }
      }
    });
    // The decelerate curve makes the bar fill fast then slow; the duration and the play-time
    // checks elsewhere still count plain milliseconds.
    progressAnimator.setDuration(adDelayMillis);
    progressAnimator.setInterpolator(new DecelerateInterpolator());
    progressAnimator.start();
  }

  /**
   * Fades the view from transparent to opaque over 500 ms and marks it VISIBLE once the fade ends.
   */
  public void fadeInView(TextView textViewToFade) {
    AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
    fadeInAnimation.setDuration(500);
    fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationRepeat(Animation a) {}
      @Override public void onAnimationStart(Animation a)  {}

      @Override
      public void onAnimationEnd(Animation animation) {
        textViewToFade.setVisibility(View.VISIBLE);
      }
    });
    textViewToFade.startAnimation(fadeInAnimation);
  }

  // === COPY DATA FOLDER ========================================================
  public void copyRecursively(File source, File destination) throws IOException {
    // Directories are created and walked child by child; anything else is copied as a file in 1 KB
    // chunks, overwriting the target. A missing source falls into the file branch and fails with
    // FileNotFoundException, and a directory that cannot be made throws IOException.
    if (source.isDirectory()) {
      if (!destination.exists()) {
        if (!destination.mkdirs()) throw new IOException("Cannot create dir " + destination.getAbsolutePath());
      }
      String[] children = source.list();
      for (String child : children) copyRecursively(new File(source, child), new File(destination, child));
    } else {
      File parent = destination.getParentFile();
      if (parent != null && !parent.exists()) {
        if (!parent.mkdirs()) throw new IOException("Cannot create dir " + parent.getAbsolutePath());
      }
      InputStream in = new FileInputStream(source);
      OutputStream out = new FileOutputStream(destination);
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
      in.close();
      out.close();
    }
  }

  /**
   * Copies only when the destination is absent, so once it exists, even after a copy that stopped
   * partway, later starts skip the copy. Errors are logged, not thrown, and the elapsed ms is
   * logged either way.
   */
  public void copyDataFolder() {
    storageRoot = Environment.getExternalStorageDirectory().getPath();
    String srcPath = storageRoot + "/" + appFolderName + "/";
    String dstPath = storageRoot + "/" + documentsFolder + "/";
    File src = new File(srcPath);
    File dst = new File(dstPath);
    if (!dst.exists()) {
      long start = System.currentTimeMillis();
      // start copy
      Log.e("err", "Copy start");
      try {
        copyRecursively(src, dst);
      } catch (Exception err) {
        Log.e("err", "error during copy " + " " + err.getMessage());
      }
      long end = System.currentTimeMillis();
      // finish copy
      Log.e("err", "Copy end");
      Log.e("err", "copy time (ms): " + (end - start));
    }
  }

  // ════════════════════════════════════════════════════════════════════════
  // 3A. CREATE BANNER AD
  // ════════════════════════════════════════════════════════════════════════

  public void createBannerAd() {
    // Builds the banner with the standard size and a listener that only logs load success or
    // failure; loading happens in loadBannerAd.
    bannerAd = new BannerView(this);
    bannerAd.setAdSize(BannerSize.STANDARD);
    bannerAd.setAdUnitId("<banner-ad-unit-id>");
    bannerAd.setAdListener(new BannerListener() {
      @Override
      public void onAdFailedToLoad(LoadError adError) {
        Log.e("err", "BANNER FAILED TO LOAD");
      }

      @Override
      public void onAdLoaded() {
        Log.e("err", "BANNER LOADED");
      }

      @Override public void onAdOpened()  {}
      @Override public void onAdClosed()  {}
      @Override public void onAdClicked() {}
    });
  }

  // ════════════════════════════════════════════════════════════════════════
  // 4.1  INTERSTITIALS
  // ════════════════════════════════════════════════════════════════════════

  public void createInterstitialAds() {
    // SPLASH interstitial
    splashInterstitial = new InterstitialAd(this, "<splash-interstitial-ad-unit-id>", null);
    // Listener for the exit interstitial: after dismissal it opens ExitScreen unless
    // MainActivity.stayInApp is set, and closes MainActivity's own consent dialog if it is
    // showing.
    InterstitialListener listener = new InterstitialListener() {
      @Override public void onAdShown() {
      }
      @Override
      public void onAdDismissed() {
        if (!MainActivity.stayInApp) {
          Intent i = new Intent(MainActivity.instance, ExitScreen.class);
          startActivity(i);
        }

        // Закрываем диалог если открыт
        ConsentManager g1 = MainActivity.consentManager;
        if (g1 != null && g1.dialog != null && g1.dialog.isShowing()) {
          MainActivity.consentManager.dialog.dismiss();
        }
      }
    };
    exitInterstitial = new InterstitialAd(this, "<exit-interstitial-ad-unit-id>", listener);

    // Main interstitial: onAdShown records that it appeared, and onAdDismissed counts the round
    // and routes the same way the timer's no-ad branch does.
    mainInterstitial = new InterstitialAd(this, "<main-interstitial-ad-unit-id>", new InterstitialListener() {
      @Override
      public void onAdShown() {
        interstitialShown = true;
      }

      @Override
      public void onAdDismissed() {
        // Example: 1 drops to 0 and, without exitAfterAd, MainActivity opens.
        adsRemaining = adsRemaining - 1;
        if (!exitAfterAd) {

          if (adsRemaining >= 1) {
            showOneMoreAdDialog();
          } else {
            openMainActivity();
          }
        } else {
          // ✅ Явно идём в ExitScreen
          Intent i = new Intent(MainActivity.instance, ExitScreen.class);
          startActivity(i);
          overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
      }
    });
  }

  // ════════════════════════════════════════════════════════════════════════
  // 5B  SHOW START CONTENT  (called once an ads choice is made)
  // ════════════════════════════════════════════════════════════════════════

  public void showStartContent(boolean adsAllowed) {
    // Runs once per consent request; requestConsent clears the flag so the next ads choice
    // rebuilds everything.
    if (initialized) return;

   initialized = true;
 
   // Закрываем consent-dialog
   if (consentDialog != null && consentDialog.isShowing()) {
     consentDialog.dismiss();
   }
   // Creation comes first: it replaces all three static ads, which the loads below then use.
   createInterstitialAds();
   loadInterstitialAds(adsAllowed);
   refreshExitInterstitial(); // preload early

   createBannerAd();
   loadBannerAd();

   // The video layout replaces the current content; the view lookups below depend on it.
   setContentView(R.layout.newstartscreen);

   MobileAds.a(this, StartScreen::onMainMobileAdsInit);

   videoView = findViewById(R.id.video_view);
   // Screen size is only logged here.
   DisplayMetrics displayMetrics = new DisplayMetrics();
   getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
   int width = displayMetrics.widthPixels;
   int height = displayMetrics.heightPixels;
   Log.e("height", Integer.toString(height));
   Log.e("width", Integer.toString(width));

   progressBar = findViewById(R.id.pb_loading);
   progressBar.setProgress(0);

   videoView.setMediaController(null);
   // Plays the bundled raw video through an android.resource URI.
   videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_screen));
   videoView.setOnInfoListener(this::onVideoInfo);
   videoView.setOnCompletionListener(this::onVideoCompletion);
   // currentActivity must point here before the timer ends, because its end handler shows the main
   // ad on it.
   currentActivity = this;

   Log.e("start", "start");
   // Video and timer start together; the timer alone decides navigation, while onVideoCompletion
   // loops the video or cuts the wait short.
   videoView.start();
   startProgressAnimation();
  }
  
  /**
   * Starts a fresh consent round with a different placement key. Clearing paused and initialized
   * means a later ads choice runs showStartContent again and rebuilds ads, layout and timer, while
   * a consent result opens MainActivity ad-free; consentManager must already exist from onCreate.
   */
  public void requestConsent() {
    paused = false;
  
    initialized = false;

    consentManager.load(this, "APP_START_ONE_MORE_AD", true,
      consentCallback, consentListener, personalAdsCallback, nonPersonalAdsCallback, personalAdsRetryCallback);
  }

  // ════════════════════════════════════════════════════════════════════════
  // 3B. LOAD BANNER
  // ════════════════════════════════════════════════════════════════════════

  public void loadBannerAd() {
    // A fresh request is built on every call.
    if (bannerAd == null) createBannerAd();

    LoadRequest adRequest = new LoadRequest.Builder().build();
    bannerAd.loadAd(adRequest);
  }

  // ════════════════════════════════════════════════════════════════════════
  // 4.3  LOAD all interstitials
  // ════════════════════════════════════════════════════════════════════════

  public void loadInterstitialAds(boolean adsAllowed) {

    // Either ad being null recreates all three, not only the missing one.
    if (mainInterstitial == null) createInterstitialAds();
    if (exitInterstitial == null) createInterstitialAds();

    lastAdLoadTime = System.currentTimeMillis();

    // Only main and exit are loaded here; the splash ad loads through refreshExitInterstitial.
    mainInterstitial.load(adsAllowed);
    exitInterstitial.load(adsAllowed);
  }

  // ════════════════════════════════════════════════════════════════════════
  // §3  ONE MORE AD DIALOG
  // ════════════════════════════════════════════════════════════════════════

  public void showOneMoreAdDialog() {
    // A new consent round starts before the dialog is built, so its callbacks can replace this
    // screen while the dialog is up.
    requestConsent();

    View dialogView = LayoutInflater.from(this).inflate(R.layout.one_more_ads, null);
    // Not cancelable, so Back and outside taps leave it open; only the rate button closes it.
    oneMoreAdDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogStyle))
      .setView(dialogView)
      .setCancelable(false)
      .create();

    TextView rateButton = dialogView.findViewById(R.id.rateButton);

    // Pulses the button between scale 1 and 1.1, 1 s each way, without end, by reversing on every
    // repeat.
    ObjectAnimator scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(
      rateButton,
      PropertyValuesHolder.ofFloat("scaleX", 1.1f),
      PropertyValuesHolder.ofFloat("scaleY", 1.1f)
    );
    scaleXAnimator.setDuration(1000);
    scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);

    rateButton.setOnClickListener(this::onOneMoreAdRateClick);

    fadeInView(rateButton);
    scaleXAnimator.start();

    // A transparent window background leaves only the inflated layout visible.
    oneMoreAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    oneMoreAdDialog.show();
  }

  public void openMainActivityAfterConsent() {
    // Same as openMainActivity plus a log line; this activity is not finished.
    currentActivity = this;
    Log.e("pro", "start main activity");
    Intent i = new Intent(this, MainActivity.class);
    startActivity(i);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
  
  /**
   * No layout is set here; content appears only when a choice reaches showStartContent.
   * adsRemaining starts at 1, and the two static ads are cleared so the next load creates new
   * ones.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.AppTheme2);
    MobileAds.a(this, StartScreen::onStartupMobileAdsInit);
    // The folder copy is queued off the UI thread before consent starts.
    executor.execute(this::copyDataInBackground);
    adsRemaining = 1;
    mainInterstitial = null;
    exitInterstitial = null;

    appContext = this;

    MainActivity.skipSplashAd = false;

    // Скрываем статус бар
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Устанавливаем портретную ориентацию
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    consentManager = new ConsentManager();
    consentManager.load(this, "APP_START", true,
      consentCallback, consentListener, personalAdsCallback, nonPersonalAdsCallback, personalAdsRetryCallback);
  }
  
  /**
   * Dialogs are closed before the manager is released; consentManager exists because onCreate
   * created it.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    dismissConsentDialog();
    dismissStaticDialog();
 
 consentManager.release();

 if (consentDialog != null && consentDialog.isShowing()) {
   consentDialog.dismiss();
 }
  }

  /**
   * Back is consumed and only logged as an analytics event, so it cannot leave this screen.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      FirebaseAnalytics.getInstance(StartScreen.this).logEvent("back_button_consent", null);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Marks the screen as away so the timer's end handler does not navigate.
   */
  @Override
  protected void onPause() {
    super.onPause();
    paused = true;
  }

  // ════════════════════════════════════════════════════════════════════════
  // §5  LIFECYCLE
  // ════════════════════════════════════════════════════════════════════════

  @Override
  protected void onResume() {
    // A showing one-more-ad dialog cancels the restart. After a real pause, if the video layout
    // exists, video and timer restart with the timer placed at 15000 - 4000 = 11000 ms, so about 4
    // s remain before routing.
    super.onResume();
    if (oneMoreAdDialog != null && oneMoreAdDialog.isShowing()) paused = false;
    if (paused) {
      if (videoView != null && progressAnimator != null) {
        videoView.start();
        progressAnimator.start();
        progressAnimator.setCurrentPlayTime(adDelayMillis - 4000);
      }
      paused = false;
    }
  }

  // ════════════════════════════════════════════════════════════════════════
  // §6  OPEN MAIN ACTIVITY
  // ════════════════════════════════════════════════════════════════════════

  public void openMainActivity() {
    // Starts MainActivity with a fade; this activity is not finished.
    currentActivity = this;
    Intent intent = new Intent(StartScreen.this, MainActivity.class);
    startActivity(intent);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
}
