package app.callbacks

import android.animation.ObjectAnimator
import android.net.Uri
import android.util.DisplayMetrics
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.VideoView
import app.util.AdConsent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnSuccessListener
import com.alreno.lanberix.R
import com.alreno.lanberix.VideoCompletionListener
import com.alreno.lanberix.help_activities.AdInitListener
import com.alreno.lanberix.help_activities.StartScreen
import com.alreno.lanberix.help_activities.StartScreenAnimatorListener
import com.alreno.lanberix.help_activities.VideoRenderStartListener
import com.alreno.lanberix.remoteconfig.AdsConfig
import com.inmobi.media.B1_2
import com.ironsource.A_2
import com.ironsource.B_2
import com.ironsource.D_2
import com.ironsource.H_2
import com.ironsource.ec
import l7.P_2
import p2.z_2
import u3.f_2

/** Adapter that forwards each listener callback to the wrapped [source]. */
class ForwardingListener(@JvmField val source: Any?) :
    OnSuccessListener<Any?>, H2.k_2.h_2.a_2, B1.e_2.a_2, D_2, q0.i_2, s2.l_2.a_2 {
    /**
     * The value is cast twice, so the argument must also be an m_2.
     */
    constructor(p_2: Aa.p_2) : this(p_2 as kotlin.jvm.internal.m_2 as Any)

    override fun a(b: B_2, h: H_2): A_2? =
        ec.l((source as ec), b, h)

    override fun a(rendererIndex: Int, trackGroup: z_2, formatSupport: IntArray): P_2? {
        val builder = l7.w_2.a_2<H2.k_2.b_2>()
        // One entry per track in the group, each with its own support flag; formatSupport needs at
        // least trackGroup.a items.
        for (index in 0 until trackGroup.a) {
            builder.c(H2.k_2.b_2(rendererIndex, trackGroup, index, source as H2.k_2.d_2, formatSupport[index]))
        }
        return builder.h()
    }

    fun appendToList() {
        val callback = source as kotlin.jvm.internal.m_2
        synchronized(g0.k_2.c) {
            // The list is replaced by a copy with the callback appended, under the shared lock,
            // never changed in place.
            g0.k_2.h = oa.u_2.E0(g0.k_2.h as Iterable<*>, callback)
        }
    }

    // Runs once: prepares the ads, then plays the intro video with a progress animation or opens the main screen
    fun initializeScreen() {
        val startScreen = source as StartScreen
        AdConsent.adsType = AdConsent.AdsType.PERSONALADS
        // The flag is set at once, so a second call does nothing.
        if (!(startScreen as StartScreen).proPurchased) {
            (startScreen as StartScreen).proPurchased = true
            (startScreen as StartScreen).initAds()
            // initAds is retried once for each ad still null; a second failure leaves it null, and
            // the a(true) calls below then throw.
            if (StartScreen.oneMoreAd == null) {
                (startScreen as StartScreen).initAds()
            }
            if (StartScreen.exitAd == null) {
                (startScreen as StartScreen).initAds()
            }
            // The result is discarded, so the call has no effect.
            System.currentTimeMillis()
            StartScreen.oneMoreAd.a(true)
            StartScreen.exitAd.a(true)
            StartScreen.showStartAd()
            (startScreen as StartScreen).loadBanner()
            // Same retry for the banner; it must exist before loadAd.
            if (StartScreen.bannerAd == null) {
                (startScreen as StartScreen).loadBanner()
            }
            StartScreen.bannerAd.loadAd(AdRequest.Builder().build())
            (startScreen as StartScreen).setContentView(R.layout.activity_start_screen)
            MobileAds.initialize(startScreen as StartScreen, AdInitListener())
            (startScreen as StartScreen).videoView = (startScreen as StartScreen).findViewById(R.id.videoView) as VideoView?
            val displayMetrics = DisplayMetrics()
            (startScreen as StartScreen).windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The progress bar must exist in activity_start_screen; !! throws otherwise.
            val progressBar = (startScreen as StartScreen).findViewById(R.id.progressBar) as ProgressBar?
            progressBar!!.setProgress(0)
            (startScreen as StartScreen).videoView.setMediaController(null)
            (startScreen as StartScreen).videoView.setVideoURI(Uri.parse("android.resource://" + (startScreen as StartScreen).getPackageName() + "/2131820566"))
            (startScreen as StartScreen).videoView.setOnInfoListener(VideoRenderStartListener(startScreen as StartScreen))
            (startScreen as StartScreen).videoView.setOnCompletionListener(VideoCompletionListener(startScreen as StartScreen, 1))
            StartScreen.instance = startScreen as StartScreen
            // The video plays only when interstitials are enabled and f_2.c allows it; otherwise
            // the main screen opens directly.
            val params = AdsConfig.resolveParams(AdsConfig.Params(true, false, true)).interstitial
            // The animator runs from 0 to 100 over autoSkipDelay milliseconds, so the bar fills as
            // the skip time runs out.
            if (params && f_2.c(startScreen as StartScreen)) {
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

    override fun i(value: Double): Double {
        val colorSpace = source as q0.o_2
        // The value is clamped between e and f before the transfer function is applied.
        return colorSpace.n.i(Ga.i_2.g0(value, colorSpace.e, colorSpace.f))
    }

    override fun invoke(p: Any?) {
        (p as p2.w_2.c_2).onCues(source as r2.b_2)
    }

    override fun onCancel() {
        (source as androidx.fragment.app.W_2.b_2).a()
    }

    override fun onSuccess(p0: Any?) { B1_2.a(source as TaggedConverter, p0) }
}
