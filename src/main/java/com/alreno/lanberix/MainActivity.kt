/*
 * Runs the app's start screen. onCreate reads the "mysettings" preferences, passes the consent
 * state to several ad SDKs, builds the card grid or the list chosen by an A/B variant, fills the
 * object spinner from the "Objects" table and registers the photo-picker and camera launchers.
 * Most state shared across screens lives in static companion fields, so PhotoViewer, its ruler
 * view and the click listeners read and write it directly. onCreate must set instance before
 * onResume dereferences it. A picked photo returns through onActivityResult, where
 * getRealPathFromUri turns its Uri into a file path before PhotoViewer starts, while an AR result
 * is copied into a projects folder and handed to the project saver as JSON.
 */
package com.alreno.lanberix

import app.ads.MainAdListener
import app.attribution.TenjinWrapper
import app.billing.BillingManager
import app.billing.ConsentState
import app.billing.DialogDismissListener
import app.billing.OfferCallback
import app.callbacks.AppActionRunnable
import app.callbacks.ClickDispatcher
import app.callbacks.DelayedTask
import app.callbacks.ActivityDialogClickListener
import app.callbacks.DeferredRunnable2
import app.callbacks.MenuClickHandler
import app.callbacks.TaggedClickListener
import app.callbacks.ViewClickHandler
import app.consent.ConsentProvider
import app.experiments.AbTest
import app.mediation.InMobiJsonStore
import app.picker.PhotoPickedCallback
import app.prompts.CancelDeleteListener
import app.prompts.ConfirmDeleteListener
import app.rate.RateDialogLauncher
import app.storage.RulerType
import app.ui.dialog.ImmersiveDialog
import app.ui2.SystemBarsUtil
import app.ui3.DatabaseHelper
import app.ui3.FileUtils
import app.ui3.PermissionUtils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentUris
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.ads.AdSettings
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alreno.lanberix.data.model.static_tools.Dimensions
import com.alreno.lanberix.data.model.static_tools.ZPhotoBlob
import com.alreno.lanberix.help_activities.StartScreen
import com.alreno.lanberix.monetization.ad.NativeInter
import com.alreno.lanberix.presentation.static_tools.photo_ruler.NoOpClickListener
import com.alreno.lanberix.presentation.archive.helper.StaticMultitypeProjectSaverProxyActivity
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer
import com.inmobi.sdk.InMobiSdk
import com.tenjin.android.TenjinSDK
import com.unity3d.ads.metadata.MetaData
import com.unity3d.mediation.LevelPlay

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import org.json.JSONObject

import pro.ProState

/**
 * Hilt injects the fields through the generated Hilt_MainActivity base. The activity is also the
 * OnItemSelectedListener of both spinners, and onItemSelected tells them apart by comparing
 * adapters.
 */
