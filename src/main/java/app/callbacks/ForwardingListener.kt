/*
 * Runs the splash sequence on the StartScreen held in source. It sets the status to PERSONALADS
 * and loads the interstitial and banner ads kept in StartScreen's static fields. It then sets the
 * layout and wires the intro video to render-start and completion listeners. The screen is
 * published as StartScreen.instance, and the proPurchased flag acts as the guard that stops a
 * repeat run. When interstitials are enabled and a network is active, the video and a progress-bar
 * animation lasting autoSkipDelay start together, with StartScreenAnimatorListener getting the
 * animation's events; otherwise openMainActivity is called at once.
 */
package app.callbacks

import android.animation.ObjectAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.util.DisplayMetrics
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.VideoView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.alreno.lanberix.R
import com.alreno.lanberix.VideoCompletionListener
import com.alreno.lanberix.help_activities.AdInitListener
import com.alreno.lanberix.help_activities.StartScreen
import com.alreno.lanberix.help_activities.StartScreenAnimatorListener
import com.alreno.lanberix.help_activities.VideoRenderStartListener
import com.alreno.lanberix.remoteconfig.AdsConfig
import pro.ProState

/** The start screen's answer to "not purchased": [initializeScreen] starts the splash on [source]. */
class ForwardingListener(@JvmField val source: Any?) {

    // Runs once: prepares the ads, then plays the intro video with a progress animation or opens the main screen
    fun initializeScreen() {
        // source must be a StartScreen; any other value, including null, makes this cast fail with
        // an exception.
        val startScreen = source as StartScreen
        // This is set on every call, before the guard below, so even a repeated call leaves the
        // status at PERSONALADS.
        ProState.status = ProState.Status.PERSONALADS
        // The flag is set to true as the first step inside, so the block runs at most once per
        // StartScreen.
        if (!(startScreen as StartScreen).proPurchased) {
            (startScreen as StartScreen).proPurchased = true
            (startScreen as StartScreen).initAds()
            // initAds is called again only when the first call left oneMoreAd null.
            if (StartScreen.oneMoreAd == null) {
                (startScreen as StartScreen).initAds()
            }
            // The same retry is made for exitAd, so initAds may run up to three times in all.
            if (StartScreen.exitAd == null) {
                (startScreen as StartScreen).initAds()
            }
            System.currentTimeMillis()
            // Both ads are dereferenced without a null check, so they must be non-null after the
            // retries above.
            StartScreen.oneMoreAd.a(true)
            StartScreen.exitAd.a(true)
            StartScreen.showStartAd()
            (startScreen as StartScreen).loadBanner()
            // Same retry for the banner; it stays null when the banner switch is off.
            if (StartScreen.bannerAd == null) {
                (startScreen as StartScreen).loadBanner()
            }
            // The safe call skips the request when the banner is still null after both loadBanner
            // calls.
            StartScreen.bannerAd?.loadAd(AdRequest.Builder().build())
            (startScreen as StartScreen).setContentView(R.layout.activity_start_screen)
            // The Mobile Ads SDK is initialized only after the content view is set, with
            // AdInitListener as its completion listener.
            MobileAds.initialize(startScreen as StartScreen, AdInitListener())
            (startScreen as StartScreen).videoView = (startScreen as StartScreen).findViewById(R.id.videoView) as VideoView?
            val displayMetrics = DisplayMetrics()
            (startScreen as StartScreen).windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The layout must contain the progress bar: the assertion below throws if it is
            // absent, and it is reset to 0.
            val progressBar = (startScreen as StartScreen).findViewById(R.id.progressBar) as ProgressBar?
            progressBar!!.setProgress(0)
            (startScreen as StartScreen).videoView.setMediaController(null)
            (startScreen as StartScreen).videoView.setVideoURI(Uri.parse("android.resource://" + (startScreen as StartScreen).getPackageName() + "/2131820566"))
            (startScreen as StartScreen).videoView.setOnInfoListener(VideoRenderStartListener(startScreen as StartScreen))
            (startScreen as StartScreen).videoView.setOnCompletionListener(VideoCompletionListener(startScreen as StartScreen, 1))
            // The screen is stored in the static field before the video starts or the main screen
            // opens.
            StartScreen.instance = startScreen as StartScreen
            // The video plays only when interstitials are enabled and the device is online;
            // otherwise the main screen opens directly.
            val params = AdsConfig.resolveParams(AdsConfig.Params(true, false, true)).interstitial
            // activeNetwork is null when there is no default network. In that case the main screen
            // opens even if interstitials are enabled.
            val connectivity = startScreen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (params && connectivity.activeNetwork != null) {
                (startScreen as StartScreen).videoView.start()
                (startScreen as StartScreen).progressAnimator =
                    ObjectAnimator.ofInt(
                        startScreen.findViewById(R.id.progressBar) as ProgressBar?,
                        "progress",
                        *intArrayOf(0, 100)
                    )
                (startScreen as StartScreen).progressAnimator.addListener(
                    StartScreenAnimatorListener(
                        startScreen as StartScreen
                    )
                )
                (startScreen as StartScreen).progressAnimator.duration =
                    (startScreen as StartScreen).autoSkipDelay
                (startScreen as StartScreen).progressAnimator.interpolator =
                    DecelerateInterpolator()
                (startScreen as StartScreen).progressAnimator.start()
            } else {
                (startScreen as StartScreen).openMainActivity()
            }
        }
    }
}
