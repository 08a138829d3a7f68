/*
 * Launch activity that starts ad and billing setup and then sends the user to onboarding or
 * MainActivity. onCreate initializes MobileAds, queues a startup task on the single-thread
 * ioExecutor and resets the static ad state. It then either launches MainOnboardingActivity for
 * region code B or creates the BillingManager, whose purchase callback marks the user ad-free and
 * opens MainActivity. initAds builds three interstitial controllers; dismissing the one-more ad
 * counts down ads_remaining and either prompts again or opens MainActivity.
 */
package com.alreno.lanberix.help_activities;

import ads.InterstitialController;
import ads.InterstitialListener;

import app.billing.BillingManager;

import app.callbacks.ForwardingListener;
import app.callbacks.MenuClickHandler;
import app.callbacks.StartupActionRunnable;
import app.integration2.CompositeCallback;
import app.attribution.TenjinWrapper;

import config.ConfigHelper;

import pro.ProState;

import region.AppConfigHolder;
import region.RegionCode;
import region.RegionResolver;

import results.ConsentCallback;

import userid.UserIdProvider;

import app.ui2.SystemBarsUtil;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.presentation.mainonboarding.MainOnboardingActivity;
import com.alreno.lanberix.remoteconfig.AdsConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StartScreen extends Hilt_StartScreen {

  // === === === AD STUFF === === ===

  public static void showStartAd() {
    // Loads the next start ad. startAd is only assigned in initAds, so calling this before
    // initAds throws NullPointerException.
    startAd.a(false);
  }

  public static AdView bannerAd;
  public static InterstitialController startAd;
  public static InterstitialController exitAd;
  public static InterstitialController oneMoreAd;
  /**
   * Number of one-more prompts still allowed; onCreate sets it to 1, so the first oneMoreAd
   * dismissal drops it to 0 and opens MainActivity instead of prompting again.
   */
  public static int ads_remaining;

  // === === === === === === === ===

  public final Object adKey = new Object() {};

  public BillingManager helper;

  public TenjinWrapper subscriptionHelper;

  public VideoView videoView;
  public static StartScreen instance;

  public ActivityResultLauncher<Intent> launcher;

  public final ForwardingListener forwardingListener = new ForwardingListener(this);
  public final BillingManager.PurchaseCallback purchaseListener = new BillingManager.PurchaseCallback() {
    @Override
    public final void onPurchased() {
      // subscriptionHelper is not assigned in this class, so it has to be set before a purchase
      // completes or this line throws.
      TenjinWrapper holder = subscriptionHelper;
      String userId = UserIdProvider.getUserId(StartScreen.this);
      holder.getSdk().setCustomerUserId(userId);
      ProState.status = ProState.Status.ADFREE;
      proPurchased = true;
      instance = StartScreen.this;
      Log.e("pro", "start main activity");
      startActivity(new Intent(StartScreen.this, MainActivity.class));
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  };
  /**
   * Used only by onResume, which resumes the progress animation at 15000 - 4000 = 11000 ms.
   */
  public final long autoSkipDelay = 15000;

  /**
   * Read in onCreate to decide on onboarding but not assigned in this class, so it has to be set
   * before onCreate runs; the injection triggered by StartScreenContextListener happens before
   * then.
   */
  public ConfigHelper configHelper;


  /**
   * Copies a file, or a directory tree depth-first, from source to target, creating missing
   * directories and overwriting existing target files; an IOException is thrown when a directory
   * cannot be created or a read or write fails.
   */
  public static void copyRecursively(File source, File target) throws IOException {
    if(source.isDirectory()) {
      if(!target.exists() && !target.mkdirs()) {
        throw new IOException("Cannot create dir " + target.getAbsolutePath());
      }
      for(String f : source.list()) {
        File f2 = new File(source, f);
        // Each child keeps its name, so source/a/b.txt lands at target/a/b.txt.
        copyRecursively(f2, new File(target, f2.getName()));
      }
    } else {
      // For a single file only the parent chain is created; a null parent means target is a bare
      // name that needs no directory.
      File parent = target.getParentFile();
      if(parent!=null && !parent.exists() && !parent.mkdirs()) {
        throw new IOException("Cannot create dir " + parent.getAbsolutePath());
      }

      InputStream in = new FileInputStream(source);
      OutputStream out = new FileOutputStream(target);

      byte[] buffer = new byte[1024];
      int length;
      // Copies in 1024-byte chunks; read returns -1 at end of file, which ends the loop.
      while((length = in.read(buffer)) > 0) {
        out.write(buffer, 0, length);
      }

      in.close();
      out.close();
    }
  }

  public static final String photoDirectory = "Documents/LanbeRix", appFolderName = "LanbeRix";
  public static String lastTag;
  public static String externalStoragePath;

  /**
   * One worker thread runs submitted tasks one after another in submission order; being static, it
   * is shared by every StartScreen instance for the life of the process.
   */
  public static final ExecutorService ioExecutor =
          Executors.newSingleThreadExecutor(new PlainThreadFactory());

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTheme(R.style.Theme_MainActivity);
    SystemBarsUtil.setStatusBarColor(this, Color.TRANSPARENT);
    MobileAds.initialize(this, new AdInitListener());

    // Runs StartupActionRunnable with code 6 on the background executor so that it does not block
    // onCreate.
    ioExecutor.execute(new StartupActionRunnable(this, 6));


    // Statics outlive the activity, so each creation resets the prompt count to 1 and drops any
    // exit and one-more ads built earlier.
    ads_remaining = 1;

    oneMoreAd = null;
    exitAd = null;

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // Registered in onCreate because AndroidX requires result launchers to be registered before
    // the activity reaches STARTED; CompositeCallback code 3 receives the onboarding result.
    launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CompositeCallback(this, 3)
    );

    // Onboarding is offered only while it is not done and the default locale's region maps to
    // RegionCode.B. That path returns before the BillingManager exists, leaving helper null, which
    // onDestroy checks for.
    if (!configHelper.isOnboardingDone()) {
      RegionResolver resolver = AppConfigHolder.regionResolver;
      String region = RegionResolver.resolve(resolver, resolver.localeProvider.getDefault());
      if (resolver.codeMapper.invoke(region) == RegionCode.B) {
        if (launcher != null) {
          launcher.launch(new Intent(this, MainOnboardingActivity.class));
          return;
        }
      }
    }

    helper = new BillingManager();
    helper.initialize(
        this,
        "APP_START",
        true,
        adKey,
        purchaseListener,
        forwardingListener
    );
  }


  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Ends the billing connection only when the client reports ready, then drops the reference; a
    // helper dialog that is still showing is dismissed so it does not outlive the activity window.
    if (helper != null) {
      BillingClient billingClient = helper.billingClient;
      if ((billingClient != null) && (billingClient.isReady())) {
        billingClient.endConnection();
        helper.billingClient = null;
      }
      if ((helper.dialog != null) && (helper.dialog.isShowing()))
        helper.dialog.dismiss();
    }
  }

  @Override
  public final boolean onKeyDown(int keycode, KeyEvent e) {
    switch (keycode) {
      // Back is consumed after an analytics event is logged, so it neither finishes this screen
      // nor reaches super; every other key goes to the default handling.
      case KeyEvent.KEYCODE_BACK:
        FirebaseAnalytics.getInstance(StartScreen.this)
                .logEvent("back_button_consent", null);
        return true;
    }
    return super.onKeyDown(keycode, e);
  }

  public boolean wasPaused = false, adWatched = false;
  public AlertDialog dialog;
  public volatile boolean proPurchased = false;
  public ObjectAnimator progressAnimator;

  @Override
  public final void onPause() {
    super.onPause();

    wasPaused = true;
  }

  @Override
  public final void onResume() {
    super.onResume();

    // While the one-more dialog is showing the flag is cleared, so returning to the app does not
    // restart the video or progress under the dialog.
    if ((dialog != null) && dialog.isShowing()) wasPaused = false;

    if (wasPaused) {
      if((videoView == null) || (progressAnimator == null)) { wasPaused = false; return; }
      videoView.start();
      progressAnimator.start();
      // Jumps the restarted animation to 11000 ms, which is autoSkipDelay 15000 minus 4000.
      progressAnimator.setCurrentPlayTime(autoSkipDelay - 4000);
      wasPaused = false;
    }
  }

  /**
   * Builds a banner AdView only when the remote AdsConfig, resolved with these defaults, enables
   * banners. It sets size, unit id and listener and stores the view in the static bannerAd without
   * requesting an ad.
   */
  public final void loadBanner() {
    final boolean bannerEnabled = AdsConfig.INSTANCE.resolveParams(
        new AdsConfig.Params(true, false, true)
    ).getBanner();

    if (bannerEnabled) {
      bannerAd = new AdView(this);
      bannerAd.setAdSize(AdSize.BANNER);
      bannerAd.setAdUnitId(getString(R.string.banner_id));
      bannerAd.setAdListener(new BannerAdListener());
    }
  }

  /**
   * Creates the three interstitial controllers, all sharing one ConsentCallback; startAd gets no
   * listener, exitAd leads to ExitScreen and oneMoreAd drives the ads_remaining countdown.
   */
  public final void initAds() {
    final ConsentCallback showTask = new ConsentCallback(6);

    startAd = new InterstitialController(this, getString(R.string.start_ad),
            null, showTask);
// =====================================================================================
    exitAd = new InterstitialController(this, getString(R.string.exit_ad), new InterstitialListener(){

      @Override
      public final void onInterstitialShown() {

      }

      @Override
      public final void onInterstitialDismissed() {
        // Actions to be executed when interstitial ad gets dismissed.

        if (!MainActivity.isArLaunched) {
          // Opens ExitScreen after the exit ad unless AR mode is on, using MainActivity.instance
          // as the intent's context, so that activity must still exist.
          final Intent exitIntent = new Intent(MainActivity.instance, ExitScreen.class);
          startActivity(exitIntent);
        }
      }
    }, showTask);

// =================================================================================
    oneMoreAd = new InterstitialController(this, getString(R.string.one_more_ad), new InterstitialListener() {

      @Override
      public final void onInterstitialShown() {
        // Actions to be executed when interstitial ad showed successfully.
        adWatched = true;
      }

      @Override
      public final void onInterstitialDismissed() {
        /*
        1. Decrease time counter (of how many times "show_one_more" can appear)
        2. if remaining ".show_one_more" is still greater than 0, then continue (showing the preDialog)
         */
        ads_remaining--;
        // Example: with ads_remaining at 2, the first dismissal leaves 1 and prompts again, and
        // the second leaves 0 and opens MainActivity.
        if (ads_remaining >= 1) {
          showOneMoreAd();
        } else {
          // launch MainActivity --
          openMainActivity();
        }
      }
    }, showTask);
  }


  /**
   * Stores this activity in the static instance before starting MainActivity with a cross-fade;
   * the purchase callback follows the same route.
   */
  public final void openMainActivity() {
    instance = this;
    startActivity(new Intent(this, MainActivity.class));
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

 /**
  * Re-runs billing setup under the APP_START_ONE_MORE_AD tag, then shows prompt_dialog in a dialog
  * that back and outside taps cannot close, with its text fading in over 500 ms and then pulsing.
  */
 public final void showOneMoreAd() {
    final StartScreen activity = StartScreen.this;
    wasPaused = false;
    proPurchased = false;
    helper.initialize(activity, "APP_START_ONE_MORE_AD", true, adKey, purchaseListener, forwardingListener);

    final View v = LayoutInflater.from(activity).inflate(R.layout.prompt_dialog, null);
    final AlertDialog.Builder builder3 = new AlertDialog.Builder(new ContextThemeWrapper(activity, 2131951623));
    builder3.setView(v);
    builder3.setCancelable(false);
    dialog = builder3.create();

    final TextView text = v.findViewById(R.id.text8);
    float s = 1.1f;
    // With one value per property the animator starts from the view's current scale, so the text
    // pulses toward 1.1 and back each second, reversing forever.
    final ObjectAnimator scaler = ObjectAnimator.ofPropertyValuesHolder(text, PropertyValuesHolder.ofFloat("scaleX", s), PropertyValuesHolder.ofFloat("scaleY", s));
    scaler.setDuration(1000);
    scaler.setRepeatCount(ObjectAnimator.INFINITE);
    scaler.setRepeatMode(ObjectAnimator.REVERSE);

    text.setOnClickListener(new MenuClickHandler(activity, 4));

    final Animation fadeIn = new AlphaAnimation(0, 1);
    fadeIn.setDuration(500);
    fadeIn.setAnimationListener(new TextRevealListener(text));
    text.startAnimation(fadeIn);

    scaler.start();

    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // turning the background transparent
    // show the dialog
    dialog.show();
  }

}