@AndroidEntryPoint
class MainActivity :
    Hilt_MainActivity(),
    AdapterView.OnItemSelectedListener {

    /**
     * These are static fields, so they outlive any one MainActivity and survive activity
     * recreation within the same process. This is why onCreate and onActivityResult reset some of
     * them explicitly instead of relying on their initial values.
     */
    companion object {
        /**
         * This is the reference object name written into the ZPhotoBlob on an AR result. It keeps
         * this default until onItemSelected loads a different database row.
         */
        @JvmField var selectedObjectName: String = "Debit card(Long Side)"
        @JvmField var objectTitle: String? = null
        @JvmField var previousObjectName: String? = null
        /**
         * Holds the "length" column of the selected "Objects" row, parsed to Double. It goes into
         * ZPhotoBlob next to the object name. It stays 0.0 until a row is loaded.
         */
        @JvmField var objectLength: Double = 0.0
        /**
         * Holds the unit spinner position. onItemSelected writes it to "key_lanberix_unit" and,
         * when a ruler view exists, to Dimensions.unitmode.
         */
        @JvmField var selectedUnitIndex: Int = 0
        @JvmField var selectedObjectPosition: Int = 0
        /**
         * onItemSelected compares parent.adapter against this field and objectAdapter by
         * reference, so both must stay the instances actually set on the spinners.
         */
        @JvmField var unitAdapter: ArrayAdapter<CharSequence>? = null
        @JvmField var objectAdapter: MenuItemAdapter? = null
        @JvmField var objectSpinner: Spinner? = null
        @JvmField var unitSpinner: Spinner? = null
        /**
         * Assigned near the end of onCreate. onResume and showMeasureTipPopup use it with !!, so
         * neither may run before onCreate reaches that assignment.
         */
        @JvmField var instance: MainActivity? = null
        /**
         * Set from getRealPathFromUri on a request-code-1 result. PhotoViewer is only started when
         * it is non-null.
         */
        @JvmField var selectedPhotoPath: String? = null
        @JvmField var isMeasuring: Boolean = false
        /**
         * This is the app-specific pictures directory, or internal filesDir when
         * getExternalFilesDir returns null (external storage unavailable). Every LanbeRix
         * directory below is built on it.
         */
        @JvmField var storageRoot: String? = null
        @JvmField var rulerDirectory: String? = null
        @JvmField var recentDirectory: String? = null
        @JvmField var backupDirectory: String? = null
        @JvmField var rulerDirectoryFile: File? = null
        @JvmField var backupDirectoryFile: File? = null
        /**
         * getValue reads this to choose the camera (true) or the system photo picker (false).
         */
        @JvmField var useCameraIntent: Boolean = false
        @JvmField var showMeasureHelp: Boolean = true
        /**
         * Counts launches. onCreate reads it, checks it for the first-start unit default, then
         * increments it and writes it back. On a first launch it is therefore 0 during the check
         * and 1 afterwards.
         */
        @JvmField var startsCount: Int = 0
        @JvmField var settingsPrefs: SharedPreferences? = null
        /**
         * Loaded from "Plus" with a default of true. It is cleared for good when an AR result
         * carries "ar_primeruler_rated". While it is true, a cancelled request-5 result schedules
         * a delayed task.
         */
        @JvmField var isPlusUser: Boolean = true
        /**
         * Reset to false in onCreate and on every onActivityResult. isPlusActive returns false
         * while this is true.
         */
        @JvmField var isArLaunched: Boolean = false
        @JvmField var savedStateValue: Int = 0
        /**
         * Read from "key_lanberix_unit" in onCreate and used as the unit spinner's first
         * selection.
         */
        @JvmField var savedUnitIndex: Int = 0
        @JvmField var loadingDialog: ProgressDialog? = null
        /**
         * Filled once in onCreate from the default display. The toolbar (17% of its height) and
         * the two spacers are sized from it, so adjustSpacerHeights must run after it is set.
         */
        @JvmField var screenMetrics: DisplayMetrics? = null
        /**
         * Cleared by getValue at the start of each new photo request.
         */
        @JvmField var pendingPhotoPath: String? = null
        @JvmField var appPackageManager: PackageManager? = null
        @JvmField var adManager: BillingManager? = null
        @JvmField var analytics: FirebaseAnalytics? = null
        /**
         * Backs objectAdapter. onCreate rebuilds it as the "Objects" names in query order,
         * followed by one trailing "measure object" entry. onItemSelected relies on that layout: a
         * position below the last maps to the same database row index.
         */
        @JvmField val objectNames: ArrayList<String> = ArrayList()
        /**
         * getValue sets this to true whenever a new photo is requested.
         */
        @JvmField var isNewPhotoRequested: Boolean = false
        // the project json that the 2D ruler was opened with (key_extra_json), read by its view
        @JvmField var jsonExtra: String? = null
        @JvmField var hasJsonExtra: Boolean = false
        // the ruler unit code kept in "mysettings" under "0": 0 cm, 1 inch decimal, 2 inch fraction, 3 mm
        @JvmField var unitMode: Int = 0
        // Set by the photo-ruler mode chooser: PhotoViewer then opens with the reference-object dialog.
        @JvmField var referenceObjectMode: Boolean = false
        @JvmField var pendingRulerLaunch: Boolean = false
        @JvmField val defaultLimit: Int = 100

        /**
         * Returns true only while the Plus flag is set and no AR session is marked as launched.
         * showExitDialog uses it to show the rate dialog instead of the plain exit dialog.
         */
        @JvmStatic
        fun isPlusActive(): Boolean = isPlusUser && !isArLaunched

        /**
         * Moves StartScreen's shared banner into this activity's content frame, or destroys it
         * when the user is ad-free. It then pushes the first content child up so the banner does
         * not cover it. For example, a banner measuring 50 px is placed 25 px above the bottom
         * edge, and the child gets a 100 px bottom margin. With no banner, or when ad-free, the
         * margin is reset to 0.
         */
        @JvmStatic
        fun updateStartScreenAd(activity: Activity) {
            val root = activity.findViewById<ViewGroup>(android.R.id.content)

            var bottomMargin = 0
            if (ProState.status == ProState.Status.ADFREE) {
                // When ad-free, the banner is hidden, paused, destroyed and then cleared from
                // StartScreen, so later calls find null and only reset the margin.
                StartScreen.bannerAd?.let { ad ->
                    ad.visibility = View.INVISIBLE
                    ad.pause()
                    ad.destroy()
                    StartScreen.bannerAd = null
                }
            } else {
                StartScreen.bannerAd?.let { banner ->
                    (banner.parent as? ViewGroup)?.removeView(banner)
                    root.addView(banner)
                    banner.bringToFront()
                    // The banner has not been laid out in this frame yet. Measuring it with
                    // UNSPECIFIED specs provides measuredHeight, which both margins below use.
                    banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        setMargins(0, 0, 0, (banner.measuredHeight * 0.5f).toInt())
                    }
                    banner.layoutParams = params
                    banner.visibility = View.VISIBLE
                    banner.resume()
                    // The content margin is twice the banner height: the banner's own height plus
                    // room for its half-height lift and extra clearance.
                    bottomMargin = banner.measuredHeight * 2
                }
            }

            // Child 0 is this activity's own layout, because the banner was appended after it.
            // Children of android.R.id.content are given FrameLayout.LayoutParams, which makes the
            // cast hold.
            root.getChildAt(0)?.let { child ->
                val params = child.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, 0, 0, bottomMargin)
                child.layoutParams = params
            }

            // Only MainActivity's layout has R.id.scrollView, so other activities passed in skip
            // the layout listener.
            if (activity is MainActivity) {
                val scrollView = activity.findViewById<ScrollView>(R.id.scrollView)
                scrollView.viewTreeObserver.addOnGlobalLayoutListener(
                    ScrollLayoutListener(activity, scrollView)
                )
            }
        }

        /**
         * Converts using the activity's display density and truncates the result. For example, 31
         * dp at density 2.625 gives 81.375, which becomes 81 px.
         */
        @JvmStatic
        fun dpToPx(dp: Float, activity: AppCompatActivity): Int =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, activity.resources.displayMetrics
            ).toInt()

        /**
         * A delay of 0 still posts the runnable to the main queue, so it runs after the current
         * message finishes, not inline.
         */
        @JvmStatic
        fun scheduleDelayedRefresh() {
            Handler(Looper.getMainLooper()).postDelayed(DeferredRunnable2(1), 0)
        }

        /**
         * Posts AppActionRunnable(2) to the main looper after 100 ms, so it runs after the current
         * frame's work.
         */
        @JvmStatic
        fun scheduleDelayedTask() {
            Handler(Looper.getMainLooper()).postDelayed(AppActionRunnable(2), 100)
        }
    }

    /**
     * Registered in onCreate with the StartActivityForResult contract. launchCamera returns
     * without launching while it is null.
     */
    var cameraLauncher: ActivityResultLauncher<Intent>? = null
    @Inject
    lateinit var tenjinWrapper: TenjinWrapper
    /**
     * Assigned in onCreate. onKeyDown and onOptionsItemSelected use it, so they assume onCreate
     * has finished.
     */
    lateinit var drawerLayout: DrawerLayout
    /**
     * The R.id.mainContent view. onResume gives it bottom padding for the banner, and the drawer
     * code raises it together with the drawer while the drawer moves.
     */
    var contentContainer: ViewGroup? = null
    /**
     * The four entry cards point either to the grid cards or to the list rows, depending on the
     * A/B variant. bindCardClickListeners gives both layouts the same handlers.
     */
    lateinit var topLeftCard: View
    lateinit var topRightCard: View
    lateinit var bottomLeftCard: View
    lateinit var bottomRightCard: View
    lateinit var toolbar: Toolbar
    /**
     * While it is showing, back dismisses it and onResume skips repositioning the banner. A photo
     * result dismisses it.
     */
    @JvmField var instructionPopup: PopupWindow? = null
    /**
     * Created by showMeasureTipPopup. Both getValue and the request-1 result dismiss it.
     */
    var measurePopup: PopupWindow? = null
    /**
     * Built on the first showPermissionDialog call and reused afterwards, so repeated permission
     * results never stack dialogs.
     */
    var permissionDialog: AlertDialog? = null
    lateinit var promoTextView: TextView
    lateinit var promoContainer: View
    @JvmField var adBanner: ImmersiveDialog? = null
    /**
     * When true at onResume, a storage permission request is started with pendingPermissionAction.
     * requestStoragePermission clears it again.
     */
    @JvmField var hasPendingPermissionRequest: Boolean = false
    @JvmField var cachedDialog: PopupWindow? = null
    var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    @JvmField val defaultConfig: Analytics = Analytics
    /**
     * The action to run once all required permissions are granted. onRequestPermissionsResult runs
     * it and then sets it to null.
     */
    @JvmField var pendingPermissionAction: Runnable? = null


    /**
     * The request code is not checked, so every permission result goes through this logic. When
     * something is still missing, the simple warning dialog is shown only if camera and media
     * permission are each either granted or still eligible for a rationale. A denial without a
     * rationale, such as "don't ask again", leads to the non-cancelable dialog with
     * OpenAppSettingsListener and ExitConfirmListener.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtils.hasRequiredPermissions(this).not()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
            ) {
                // Android 13 (TIRAMISU) replaced READ_EXTERNAL_STORAGE with READ_MEDIA_IMAGES for
                // photos, so the permission checked depends on the SDK level.
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    "android.permission.READ_MEDIA_IMAGES"
                else "android.permission.READ_EXTERNAL_STORAGE"

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                    || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                ) {
                    showPermissionDialog()
                    return
                }
            }

            val dialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme)).apply {
                setMessage(baseContext.getString(R.string.permission_msg))
                setPositiveButton(baseContext.getString(R.string.Okay), OpenAppSettingsListener(this@MainActivity))
                setNegativeButton(baseContext.getString(R.string.Cancel), ExitConfirmListener(this@MainActivity))
            }.create()

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so back or an outside tap cannot dismiss it. The user has to choose
            // one of its two buttons.
            dialog.setCancelable(false)
            dialog.setOnShowListener(MainDialogShowListener())
            dialog.setOnDismissListener(RulerDialogDismissListener(0))
            dialog.show()
        } else {
            // Runs the saved action once and clears it, so a later grant does not run it again.
            pendingPermissionAction?.let {
                it.run()
                pendingPermissionAction = null
            }
        }
    }

    /**
     * Runs on every return to the screen, so install states, videos, the banner position and
     * content padding are refreshed each time the user comes back.
     */
    override fun onResume() {
        super.onResume()
        SystemBarsUtil.setStatusBarColor(this, 0)
        val tenjin: TenjinSDK = tenjinWrapper.sdk
        // The attribution SDK is connected only after a customer user id has been set on it.
        if (tenjin.customerUserId != null) {
            tenjin.connect()
        }

        val hero1Caption: TextView = findViewById(R.id.topLeftCaption)
        var isHero1Installed = true
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is the install test. appPackageManager is set in onCreate, which
            // always runs before onResume.
            appPackageManager!!.getPackageInfo("com.alreno.arplan", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            isHero1Installed = false
        }
        // Not installed: the card loops its promo video. Installed: the video card is hidden and
        // the static image is shown instead.
        if (!isHero1Installed) {
            hero1Caption.setText(R.string.hero_1_install_description)
            val hero1Video = findViewById<VideoView>(R.id.hero1_video)
            hero1Video.setMediaController(null)
            hero1Video.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.hero1}"))
            hero1Video.setOnCompletionListener(IntroVideoListener(hero1Video))
            hero1Video.start()
        } else {
            hero1Caption.setText(R.string.hero_installed)
            findViewById<CardView>(R.id.hero1_card).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.topLeftImage).visibility = View.VISIBLE
        }

        val hero2Caption: TextView = findViewById(R.id.topRightCaption)
        var isHero2Installed = true
        try {
            appPackageManager!!.getPackageInfo("com.alreno.aruler", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            isHero2Installed = false
        }
        if (!isHero2Installed) {
            hero2Caption.setText(R.string.hero_1_install_description)
            val hero2Video = findViewById<VideoView>(R.id.hero2_video)
            hero2Video.setMediaController(null)
            hero2Video.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.hero2}"))
            hero2Video.setOnCompletionListener(VideoCompletionListener(hero2Video, 0))
            hero2Video.start()
        } else {
            hero2Caption.setText(R.string.hero_installed)
            findViewById<CardView>(R.id.hero2_card).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.topRightImage).visibility = View.VISIBLE
        }

        // These two videos start on each resume whatever the install state, using the same two raw
        // clips as the cards.
        val videoView = findViewById<VideoView>(R.id.videoView)
        videoView.setMediaController(null)
        videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.hero2}"))
        videoView.setOnCompletionListener(SplashVideoListener(videoView))
        videoView.start()

        val videoView1 = findViewById<VideoView>(R.id.videoView1)
        videoView1.setMediaController(null)
        videoView1.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.hero1}"))
        videoView1.setOnCompletionListener(VideoReplayListener(videoView1))
        videoView1.start()

        if (hasPendingPermissionRequest) {
            requestStoragePermission(pendingPermissionAction)
        }

        // With no popup, or with a popup that is not showing, the banner is updated. When let
        // runs, it returns Unit, which is non-null, so the elvis branch runs only when
        // instructionPopup is null.
        instructionPopup?.let {
            if (!it.isShowing) updateStartScreenAd(instance!!)
        } ?: updateStartScreenAd(instance!!)

        // Reserves the banner's height as bottom padding while ads are shown, and removes it once
        // the user is ad-free.
        contentContainer?.let { container ->
            val bannerHeight = if (ProState.status != ProState.Status.ADFREE)
                resources.getDimensionPixelSize(R.dimen.details_bottom_height_float)
            else 0
            container.setPadding(0, 0, 0, bannerHeight)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Back is handled in this order: close the instruction popup, then close the drawer, then ask
     * to exit. The key is always consumed, so the activity never finishes from back directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (instructionPopup?.isShowing == true) {
                instructionPopup!!.dismiss()
            } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START)
                // Closing the drawer lowers its content in z-order. Bringing it back to the front
                // matches what onDrawerClosed does.
                findViewById<LinearLayout>(R.id.drawerContent).bringToFront()
            } else {
                showExitDialog()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Static flags survive earlier instances of this activity, so they are reset before
        // anything reads them.
        isArLaunched = false
        hasPendingPermissionRequest = false
        analytics = FirebaseAnalytics.getInstance(this)
        // The BillingManager is started with MainAdListener for the "MAIN_ACTIVITY" placement and
        // kept as the static adManager.
        adManager = BillingManager().also {
            it.initialize(this, "MAIN_ACTIVITY", false, null, MainAdListener(this), null)
        }

        val headerColor = ContextCompat.getColor(baseContext, R.color.Header_BG_color)
        val headerTextColor = ContextCompat.getColor(baseContext, R.color.black_bold)
        val overlayColor = ContextCompat.getColor(baseContext, R.color.dark_white_background_even_darker)

        // Filled before adjustSpacerHeights and the toolbar sizing, which both divide its
        // heightPixels.
        screenMetrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }

        settingsPrefs = getSharedPreferences("mysettings", MODE_PRIVATE)
        appPackageManager = getPackageManager()
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used in that case.
        storageRoot = (getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir).path

        // The en_US default below has to be written before "key_lanberix_unit" is read, and
        // startsCount is incremented only after the check. That order makes the first-start test
        // see 0.
        settingsPrefs?.apply {
            isPlusUser = getBoolean("Plus", true)
            val instructionsShown = getBoolean("instruction", true)
            savedStateValue = getInt("0", 0)
            startsCount = getInt("startsCounter", 0)
            showMeasureHelp = getBoolean("ShowMeasureHelp", true)

            val defaultLocale = Locale.getDefault().toString()
            // On the first start only, for en_US locales, the default unit is set to 2. This must
            // be written before key_lanberix_unit is read below.
            if ("en_US" in defaultLocale && startsCount == 0) {
                edit().putInt("key_lanberix_unit", 2).apply()
            }

            // Any later launch, or any non en_US locale, reads the stored unit or 0 when none is
            // stored.
            savedUnitIndex = getInt("key_lanberix_unit", 0)
            startsCount++
            edit().putInt("startsCounter", startsCount).apply()
        }

        // Every findViewById call below needs the layout inflated first.
        setContentView(R.layout.activity_view_pager_one)
        // Closes the start screen if it is still alive, so back from here does not return to it.
        StartScreen.instance?.finish()

        MobileAds.initialize(this, AdsInitListener())

        // The cast fails with ClassCastException if the provider yields any other type. All the
        // SDK updates below read these two flags.
        val consent = ConsentProvider(1).value as ConsentState

        // Each ad SDK gets its own runCatching, so a missing or failing SDK drops only its own
        // update and the remaining ones still run.
        runCatching {
            val json = JSONObject().apply {
                put("gdpr", "1")
                // The consent JSON is pushed to InMobi only if that SDK is already initialized,
                // but it is always stored in InMobiJsonStore.lastConsent.
                put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, consent.hasGdprConsent)
            }
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(json)
            }
            InMobiJsonStore.lastConsent = json
        }

        runCatching {
            // Pangle takes 1 or 0 for each flag, mapped from the two consent booleans.
            PangleMediationAdapter.setGDPRConsent(if (consent.hasGdprConsent) 1 else 0)
            PangleMediationAdapter.setPAConsent(if (consent.hasCcpaConsent) 1 else 0)
        }

        runCatching {
            val unityMetaData = MetaData(this).apply {
                set("privacy.consent", consent.hasGdprConsent)
                set("privacy.user.nonbehavioral", !consent.hasCcpaConsent)
            }
            unityMetaData.commit()
        }

        runCatching {
            AdSettings.setMediationService("ADMOB")
            AdSettings.setDataProcessingOptions(emptyArray(), 0, 0)
        }

        runCatching {
            LevelPlay.setMetaData("do_not_sell", if (consent.hasCcpaConsent) "true" else "false")
        }

        // Both branches assign all four lateinit cards before binding listeners, because reading
        // an unassigned lateinit card throws UninitializedPropertyAccessException.
        if (AbTest.variant("default") == AbTest.Variant.A) {
            val cardsLayout = findViewById<View>(R.id.cardsContainer)
            cardsLayout.visibility = View.VISIBLE
            topLeftCard = cardsLayout.findViewById(R.id.topLeftCard)
            topRightCard = cardsLayout.findViewById(R.id.topRightCard)
            bottomLeftCard = cardsLayout.findViewById(R.id.bottomLeftCard)
            bottomRightCard = cardsLayout.findViewById(R.id.bottomRightCard)
            bindCardClickListeners()
        } else {
            findViewById<View>(R.id.scrollView).visibility = View.VISIBLE
            topLeftCard = findViewById(R.id.listItem1)
            topRightCard = findViewById(R.id.listItem2)
            bottomLeftCard = findViewById(R.id.listItem3)
            bottomRightCard = findViewById(R.id.listItem4)
            // Each list title contains its highlight string. buildColoredText colors the first
            // occurrence of that string orange.
            findViewById<TextView>(R.id.listTitle1).text = buildColoredText(
                R.string.listTitle1_L_fmt_with_replacement,
                R.string.listTitle1_L_0_replacement
            )
            findViewById<TextView>(R.id.listTitle2).text = buildColoredText(
                R.string.listTitle2_L_0,
                R.string.listTitle2_L_1
            )
            bindCardClickListeners()
        }

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(false)
            // The toolbar shows only this inflated custom view, because the title and home icon
            // are disabled.
            val customView = layoutInflater.inflate(R.layout.main_action_bar, null)
            setCustomView(customView, ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            ))
            setDisplayShowCustomEnabled(true)
            setHomeButtonEnabled(false)
        }

        // The start screen has nowhere to go back to, so the shared action bar's back button is
        // hidden. INVISIBLE keeps its space in the layout.
        toolbar.findViewById<View>(R.id.backBtn).visibility = View.INVISIBLE
        (toolbar.layoutParams as RelativeLayout.LayoutParams).apply {
            // The toolbar takes 17% of the screen height. On a 2000 px screen that is 340 px.
            // adjustSpacerHeights subtracts the same value.
            height = (screenMetrics!!.heightPixels * 0.17f).toInt()
        }.also { toolbar.layoutParams = it }
        // minimumHeight is set to the same value, so the toolbar cannot shrink below the fixed
        // height.
        toolbar.minimumHeight = (screenMetrics!!.heightPixels * 0.17f).toInt()

        findViewById<View>(R.id.menuBtn).setOnClickListener(MainMenuClickListener(this, 0))

        // Needs screenMetrics, which was filled above.
        adjustSpacerHeights()

        drawerLayout = findViewById(R.id.pageContainer)

        // The drawer layout is not the top view in this layout. Elevation and z-order are swapped
        // by hand: raised while the drawer slides, lowered when it closes.
        val drawerToggle = object : ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            // Reset the toggle indicator and bring the drawer content back on top
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                val drawerContent = findViewById<LinearLayout>(R.id.drawerContent)
                drawerContent.bringToFront()
                drawerLayout.setElevation(0f)
                drawerContent.setElevation(100f)
            }

            // While the drawer moves, raise the drawer layout above the content
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // An offset of 0 means the drawer is fully closed, so the reordering is skipped
                // and the closed-state layering is kept.
                if (slideOffset != 0.0f) {
                    drawerLayout.setElevation(100f)
                    drawerLayout.bringToFront()
                    contentContainer!!.bringToFront()
                    (drawerLayout.parent as View).requestLayout()
                    drawerLayout.invalidate()
                    contentContainer!!.invalidate()
                    findViewById<LinearLayout>(R.id.drawerContent).setElevation(0f)
                }
                super.onDrawerSlide(drawerView, slideOffset)
            }
        }

        // Registers the toggle so the overrides above receive drawer events. syncState then aligns
        // its indicator with the current drawer state.
        drawerLayout.setDrawerListener(drawerToggle)
        drawerToggle.syncState()
        // The menu area and the promo text start out with the same toolbar listener.
        findViewById<View>(R.id.layoutMenu).setOnClickListener(ToolbarClickListener(this, 0))

        promoContainer = findViewById(R.id.promoWrapper)
        promoTextView = findViewById(R.id.promoTextView)
        promoTextView.setOnClickListener(ToolbarClickListener(this, 0))
        contentContainer = findViewById(R.id.mainContent)

        // For ad-free users the promo area is hidden. The text is still relabeled and given
        // TaggedClickListener(1).
        if (ProState.status == ProState.Status.ADFREE) {
            promoContainer.visibility = View.GONE
            promoTextView.setText(R.string.btn_remove_ads).also {
                promoTextView.setOnClickListener(TaggedClickListener(this, 1))
            }
        }

        // Starts with the drawer content above the rest, matching the state onDrawerClosed
        // restores.
        findViewById<LinearLayout>(R.id.drawerContent).apply {
            elevation = 100f
            bringToFront()
        }

        loadingDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }

        // From here on, the static helpers and onResume can reach this activity through instance.
        instance = this

        // rulerDirectory ends with "/", while Recent and Backup do not. launchCamera appends
        // "/%03d.jpg" to recentDirectory. mkdirs also creates any missing parent directories.
        rulerDirectory = "$storageRoot/Documents/LanbeRix/"
        rulerDirectoryFile = File(rulerDirectory).apply { if (!exists()) mkdirs() }

        recentDirectory = "$storageRoot/Documents/LanbeRix/Recent"
        File(recentDirectory).apply { if (!exists()) mkdirs() }

        backupDirectory = "$storageRoot/Documents/LanbeRix/Backup"
        backupDirectoryFile = File(backupDirectory).apply { if (!exists()) mkdirs() }

        // The spinner is attached before objectNames is refilled. Both are filled in the query's
        // natural order, and onItemSelected re-runs the same unordered query and walks to the
        // spinner position, so the two orders have to match.
        objectSpinner = findViewById(R.id.objectSpinner)
        objectAdapter = MenuItemAdapter(this, objectNames)
        val dbHelper = DatabaseHelper(this)
        val db = dbHelper.writableDatabase

        objectSpinner!!.adapter = objectAdapter
        objectNames.clear()

        val cursor = db.query("Objects", null, null, null, null, null, null)
        val columnName = cursor.getColumnIndexOrThrow("name")
        if (cursor.moveToFirst()) {
            do {
                objectNames.add(cursor.getString(columnName))
            } while (cursor.moveToNext())
        }
        cursor.close()

        // This localized "measure object" entry always comes last. onItemSelected treats the
        // position count - 1 as this entry, not as a row.
        objectNames.add(baseContext.getString(R.string.viewpager_objectspinner_measureobject_def))
        db.close()

        // Registered after the list is filled, so the first callback sees the complete list.
        objectSpinner!!.onItemSelectedListener = this@MainActivity

        unitSpinner = findViewById(R.id.unitSpinner)
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.unit_array, R.layout.spinner_text_field)
        unitAdapter!!.setDropDownViewResource(R.layout.spinner_text_field)
        unitSpinner!!.adapter = unitAdapter
        unitSpinner!!.onItemSelectedListener = this@MainActivity
        // Passing false selects without animation. The saved index must be a valid position in
        // R.array.unit_array.
        unitSpinner!!.setSelection(savedUnitIndex, false)

        NativeInter.instance?.finish()

        // ActivityResult launchers must be registered before the activity reaches STARTED, which
        // is why this happens in onCreate and not on demand.
        photoPickerLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(), PhotoPickedCallback(this, 1)
        )

        cameraLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), OfferCallback(this, 1)
        )

        SystemBarsUtil.setStatusBarColor(this, 0)
    }

    /**
     * Must run after the four card fields are assigned. Each card gets its own handler:
     * ClickDispatcher(1), CalibrationClickListener(0), ViewClickHandler(1) and
     * MenuClickHandler(1).
     */
    fun bindCardClickListeners() {
        topLeftCard.setOnClickListener(ClickDispatcher(this, 1))
        topRightCard.setOnClickListener(CalibrationClickListener(this, 0))
        bottomLeftCard.setOnClickListener(ViewClickHandler(this, 1))
        bottomRightCard.setOnClickListener(MenuClickHandler(this, 1))
    }

    /**
     * Splits 70% of the height left after the toolbar and two 31 dp paddings between the two
     * spacers. Example: on a 2000 px screen at density 2.625, 2000 - 340 - 81 - 81 = 1498, and
     * 0.35 × 1498 = 524.3, so each spacer is 524 px.
     */
    fun adjustSpacerHeights() {
        val top = findViewById<LinearLayout>(R.id.spacerTop)
        val bottom = findViewById<LinearLayout>(R.id.spacerBottom)

        val padding = dpToPx(31f, this@MainActivity)
        val totalAvailable = screenMetrics!!.heightPixels -
                (screenMetrics!!.heightPixels * 0.17f).toInt() -
                padding - padding

        val spacerHeight = (totalAvailable * 0.35f).toInt()

        top.layoutParams = (top.layoutParams as LinearLayout.LayoutParams).apply {
            height = spacerHeight
        }

        bottom.layoutParams = (bottom.layoutParams as LinearLayout.LayoutParams).apply {
            height = spacerHeight
        }
    }

    /**
     * The full string is formatted with the highlight text as its argument, then the first
     * occurrence of that text is colored orange. The formatted string must contain the highlight.
     * Otherwise indexOf returns -1 and setSpan gets a negative start.
     */
    fun buildColoredText(fullResId: Int, highlightResId: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val highlight = getString(highlightResId)
            val fullText = getString(fullResId, highlight)
            append(fullText)
            val start = fullText.indexOf(highlight)
            setSpan(
                ForegroundColorSpan(getColor(R.color.orange)),
                start,
                start + highlight.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Both spinners report here. Unit changes are saved and pushed to an open ruler. Object
     * changes either open the ruler's add-value dialog (last entry) or load a database row by
     * position.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedText = parent.getItemAtPosition(position) as String
        // PhotoViewer.rulerView is lateinit: it stays unset until a PhotoViewer has been created,
        // and the spinners fire this callback on their first layout, before that.
        val rulerView = try { PhotoViewer.rulerView } catch (e: UninitializedPropertyAccessException) { null }

        if (parent.adapter == unitAdapter) {
            selectedUnitIndex = position
            // The unit is written on every selection, including the one fired at startup, so the
            // stored value always matches the spinner.
            settingsPrefs!!.edit().apply {
                putInt("key_lanberix_unit", selectedUnitIndex)
                apply()
            }

            if (rulerView != null) {
                // Only an existing ruler view gets the new unit and a redraw. Without one, the
                // unit is only stored.
                Dimensions.unitmode = selectedUnitIndex
                rulerView.invalidate()
            }
        }

        if (parent.adapter == objectAdapter) {
            // The last spinner entry is the "measure object" item appended after the database
            // rows, so choosing it opens the add-value dialog of an open photo ruler instead of
            // loading a row.
            if (position == objectAdapter!!.count - 1) {
                rulerView?.createAddValueDialog()
            } else {
                selectedObjectPosition = position

                // The table is queried again instead of cached, so a row added since onCreate can
                // change which row a position lands on.
                val dbHelper = DatabaseHelper(this)
                val db = dbHelper.writableDatabase

                val cursor = db.query("Objects", null, null, null, null, null, null)
                val columnLength = cursor.getColumnIndexOrThrow("length")
                val columnName = cursor.getColumnIndexOrThrow("name")

                if (cursor.moveToFirst()) {
                    // The loop moves the cursor position steps from the first row. For example,
                    // position 2 reads the third row.
                    for (i in 0 until position) cursor.moveToNext()

                    // The row is applied only when previousObjectName is non-empty and differs
                    // from the row's name. Choosing the current object again, or having an empty
                    // or null previous name, loads nothing.
                    if (previousObjectName?.isNotEmpty() == true &&
                        previousObjectName != cursor.getString(columnName)
                    ) {
                        // The length is stored as text and parsed here. A non-numeric value throws
                        // NumberFormatException.
                        objectLength = cursor.getString(columnLength).toDouble()
                        val name = cursor.getString(columnName)
                        selectedObjectName = name
                        previousObjectName = name

                        // A new reference object invalidates the old calibration. The ruler's
                        // activation view is shown again and its markers count as unmoved.
                        PhotoViewer.activated = false
                        rulerView?.activationView?.visibility = View.VISIBLE
                        rulerView?.markersWereMoved = false

                        // A dialog cannot be shown on a finishing activity, so the reference
                        // dialog opens only on a live PhotoViewer.
                        PhotoViewer.instance?.takeIf {
                            !it.isFinishing
                        }?.run { showReferenceDialog(this) }
                    }
                }
                cursor.close()
                db.close()

                // The ruler refreshes after every non-last selection, even when the row was not
                // applied.
                rulerView?.run {
                    updateAllElements()
                    updateControls()
                }
            }
        }
    }

    /**
     * Home toggles the drawer. Before opening it, the drawer gets the same raising and reordering
     * as in onDrawerSlide, so it appears above the content.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START)
            } else {
                drawerLayout.apply {
                    setElevation(100f)
                    bringToFront()
                }
                contentContainer!!.bringToFront()
                (drawerLayout.parent as View).requestLayout()
                drawerLayout.invalidate()
                contentContainer!!.invalidate()
                findViewById<LinearLayout>(R.id.drawerContent).setElevation(0f)
                drawerLayout.openDrawer(Gravity.START)
            }
            true
        } else super.onOptionsItemSelected(item)

    /**
     * Plus users get the rate dialog, with ExitOrRestartRunnable(0) to run afterwards. Other users
     * get a non-cancelable exit dialog where the negative button does nothing and closes it.
     */
    fun showExitDialog() {
        if (isPlusActive()) {
            RateDialogLauncher.show(this, "exit_dialog", ExitOrRestartRunnable(this, 0))
            return
        }

        AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme)).apply {
            setMessage(baseContext.getString(R.string.dialog_exit_message))
            setPositiveButton(
                baseContext.getString(R.string.dialog_exit_positive),
                DialogClickListener(this@MainActivity, 1)
            )
            setNegativeButton(
                baseContext.getString(R.string.dialog_exit_negative),
                NoOpClickListener()
            )
            setCancelable(false)
        }.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener(DialogDismissListener(1))
            setOnShowListener(DialogShowTitleListener())
            show()
        }
    }

    /**
     * Resolves a content or file Uri to a filesystem path. It branches first on the document
     * authority (external storage, downloads, media) and otherwise falls back to scheme-based
     * handling. Some branches copy the stream into app storage and return the copy's path. The
     * result is null when nothing resolves, and the request-1 result then shows a toast.
     */
    fun getRealPathFromUri(contentUri: Uri): String? {
        var result: String? = null
        val fileUtils = FileUtils().apply {
            activity = this@MainActivity
        }
        val sdk = Build.VERSION.SDK_INT

        // Lookup for authorities without a dedicated document provider branch
        fun resolveByScheme(): String? = when (contentUri.authority) {
            "com.google.android.apps.docs.storage",
            "com.google.android.apps.docs.storage.legacy" -> {
                // The two docs-storage authorities are copied into the cache, and the copy's path
                // is returned.
                fileUtils.copyToCache(contentUri)
            }

            "com.whatsapp.provider.media" -> {
                // This media-provider authority is saved into files storage under the "whatsapp"
                // name.
                fileUtils.saveToFilesDir(contentUri, "whatsapp")
            }

            else -> if ("content".equals(contentUri.scheme, true)) {
                when (contentUri.authority) {
                    "com.google.android.apps.photos.content" -> {
                        // For the photos-content authority, the last path segment is returned
                        // as-is, without copying.
                        contentUri.lastPathSegment
                    }

                    "com.google.android.apps.docs.storage",
                    "com.google.android.apps.docs.storage.legacy" -> {
                        fileUtils.copyToCache(contentUri)
                    }

                    else -> {
                        // From API 29 the stream is copied into files storage. Below that, the
                        // _data column is queried through getDataColumnPath.
                        if (sdk >= 29) {
                            fileUtils.saveToFilesDir(contentUri, "upload_part")
                        } else {
                            FileUtils.getDataColumnPath(this, contentUri, null, null)
                        }
                    }
                }
            } else if ("file".equals(contentUri.scheme, true)) {
                // A file Uri already carries its path.
                contentUri.path
            } else {
                // Any other scheme falls back to copying the stream.
                fileUtils.saveToFilesDir(contentUri, "upload_part")
            }
        }

        when (contentUri.authority) {
            "com.android.externalstorage.documents" -> {
                // A document id such as "primary:DCIM/a.jpg" splits into the type "primary" and
                // the relative path "/DCIM/a.jpg". The id must contain a colon, or docId[1]
                // throws.
                val docId = DocumentsContract.getDocumentId(contentUri).split(":")
                val type = docId[0]
                val relativePath = File.separator + docId[1]

                Log.d("FileUtils", "MEDIA EXTSD TYPE: $type")
                Log.d("FileUtils", "Relative path: $relativePath")

                // Candidates are tried in list order. An unset environment variable makes
                // System.getenv return null, which concatenates to a "null/..." path that does not
                // exist and is therefore skipped.
                val paths = listOf(
                    if ("primary".equals(type, true))
                        Environment.getExternalStorageDirectory().toString() + relativePath
                    else null,
                    if ("home".equals(type, true))
                        "/storage/emulated/0/Documents" + relativePath
                    else null,
                    System.getenv("SECONDARY_STORAGE") + relativePath,
                    System.getenv("EXTERNAL_STORAGE") + relativePath
                )

                // The first candidate that exists on disk wins. Otherwise the stream is copied,
                // and an empty copy path becomes null.
                val foundPath = paths.firstOrNull { it != null && File(it).exists() }
                result = (foundPath ?: run {
                    Log.d("FileUtils", "Copy files as a fallback")
                    fileUtils.saveToFilesDir(contentUri, "upload_part")
                }).takeIf { it != "" }
            }

            "com.android.providers.downloads.documents" -> {
                // The display name is joined onto the public Download directory. The result is set
                // without checking that such a file exists.
                var cursor: Cursor? = null
                try {
                    cursor = contentResolver.query(
                        contentUri,
                        arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                        null, null, null
                    )
                    if (cursor != null && cursor.moveToFirst()) {
                        val fileName = cursor.getString(0)
                        val path = "${Environment.getExternalStorageDirectory()}/Download/$fileName"
                        if (!TextUtils.isEmpty(path)) result = path
                    }
                } finally {
                    cursor?.close()
                }

                // Used only when the display-name query returned no row.
                if (result == null) {
                    val id = DocumentsContract.getDocumentId(contentUri)
                    if (!TextUtils.isEmpty(id)) {
                        val prefix = "raw:"
                        // A "raw:" id already holds a path. For example,
                        // "raw:/storage/emulated/0/Download/a.pdf" becomes
                        // "/storage/emulated/0/Download/a.pdf".
                        result = if (id.startsWith(prefix)) {
                            id.replaceFirst(prefix, "")
                        } else {
                            // A numeric id is appended to the first prefix and the loop stops
                            // there, even if that lookup returns null. A non-numeric id throws
                            // NumberFormatException for both prefixes, so the Uri path with its
                            // raw prefixes removed is what remains.
                            val contentUriPrefixesToTry = arrayOf(
                                "content://downloads/public_downloads",
                                "content://downloads/my_downloads"
                            )
                            var path: String? = null
                            for (contentUriPrefix in contentUriPrefixesToTry) {
                                try {
                                    val downloadUri = ContentUris.withAppendedId(
                                        Uri.parse(contentUriPrefix), java.lang.Long.valueOf(id)
                                    )
                                    path = FileUtils.getDataColumnPath(this, downloadUri, null, null)
                                    break
                                } catch (e: NumberFormatException) {
                                    path = contentUri.path!!
                                        .replaceFirst(Regex("^/document/raw:"), "")
                                        .replaceFirst(Regex("^raw:"), "")
                                }
                            }
                            path
                        }
                    } else {
                        // An empty document id falls back to the scheme-based resolution.
                        result = resolveByScheme()
                    }
                }
            }

            "com.android.providers.media.documents" -> {
                // An id such as "image:42" gives the type "image" and the row id "42". The row is
                // then looked up by _id in the matching MediaStore collection. Any other type
                // leaves baseUri null.
                val docId = DocumentsContract.getDocumentId(contentUri).split(":")
                val type = docId[0]

                Log.d("FileUtils", "MEDIA DOCUMENT TYPE: $type")

                val baseUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    "document" -> MediaStore.Files.getContentUri(MediaStore.getVolumeName(contentUri))
                    else -> null
                }

                val contentUri2 = baseUri
                val selection = "_id=?"
                val selectionArgs = arrayOf(docId[1])
                result = FileUtils.getDataColumnPath(this, contentUri2, selection, selectionArgs)
            }

            else -> {
                result = resolveByScheme()
            }
        }

        return result
    }

    /**
     * Opens the measure-help layout as a focusable popup as wide as the real screen and as tall as
     * the visible window frame. When a banner exists, the popup is lifted by three banner heights
     * so the banner stays visible. The checkbox gets MeasureHelpCheckListener.
     */
    fun showMeasureTipPopup() {
        val anchor = findViewById<RelativeLayout>(R.id.thisLayout)
        val contentView = LayoutInflater.from(instance!!).inflate(R.layout.measure_help_dialog, null)

        val metrics = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }

        val realMetrics = DisplayMetrics().also {
            instance!!.windowManager.defaultDisplay.getRealMetrics(it)
        }
        val screenWidth = realMetrics.widthPixels

        val screenHeight = Rect().also {
            window.decorView.getWindowVisibleDisplayFrame(it)
        }.height()

        // The popup is sized from real display metrics and the decor view's visible frame, not
        // from the metrics computed above.
        measurePopup = PopupWindow(contentView, screenWidth, screenHeight, true)
        measurePopup!!.setBackgroundDrawable(ColorDrawable(Color.GREEN))

        StartScreen.bannerAd?.let {
            measurePopup!!.showAtLocation(anchor, Gravity.BOTTOM, 0, it.measuredHeight * 3)
        } ?: run {
            measurePopup!!.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }

        contentView.findViewById<CheckBox>(R.id.help_checkbox).setOnCheckedChangeListener(MeasureHelpCheckListener())

        // These flags are changed after showAtLocation, so the popup is initially shown as
        // focusable, as set in its constructor.
        measurePopup!!.apply {
            isOutsideTouchable = true
            isFocusable = false
        }
    }

    /**
     * Uses the exit/reset message with ConfirmDeleteListener(1) and CancelDeleteListener(1).
     * Unlike showExitDialog, it stays cancelable.
     */
    fun showConfirmDialog() {
        AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme)).apply {
            setMessage(baseContext.getString(R.string.dialog_exitreset_message))
            setPositiveButton(
                baseContext.getString(R.string.dialog_exitreset_positive),
                ConfirmDeleteListener(this@MainActivity, 1)
            )
            setNegativeButton(
                baseContext.getString(R.string.dialog_exitreset_negative),
                CancelDeleteListener(this@MainActivity, 1)
            )
        }.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    /**
     * The dialog is built once and reused, and shown only if it is not already on screen. It is
     * not cancelable, so it closes through its single button, DialogClickListener(0).
     */
    fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme)).apply {
                setMessage(baseContext.getString(R.string.camera_warn_msg))
                setPositiveButton(
                    baseContext.getString(R.string.Okay),
                    DialogClickListener(this@MainActivity, 0)
                )
            }.create().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
                setOnShowListener(CalibrationDialogShowListener())
                setOnDismissListener(MainDialogDismissListener(0))
            }
        }

        // isShowing is checked so a second permission result cannot call show on a dialog that is
        // already visible.
        if (permissionDialog?.isShowing?.not() == true) {
            permissionDialog?.show()
        }
    }

    /**
     * Shares the confirm dialog's strings but uses different listeners:
     * PermissionRequestClickListener and ActivityDialogClickListener(1).
     */
    fun showResetDialog() {
        AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogTheme)).apply {
            setMessage(baseContext.getString(R.string.dialog_exitreset_message))
            setPositiveButton(
                baseContext.getString(R.string.dialog_exitreset_positive),
                PermissionRequestClickListener(this@MainActivity)
            )
            setNegativeButton(
                baseContext.getString(R.string.dialog_exitreset_negative),
                ActivityDialogClickListener(this@MainActivity, 1)
            )
        }.create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    /** The instruction popup's "plan": the photo-source dialog (camera or gallery). */
    fun startPlan() = showResetDialog()

    /** "plan" after the start ad, when ARCore is not available: the same photo-source dialog. */
    fun handleArCoreUnsupported() = showResetDialog()

    /** The instruction popup's "measure": camera or the measure tip, else the gallery. */
    fun startMeasure() = showConfirmDialog()

    /**
     * Clears the previous photo state (popup, pending path, PhotoViewer.savedBlob) before a new
     * photo is requested. The request then goes to the camera or the picker depending on
     * useCameraIntent.
     */
    fun getValue(view: View?) {
        measurePopup?.dismiss()
        pendingPhotoPath = null
        PhotoViewer.savedBlob = null
        isNewPhotoRequested = true

        if (!useCameraIntent) {
            launchImagePicker()
        } else {
            useCameraIntent = true
            isNewPhotoRequested = true
            launchCamera()
        }
    }

    /**
     * Limits the system picker to images. The picked Uri goes to PhotoPickedCallback(1). Nothing
     * happens while the launcher is not registered.
     */
    fun launchImagePicker() {
        photoPickerLauncher?.let { launcher ->
            val request = PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )

            launcher.launch(request)
        }
    }

    /**
     * The camera writes to Recent/000.jpg, since "%03d" formats 0 as "000", so each capture
     * replaces the previous one. The authority must match a FileProvider declared for this
     * package, or getUriForFile throws IllegalArgumentException.
     */
    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = File(String.format(
            recentDirectory + "/%03d.jpg", 0
        ))

        val authority = "$packageName.com.alreno.lanberix.provider"
        val photoUri = FileProvider.getUriForFile(this, authority, photoFile)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // The grant flags let the camera app write to, and read from, the FileProvider Uri it is
        // given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Without a registered launcher, or without an activity that handles image capture, the
        // call returns without launching.
        if (cameraLauncher == null || intent.resolveActivity(getPackageManager()) == null)
            return

        try {
            // A launch failure is recorded to Crashlytics instead of crashing the start screen.
            cameraLauncher!!.launch(intent)
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result means the AR session is over, so the Plus check applies again.
        isArLaunched = false

        if (resultCode == Activity.RESULT_OK) {
            // Request 5 returns the AR photo path and measurement. A "rated" extra turns Plus off
            // both in preferences and in memory.
            if (requestCode == 5) {
                val photoPath: String? = data?.getStringExtra("ar_photo_key")
                val measureResult: String? = data?.getStringExtra("ar_measurement_key")

                val extras = data?.getExtras()
                if (extras != null && extras.getBoolean("ar_primeruler_rated")) {
                    settingsPrefs?.let { prefs ->
                        prefs.edit().run {
                            putBoolean("Plus", false)
                            apply()
                        }
                        isPlusUser = false
                    }
                }

                // finish only schedules the activity's end, so the copy and startActivity below
                // still run.
                this.finish()

                try {
                    val outputDir = File("$storageRoot/Documents/LanbeRix/projects/")
                    if (!outputDir.exists()) {
                        outputDir.mkdirs()
                    }

                    // A millisecond timestamp names the copy, which keeps names unique across
                    // saves. The same path goes into the blob and the saver intent.
                    PhotoViewer.savedFilePath = "$storageRoot/Documents/LanbeRix/projects/%d.jpg".format(System.currentTimeMillis())

                    // A missing photo path throws NullPointerException here. The catch records it,
                    // and the blob is still sent with the new path.
                    val sourceFile = File(photoPath!!)
                    val destinationFile = File(PhotoViewer.savedFilePath)

                    // The copy is skipped when source and destination are the same file. Opening
                    // that file for output first would truncate it before it is read.
                    if (sourceFile.absolutePath != destinationFile.absolutePath) {
                        val input = FileInputStream(sourceFile)
                        val output = FileOutputStream(destinationFile)
                        val buffer = ByteArray(1024)
                        var bytesRead: Int

                        // Copies in 1 KB chunks until read reports no more bytes, which it does by
                        // returning -1 at end of file.
                        while (input.read(buffer).also { bytesRead = it } > 0) {
                            output.write(buffer, 0, bytesRead)
                        }

                        input.close()
                        output.close()
                    }
                } catch (th: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(th)
                }

                // Packs the ruler coordinates from Dimensions with the copied image path and the
                // reference object. Gson serializes it, and a null measurement is sent as "".
                val blob = ZPhotoBlob(
                    Dimensions.x1,
                    Dimensions.y1,
                    Dimensions.x2,
                    Dimensions.y2,
                    Dimensions.x3,
                    Dimensions.y3,
                    Dimensions.x4,
                    Dimensions.y4,
                    Dimensions.x1Copy,
                    Dimensions.y1Copy,
                    Dimensions.x2Copy,
                    Dimensions.y2Copy,
                    Dimensions.l1,
                    Dimensions.r,
                    PhotoViewer.savedFilePath,
                    Dimensions.lineWidth,
                    false,
                    objectLength,
                    selectedObjectName
                )

                val gson = Gson()

                startActivity(
                    StaticMultitypeProjectSaverProxyActivity.createIntent(
                        this,
                        RulerType.LANBERIX,
                        measureResult.orEmpty(),
                        gson.toJson(blob),
                        PhotoViewer.savedFilePath,
                        true
                    )
                )
            }

            // Request 1 delivers a picked image. Both popups close, then the Uri is resolved. The
            // intent and its data must be non-null, or the !! throws.
            if (requestCode == 1) {
                measurePopup?.takeIf { it.isShowing }?.dismiss()
                instructionPopup?.takeIf { it.isShowing }?.dismiss()

                selectedPhotoPath = getRealPathFromUri(data!!.data!!)

                // PhotoViewer reads selectedPhotoPath, so it starts only when a path was resolved.
                // Otherwise a long toast appears at the top.
                if (selectedPhotoPath != null) {
                    startActivity(Intent(this, PhotoViewer::class.java))
                } else {
                    Toast.makeText(
                        getApplicationContext(),
                        "STRING PATH IS NULL",
                        Toast.LENGTH_LONG
                    ).apply {
                        setGravity(Gravity.TOP, 0, 0)
                        show()
                    }
                }
            }
        } else if (requestCode == 5 && isPlusUser) {
            Handler().postDelayed(DelayedTask(this, 6), 50)
        }
    }

    /**
     * Clears the pending flag so onResume does not ask again, and saves the runnable for
     * onRequestPermissionsResult. The request code 0 is not checked there.
     */
    fun requestStoragePermission(runnable: Runnable?) {
        hasPendingPermissionRequest = false
        pendingPermissionAction = runnable

        ActivityCompat.requestPermissions(
            this, PermissionUtils.REQUIRED_PERMISSIONS, 0
        )
    }

    // Receiver calls this once com.alreno.aruler is installed: it is opened as its home card does.
    fun onArulerInstalled() {
        MainMenuArulerRunnable(this, 0).run()
    }
}
