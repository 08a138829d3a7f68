/*
 * Shows a photo, lets the user draw measurement items over it through the Dimensions view, and
 * saves or shares the photo with those items burned into it. onCreate decodes the image twice from
 * the same path. photoBitmap is shown in resultView and stored in Dimensions.bmp, while
 * workingBitmap is a mutable copy that backs rulerView.mCanvas. When a session JSON arrives,
 * through the intent extra or MainActivity.pendingPhotoPath, its reference points and its arrow,
 * text, square and angle items are rebuilt into the static lists of Dimensions; otherwise a
 * reference-object or activation dialog opens. ShareTask and SaveToGalleryTask paint every item
 * onto mCanvas on the main thread, write workingBitmap as a JPEG in the background, then call
 * reloadWorkingBitmap so the next export starts from the clean photo.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.drawerlayout.widget.DrawerLayout

import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.exifinterface.media.ExifInterface
import android.widget.PopupWindow
import pro.ProState
import app.callbacks.DeferredRunnable2
import app.callbacks.MenuClickHandler
import app.callbacks.TaggedClickListener
import app.callbacks.ViewClickHandler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alreno.lanberix.MainActivity
import com.alreno.lanberix.R
import com.alreno.lanberix.data.model.static_tools.Dimensions
import com.alreno.lanberix.data.model.static_tools.DimensionsDialogResetListener
import com.alreno.lanberix.data.model.static_tools.LanbeRixBlob
import com.alreno.lanberix.data.model.static_tools.ZPhotoBlob
import app.dialogs.ColorSelectDialog
import app.dialogs.DialogActionWrapper
import app.dialogs.DialogContentAction
import app.ui.dialog2.ComposeDialog
import app.rate.RateDialogLauncher
import app.ui2.SystemBarsUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Drawer selections arrive through onNavigationItemSelected. The companion holds the views and
 * bitmaps that other classes reach statically, and instance points at the most recently created
 * activity.
 */
@SuppressLint("StaticFieldLeak", "PrivateApi", "DiscouragedPrivateApi")
class PhotoViewer : Hilt_PhotoViewer(), NavigationView.OnNavigationItemSelectedListener {

    companion object {

        /**
         * Assigned in onCreate from the layout; reading it before onCreate has run throws, since
         * it is lateinit.
         */
        lateinit var rulerView: Dimensions

        /**
         * Reset to false in every onCreate and set to true only by activate().
         */
        @JvmField var activated: Boolean = false
        lateinit var activationIcon: ImageView

        /**
         * Mutable ARGB_8888 bitmap that rulerView.mCanvas draws into. The export tasks compress
         * it, and reloadWorkingBitmap then replaces it with a fresh decode, so burned-in items
         * never build up across exports.
         */
        @JvmField var workingBitmap: Bitmap? = null
        /**
         * Path of the last JPEG written by ShareTask, read in its onPostExecute to build the
         * shared URI; it stays empty until a share has run.
         */
        @JvmField var savedFilePath: String = ""

        lateinit var placeholderView: View

        /**
         * True when a restored session had a known reference value, or when a new session starts
         * in MainActivity.referenceObjectMode; whenever it is set false, the measurement tools
         * group is hidden in the drawer.
         */
        @JvmField var referenceKnown = false

        lateinit var infoButton: Button

        /**
         * Session rebuilt from JSON in onCreate, or null for a new photo. It is cleared at the
         * start of each onCreate, so data from an earlier activity never carries over.
         */
        @JvmField var savedBlob: LanbeRixBlob? = null

        lateinit var displayMetrics: DisplayMetrics
        /**
         * Set to this in onCreate and not cleared anywhere in this class.
         */
        @JvmField var instance: PhotoViewer? = null

        // 1: the element settings dialog of Dimensions uses the standard OK/Cancel buttons.
        @JvmField var scaleFactor = 1

        /**
         * Returns a new bitmap rotated by angle degrees, which appears clockwise on screen.
         * createBitmap shifts the rotated bounds back to the origin, so a 100x50 source rotated by
         * 90 comes out 50x100. Passing true for filter smooths the resampling.
         */
        @JvmStatic
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }

    lateinit var resultView: ImageView
    lateinit var navigationView: NavigationView
    lateinit var drawerLayout: DrawerLayout
    @JvmField var dialogHelper: PopupWindow? = null
    lateinit var menuButton: ImageView
    /**
     * Display bitmap decoded in onCreate; the same reference is handed to Dimensions.bmp.
     */
    var photoBitmap: Bitmap? = null
    var adView: AdView? = null
    /**
     * Rotated once, by 270 degrees, in onCreate. It turns any landscape decode into portrait, so a
     * 2000x1500 bitmap becomes 1500x2000.
     */
    val rotationMatrix = Matrix()
    /**
     * Cleared when the drawer closes. While it is true, the back key is consumed and does nothing
     * else.
     */
    @JvmField var drawerOpen = false
    /**
     * Image path. It starts as MainActivity.selectedPhotoPath and is replaced by the session's own
     * path when a session is restored; reloadWorkingBitmap decodes from it.
     */
    var filePath: String? = null
    /**
     * The app's external Pictures directory, or internal filesDir when external storage is
     * unavailable; ShareTask writes its files under it.
     */
    var appDirectory: String = ""
    /**
     * True only when MainActivity.pendingPhotoPath was null at creation.
     */
    @JvmField var firstLaunch = true
    @JvmField val analytics = PhotoViewerAnalytics()

    /**
     * Hides the banner while a dialog is on screen, and showAdView brings it back; both do nothing
     * when adView is null.
     */
    fun hideAdView() {
        adView?.visibility = View.GONE

    }

    /**
     * Builds the screen in a fixed order: shared statics and defaults, then layout and listeners,
     * then drawer styling, then both bitmap decodes, then session restore or the first-run dialog,
     * and finally ads. The Dimensions item lists are filled only after mCanvas exists, and the
     * restored items are created with this activity.
     */
    @SuppressLint("ClickableViewAccessibility", "RtlHardcoded", "SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller receives RESULT_CANCELED unless another result is set later.
        setResult(RESULT_CANCELED)

        // A session JSON passed in the intent replaces any pending one in MainActivity and marks a
        // new photo as requested, so the restore below reads it.
        val rulerData = intent.getStringExtra("key_extra_json")
        if (rulerData != null) {
            MainActivity.pendingPhotoPath = rulerData
            MainActivity.isNewPhotoRequested = true
        }
        ContextCompat.getColor(this, R.color.black)
        // Cleared before the restore check, so only this launch's JSON can fill it.
        savedBlob = null
        SystemBarsUtil.setStatusBarColor(this, Color.TRANSPARENT)
        instance = this
        // Default reference: length 8.56 paired with the credit card name string, and
        // previousObjectName set equal to it. A restored session overwrites all three below.
        MainActivity.objectLength = 8.56f.toDouble()
        MainActivity.selectedObjectName = this.baseContext.getString(R.string.credit_card)
        MainActivity.previousObjectName = MainActivity.selectedObjectName
        displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Applied to a fresh matrix once per instance, so the matrix holds exactly a 270 degree
        // turn.
        rotationMatrix.postRotate(270f)

        // Portrait is forced, which matches the step below that turns landscape bitmaps upright.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_photo_viewer)


        menuButton = findViewById<ImageView>(R.id.menu_button)!!

        activationIcon = findViewById<ImageView>(R.id.activation_info_icon)!!
        menuButton.setOnClickListener(ViewClickHandler(this, 3))

        findViewById<ImageView>(R.id.save_photo_button)!!.setOnClickListener(MenuClickHandler(this, 5))

        activationIcon.setOnClickListener(TaggedClickListener(this, 2))

        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)!!

        // Only the close callback is overridden. Closing shows the menu and activation icons
        // again, hides the whole DrawerLayout and clears drawerOpen.
        val mDrawerToggle: ActionBarDrawerToggle =
            object : ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
            ) {
                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    menuButton.setVisibility(View.VISIBLE)
                    activationIcon.setVisibility(View.VISIBLE)
                    drawerLayout.setVisibility(View.GONE)
                    drawerOpen = false
                }
            }


        // syncState after attaching keeps the toggle's indicator in step with the drawer's current
        // state.
        drawerLayout.setDrawerListener(mDrawerToggle)
        mDrawerToggle.syncState()


        navigationView = findViewById<NavigationView>(R.id.menu_view)!!
        navigationView.setNavigationItemSelectedListener(this)
        navigationView.itemIconTintList = null
        // Each section header gets HeadAppearance plus bold, and its leading entries get
        // ToolsAppearance. The size checks keep getItem from indexing past the end, so a submenu
        // with fewer entries than expected is left unstyled entirely.
        val m2 = navigationView.menu
        val myItem1 = m2.findItem(R.id.measurement_tools)
        val all_tools_submenu = myItem1.subMenu
        // At least two entries are needed, because indices 0 and 1 are styled.
        if (all_tools_submenu != null && all_tools_submenu.size() > 1) {
            var mNewTitle = SpannableString(myItem1.title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.HeadAppearance),
                0, mNewTitle.length, 0
            )
            mNewTitle.setSpan(StyleSpan(Typeface.BOLD), 0, mNewTitle.length, 0)
            myItem1.title = mNewTitle

            mNewTitle = SpannableString(all_tools_submenu.getItem(0).title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.ToolsAppearance),
                0, mNewTitle.length, 0
            )
            all_tools_submenu.getItem(0).title = mNewTitle
            mNewTitle = SpannableString(all_tools_submenu.getItem(1).title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.ToolsAppearance),
                0, mNewTitle.length, 0
            )
            all_tools_submenu.getItem(1).title = mNewTitle

        }
        val myItem2 = m2.findItem(R.id.tips_tool)
        val tips_submenu = myItem2.subMenu
        // One entry is enough here, because only index 0 is styled.
        if (tips_submenu != null && tips_submenu.size() > 0) {
            var mNewTitle = SpannableString(myItem2.title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.HeadAppearance),
                0, mNewTitle.length, 0
            )
            mNewTitle.setSpan(StyleSpan(Typeface.BOLD), 0, mNewTitle.length, 0)
            myItem2.title = mNewTitle
            mNewTitle = SpannableString(tips_submenu.getItem(0).title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.ToolsAppearance),
                0, mNewTitle.length, 0
            )
            tips_submenu.getItem(0).title = mNewTitle
        }
        val myItem3 = m2.findItem(R.id.other_tools)
        val other_tools_submenu = myItem3.subMenu
        // Three entries are needed, for indices 0 to 2.
        if (other_tools_submenu != null && other_tools_submenu.size() > 2) {
            var mNewTitle = SpannableString(myItem3.title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.HeadAppearance),
                0, mNewTitle.length, 0
            )
            mNewTitle.setSpan(StyleSpan(Typeface.BOLD), 0, mNewTitle.length, 0)
            myItem3.title = mNewTitle
            mNewTitle = SpannableString(other_tools_submenu.getItem(0).title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.ToolsAppearance),
                0, mNewTitle.length, 0
            )
            other_tools_submenu.getItem(0).title = mNewTitle
            mNewTitle = SpannableString(other_tools_submenu.getItem(1).title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.ToolsAppearance),
                0, mNewTitle.length, 0
            )
            other_tools_submenu.getItem(1).title = mNewTitle
            mNewTitle = SpannableString(other_tools_submenu.getItem(2).title)
            mNewTitle.setSpan(
                TextAppearanceSpan(this, R.style.ToolsAppearance),
                0, mNewTitle.length, 0
            )
            other_tools_submenu.getItem(2).title = mNewTitle
        }

        resultView = findViewById<ImageView>(R.id.result_storage_evaluation_view)!!
        // FIT_CENTER scales the whole photo to fit the view without cropping.
        resultView.scaleType = ImageView.ScaleType.FIT_CENTER
        placeholderView = findViewById<View>(R.id.placeholder_view)!!
        rulerView = findViewById<Dimensions>(R.id.rulerView)!!
        filePath = MainActivity.selectedPhotoPath
        val incomingBlob = MainActivity.pendingPhotoPath
        // Only null counts as a first launch. An empty string makes firstLaunch false but still
        // skips the restore below.
        firstLaunch = incomingBlob == null
        if (incomingBlob != null && !incomingBlob.isEmpty()) {
            // Parses the session JSON into a ZPhotoBlob and copies its reference points, lengths,
            // path, line width and known flag into a LanbeRixBlob; the four item lists are moved
            // over separately below.
            val sour: ZPhotoBlob = Gson().fromJson(MainActivity.pendingPhotoPath, ZPhotoBlob::class.java)
            savedBlob = LanbeRixBlob(
                sour.x1, sour.y1,
                sour.x2, sour.y2,
                sour.x3, sour.y3,
                sour.x4, sour.y4,
                sour.x1Copy, sour.y1Copy,
                sour.x2Copy, sour.y2Copy,
                sour.l1, sour.r,
                sour.filePath,
                sour.lineWidth,
                sour.referenceValueIsKnown
            )

            // The saved reference length and object name replace the defaults set earlier.
            MainActivity.objectLength = sour.eqlength
            MainActivity.selectedObjectName = sour.RefObjSelection
            MainActivity.previousObjectName = MainActivity.selectedObjectName

            // Dimensions keeps these values as statics, which the drawing view reads.
            Dimensions.l1 = savedBlob!!.l1
            Dimensions.r = savedBlob!!.r
            Dimensions.lineWidth = savedBlob!!.lineWidth

            savedBlob!!.arrowItems = sour.arrowItems
            savedBlob!!.angleItems = sour.angleItems
            savedBlob!!.textItems = sour.textItems
            savedBlob!!.squareItems = sour.squareItems

            // The image loaded is the one the session was saved with, not the current selection.
            filePath = savedBlob!!.filePath
        }
        Dimensions.path = filePath
        val options = BitmapFactory.Options()
        // Halves width and height, so a 4000x3000 file decodes as 2000x1500, a quarter of the
        // pixels.
        options.inSampleSize = 2

        options.inPurgeable = true
        options.inScaled = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888


        // Any exception in the EXIF step is caught and only printed, which leaves photoBitmap as
        // decoded, possibly null.
        photoBitmap = BitmapFactory.decodeFile(filePath, options)
        try {
            val ei = ExifInterface(
                filePath!!
            )
            val orientation: Int = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            // EXIF orientation codes: 3 = 180°, 6 = 90°, 8 = 270°
            when (orientation) {
                3 -> photoBitmap = rotateBitmap(photoBitmap!!, 180f)
                6 -> photoBitmap = rotateBitmap(photoBitmap!!, 90f)
                8 -> photoBitmap = rotateBitmap(photoBitmap!!, 270f)
            }
        } catch (e: Exception) {
            println(e.message)
        }
        if (photoBitmap != null) {
            // An image that is still wider than tall after the EXIF correction is turned 270
            // degrees, so the view always receives a portrait bitmap.
            if (photoBitmap!!.height < photoBitmap!!.width) {
                photoBitmap = Bitmap.createBitmap(
                    photoBitmap!!,
                    0,
                    0,
                    photoBitmap!!.width,
                    photoBitmap!!.height,
                    rotationMatrix,
                    true
                )
            }
            resultView.setImageBitmap(photoBitmap)
        } else {
            // On a failed decode, the toast is the only feedback, and setup continues with a null
            // display bitmap.
            val toast = Toast.makeText(
                applicationContext, "SOMETHING WENT WRONG, BMP IS NULL",
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.TOP, 0, 0)
            toast.show()
        }
        // Receives the display bitmap, which may be null.
        Dimensions.bmp = photoBitmap

        // Resets the ruler view to its uninitiated, unzoomed state for this photo.
        rulerView.initiated = false
        Dimensions.zoom = false

        options.inSampleSize = 2
        // A second, independent decode, so drawing on workingBitmap never changes the displayed
        // photoBitmap. It runs through the same EXIF and portrait steps, so both bitmaps end up
        // the same size.
        workingBitmap = BitmapFactory.decodeFile(filePath, options)
        try {
            val ei = ExifInterface(
                filePath!!
            )
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

            when (orientation) {
                3 -> workingBitmap = rotateBitmap(workingBitmap!!, 180f)
                6 -> workingBitmap = rotateBitmap(workingBitmap!!, 90f)
                8 -> workingBitmap = rotateBitmap(workingBitmap!!, 270f)
            }
        } catch (e: Exception) {
            println(e.message)
        }
        if (workingBitmap != null && workingBitmap!!.height < workingBitmap!!.width)
            workingBitmap = Bitmap.createBitmap(
                workingBitmap!!,
                0,
                0,
                workingBitmap!!.width,
                workingBitmap!!.height,
                rotationMatrix,
                true
            )
        if (workingBitmap != null) {
            // A decoded bitmap is not guaranteed to be mutable, and Canvas requires a mutable one,
            // so a mutable ARGB_8888 copy is made before the canvas is created.
            workingBitmap = workingBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            rulerView.mCanvas = Canvas(workingBitmap!!)
            MainActivity.analytics?.logEvent("working_bitmap_ok", null)
        }
        else {
            MainActivity.analytics?.logEvent("working_bitmap_null", null)
            // Without a working bitmap there is nothing to draw on, so the activity finishes after
            // logging the event.
            finish()
        }


        // The button stays invisible; its current text color is what the color menu item passes to
        // showComposeDialog.
        infoButton = findViewById<Button>(R.id.whereCaptured)!!
        infoButton.setTextColor(Color.GREEN)
        infoButton.setTextSize(30f)
        infoButton.setVisibility(View.INVISIBLE)


        val externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Falls back to internal storage when getExternalFilesDir returns null.
        appDirectory = (externalFilesDir ?: filesDir).path

        activated = false
        if (savedBlob != null) {
            filePath = savedBlob!!.filePath
            // Each saved item is rebuilt as a live object bound to this activity and appended to
            // the static Dimensions lists. The lists are added to, not replaced, so any items
            // already present remain.
            for (i in 0 until savedBlob!!.arrowItems.size) {
                val blob = savedBlob!!.arrowItems[i]
                Dimensions.arrowItems.add(
                    RulerArrow(
                        blob.x3, blob.y3, blob.x4, blob.y4,
                        blob.text, blob.textSize, blob.colorForLine, blob.r,
                        blob.lengthRatio, blob.unitmode, blob.useCustomLengthValue, blob.customLengthValue,
                        this
                    )
                )
            }
            for (i in 0 until savedBlob!!.textItems.size) {
                val blob = savedBlob!!.textItems[i]
                Dimensions.textItems.add(
                    TextItem(
                        blob.x3, blob.y3, blob.x4, blob.y4,
                        blob.text, blob.textSize, blob.colorForLine, blob.r,
                        this
                    )
                )
            }

            for (i in 0 until savedBlob!!.squareItems.size) {
                val blob = savedBlob!!.squareItems[i]
                Dimensions.squareItems.add(
                    SquareMeasure(
                        blob.x1, blob.y1, blob.x2, blob.y2, blob.x3, blob.y3,
                        blob.x4, blob.y4, blob.textSize, blob.colorForLine, blob.r, blob.customSquareValue,
                        this
                    )
                )
            }

            for (i in 0 until savedBlob!!.angleItems.size) {
                val blob = savedBlob!!.angleItems[i]
                Dimensions.angleItems.add(
                    AngleMeasurement(
                        blob.x1, blob.y1, blob.x2, blob.y2, blob.x3, blob.y3,
                        blob.x4, blob.y4, blob.textSize, blob.colorForLine, blob.r, blob.customAngleValue,
                        this
                    )
                )
            }
            // Restores the reference line endpoints and their copies into the shared Dimensions
            // statics.
            Dimensions.x1 = savedBlob!!.x1
            Dimensions.x2 = savedBlob!!.x2
            Dimensions.x3 = savedBlob!!.x3
            Dimensions.x4 = savedBlob!!.x4
            Dimensions.x1Copy = savedBlob!!.x1Copy
            Dimensions.x2Copy = savedBlob!!.x2Copy
            Dimensions.y1 = savedBlob!!.y1
            Dimensions.y2 = savedBlob!!.y2
            Dimensions.y3 = savedBlob!!.y3
            Dimensions.y4 = savedBlob!!.y4
            Dimensions.y1Copy = savedBlob!!.y1Copy
            Dimensions.y2Copy = savedBlob!!.y2Copy
            Dimensions.referenceValueIsKnown = savedBlob!!.referenceValueIsKnown
            if (Dimensions.referenceValueIsKnown) {
                referenceKnown = true
            } else {
                referenceKnown = false
                val all_tools_submenu1 = navigationView.menu
                all_tools_submenu1.findItem(R.id.measurement_tools).isVisible = false
            }
            // Every restored item starts unselected and each selection pointer is cleared; text
            // items are hidden rather than deselected.
            for (i in 0 until Dimensions.angleItems.size) {
                Dimensions.angleItems[i].deselect()
                Dimensions.currentlySelectedAngle = null
            }
            for (i in 0 until Dimensions.arrowItems.size) {
                Dimensions.arrowItems[i].deselect()
                Dimensions.currentlySelectedArrow = null
            }
            for (i in 0 until Dimensions.squareItems.size) {
                Dimensions.squareItems[i].deselect()
                Dimensions.currentlySelectedSquare = null
            }
            for (i in 0 until Dimensions.textItems.size) {
                Dimensions.textItems[i].hide()
                Dimensions.currentlySelectedText = null
            }
        } else {
            // Without a saved session, referenceObjectMode decides between the reference-object
            // prompt and the activation flow, and the activation flow hides the measurement tools.
            if (MainActivity.referenceObjectMode) {
            referenceKnown = true
            val builder1: AlertDialog.Builder =
                AlertDialog.Builder(ContextThemeWrapper(this, R.style.MyDialogTheme))
            builder1.setMessage(R.string.reference_object_dialog)
            val okListener = PhotoViewerOkListener(
                this,
            )
            builder1.setPositiveButton(R.string.show_after_2_taps, okListener)
            val dialog1 = builder1.create()
            // Not cancelable, so the dialog closes only through its button, which runs
            // PhotoViewerOkListener.
            dialog1.setCancelable(false)

            val window: Window? = dialog1.getWindow()
            if (window != null) {
                // A transparent window background leaves only the themed dialog content visible.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dialog1.setOnShowListener(
                PhotoViewerShowListener2(this)
            )
            dialog1.setOnDismissListener(PhotoViewerDismissListener2(this))
            dialog1.show()

            } else {
                referenceKnown = false
                navigationView.menu.findItem(R.id.measurement_tools).isVisible = false
                showActivationDialog()
            }
        }
        adView = findViewById<AdView>(R.id.adView)
        // Ads load only when the layout contains an AdView and the user is not in the ad-free
        // state.
        if (adView != null && ProState.status != ProState.Status.ADFREE) {
            adView!!.loadAd(AdRequest.Builder().build())
            showAdView()
        }
        // Posts DeferredRunnable2(2) to run on the ruler view half a second later.
        rulerView.postDelayed(DeferredRunnable2(2), 500)
    }

    /**
     * Each press of back undoes one state, in fixed priority: the selected arrow, angle, text and
     * square, then an open drawer, then zoom. Only when none of these applies does it ask to exit.
     * Every branch returns true, so the default handler never finishes the activity directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Dimensions.currentlySelectedArrow != null && !Dimensions.currentlySelectedArrow!!.inactive) {
                Dimensions.currentlySelectedArrow!!.deselect()
                Dimensions.currentlySelectedArrow = null
                return true
            }
            if (Dimensions.currentlySelectedAngle != null && !Dimensions.currentlySelectedAngle!!.deselected) {
                Dimensions.currentlySelectedAngle!!.deselect()
                Dimensions.currentlySelectedAngle = null
                return true
            }
            if (Dimensions.currentlySelectedText != null && !Dimensions.currentlySelectedText!!.hidden) {
                Dimensions.currentlySelectedText!!.hide()
                Dimensions.currentlySelectedText = null
                return true
            }
            if (Dimensions.currentlySelectedSquare != null && !Dimensions.currentlySelectedSquare!!.deselected) {
                Dimensions.currentlySelectedSquare!!.deselect()
                Dimensions.currentlySelectedSquare = null
                return true
            }
            // While the drawer is open, back is consumed without closing it.
            if (drawerOpen) {
                return true
            }
            if (Dimensions.zoom) {
                Dimensions.zoom = false
                // Leaving zoom also resets the zoom move factor to 1 before the view redraws.
                Dimensions.factorForZoomMove = 1f
                rulerView.invalidate()
                return true
            }
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the ruler view so its state is painted again after the activity returns.
        rulerView.invalidate()
    }

    /**
     * Marks the session activated, hides the ruler view's activation overlay, redraws, and then
     * shows the activation dialog again.
     */
    fun activate() {
        activated = true
        rulerView.activationView.visibility = View.INVISIBLE
        rulerView.invalidate()
        showActivationDialog()
    }

    /**
     * Repeats the onCreate decode of workingBitmap from filePath, with the same options, EXIF and
     * portrait steps, and gives rulerView a fresh Canvas on it. The export tasks call it after
     * writing, so items burned into the old bitmap disappear. If the decode yields null,
     * workingBitmap becomes null and mCanvas keeps its previous bitmap.
     */
    fun reloadWorkingBitmap() {
        val options = BitmapFactory.Options()
        options.inSampleSize = 2
        options.inPurgeable = true
        options.inScaled = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        workingBitmap = BitmapFactory.decodeFile(filePath, options)
        try {
            val ei = ExifInterface(filePath!!)
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

            when (orientation) {
                3 -> workingBitmap = rotateBitmap(workingBitmap!!, 180f)
                6 -> workingBitmap = rotateBitmap(workingBitmap!!, 90f)
                8 -> workingBitmap = rotateBitmap(workingBitmap!!, 270f)
            }
        } catch (e: Exception) {
            println(e.message)
        }
        if (workingBitmap != null) {
            if (workingBitmap!!.height < workingBitmap!!.width)
                workingBitmap = Bitmap.createBitmap(
                    workingBitmap!!,
                    0,
                    0,
                    workingBitmap!!.width,
                    workingBitmap!!.height,
                    rotationMatrix,
                    true
                )

            workingBitmap = workingBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            rulerView.mCanvas = Canvas(workingBitmap!!)
        }

    }

    fun showAdView() {
        adView?.visibility = View.VISIBLE
    }

    /**
     * Opens the color picker at initTab and sends picks to ColorChangeListener; the banner is
     * hidden while the picker shows and restored on dismiss.
     */
    fun showComposeDialog(initTab: Int) {
        val colorListener = ColorChangeListener(this)
        val onShow = Runnable { hideAdView() }
        val onDismiss = Runnable { showAdView() }
        val colorSelect = ColorSelectDialog(
            initTab,
            colorListener
        )
        colorSelect.show(this, onDismiss, onShow)
    }

    /**
     * Lets the user pick a new reference object from MainActivity.objectAdapter.
     * ReferenceObjectClickListener receives both this activity and the dialog, and the dialog
     * itself cannot be cancelled.
     */
    fun showListDialog() {
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.callibrate_image_callibrate_image, null)
        val list = view.findViewById<View>(R.id.languageList) as ListView
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.MyDialogTheme))
        builder.setView(view)
        builder.setTitle(R.string.select_object)
        builder.setCancelable(false)
        val dialog = builder.create()
        list.adapter = MainActivity.objectAdapter
        list.onItemClickListener = ReferenceObjectClickListener(this, dialog)
        val window: Window? = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.setOnShowListener(
            PhotoViewerShowListener(this)
        )
        dialog.setOnDismissListener(PhotoViewerDismissRefreshListener(this))
        dialog.show()
    }


    /**
     * The drawer's items; each one first closes the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        // nav_color passes the info button's text color as the initial tab; save and share start
        // their AsyncTasks; an unknown id returns false, so that item is not shown as selected.
        when (item.itemId) {
            R.id.nav_color -> {
                showComposeDialog(infoButton.currentTextColor)
                return true
            }
            R.id.nav_delete_all -> {
                deleteAllObjects()
                return true
            }
            R.id.nav_editreference -> {
                showListDialog()
                return true
            }
            R.id.nav_save -> {
                SaveToGalleryTask().execute()
                return true
            }
            R.id.nav_share -> {
                ShareTask().execute()
                return true
            }
            R.id.nav_units -> {
                PhotoViewerActionRunnable(this, 0).run()
                return true
            }
            else -> return false
        }
    }

    /**
     * Asks before removing every arrow, text, rectangle and angle.
     */
    fun deleteAllObjects() {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.MyDialogTheme))
        builder.setMessage(R.string.are_you_sure)
        builder.setPositiveButton(R.string.yes) { dialog, _ ->
            dialog.dismiss()
            // The dialog is dismissed first, and then ClearItemsRunnable runs directly on the main
            // thread.
            ClearItemsRunnable().run()
        }
        builder.setNegativeButton(R.string.no, null)
        val dialog = builder.create()
        // The banner is hidden while the confirmation shows and restored when it closes, whichever
        // button is pressed.
        dialog.setOnShowListener { hideAdView() }
        dialog.setOnDismissListener { showAdView() }
        dialog.show()
    }

    /**
     * When Plus is active and at least one item of any type exists, exiting goes through the
     * rating dialog. Otherwise a ComposeDialog opens whose action wraps the same
     * PhotoViewerActionRunnable(this, 2), with the banner hidden while it shows.
     */
    fun confirmExit() {

        if (MainActivity.isPlusActive() &&
            (Dimensions.textItems.isNotEmpty() ||
                    Dimensions.angleItems.isNotEmpty() ||
                    Dimensions.squareItems.isNotEmpty() ||
                    Dimensions.arrowItems.isNotEmpty())
        ) {
            RateDialogLauncher.show(this, "plan", PhotoViewerActionRunnable(this, 2))
        } else {
            val onShow = Runnable { hideAdView() }
            val onDismiss = Runnable { showAdView() }
            val action = PhotoViewerActionRunnable(this, 2)
            val action2 = DialogActionWrapper(action, null)
            ComposeDialog(this, onShow, onDismiss) { dialog -> action2(dialog) }.show()
        }
    }

    /**
     * Switches the activation icon to its active drawable and opens the activation dialog. onShow
     * is passed to the dialog directly, while onDismiss reaches it through DialogContentAction.
     */
    fun showActivationDialog() {
        activationIcon.setImageResource(R.drawable.notification_circle_active)
        val onShow = Runnable { hideAdView() }
        val onDismiss = Runnable { showAdView() }
        val activationContent = DialogContentAction(onDismiss)
        ComposeDialog(this, onShow) { dialog -> activationContent(dialog) }.show()
    }

    /**
     * Tells the user which reference object to capture, placing selectedObjectName between two
     * strings. OK is the only way out and runs DimensionsDialogResetListener(1). The builder uses
     * the passed context, but the show and dismiss listeners are bound to this activity.
     */
    fun showReferenceDialog(context: Activity) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setMessage(
            context.getString(R.string.reference_dialog_spot) + ": " + MainActivity.selectedObjectName + " " + context.getString(
                R.string.reference_dialog_capture
            ))
        builder.setPositiveButton("OK", DimensionsDialogResetListener(1))
        val dialog = builder.create()

        dialog.setOnShowListener(
            PhotoViewerDialogShowListener(this)
        )
        dialog.setOnDismissListener(PhotoViewerDismissListener(this))
        dialog.show()
    }

    /**
     * Burns all items into workingBitmap, writes it as a JPEG named by the current time, and opens
     * the share chooser with a FileProvider URI. The drawing happens in onPreExecute, on the main
     * thread, before the background write, so the file includes every item.
     */
    inner class ShareTask : AsyncTask<Void?, Void?, Void?>() {
        var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            super.onPreExecute()
            this@PhotoViewer.hideAdView()

            progressDialog =
                ProgressDialog(
                    this@PhotoViewer,
                    R.style.MyDialogTheme
                )
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCancelable(true)
            progressDialog!!.setMessage(this@PhotoViewer.getString(R.string.share_step1))
            progressDialog!!.show()
            // Items are drawn as arrows, then squares, then texts, then angles, so a later type
            // paints over an earlier one where they overlap.
            if (Dimensions.arrowItems != null && !Dimensions.arrowItems.isEmpty()) {
                for (i in Dimensions.arrowItems.indices) {
                    Dimensions.arrowItems[i].drawMeasure(rulerView.mCanvas)
                }
            }
            if (Dimensions.squareItems != null && !Dimensions.squareItems.isEmpty()) {
                for (i in Dimensions.squareItems.indices) {
                    Dimensions.squareItems[i].drawZoomed(rulerView.mCanvas)
                }
            }
            if (Dimensions.textItems != null && !Dimensions.textItems.isEmpty()) {
                for (i in Dimensions.textItems.indices) {
                    Dimensions.textItems[i].drawGlobalText(rulerView.mCanvas)
                }
            }
            if (Dimensions.angleItems != null && !Dimensions.angleItems.isEmpty()) {
                for (i in Dimensions.angleItems.indices) {
                    Dimensions.angleItems[i].drawAngle(rulerView.mCanvas)
                }
            }
            rulerView.invalidate()
        }

        override fun doInBackground(vararg p0: Void?): Void? {
            try {
                val images = File(
                    appDirectory + "/Documents/LanbeRix/"
                )
                if (!images.exists()) {
                    images.mkdirs()
                }
                // The file name is the current time in milliseconds, so shares made in different
                // milliseconds get separate files.
                val currentTimeMillis: Long = System.currentTimeMillis()
                savedFilePath =
                    String.format(
                        appDirectory + "/Documents/LanbeRix/%d.jpg",
                        currentTimeMillis
                    )
                val out = FileOutputStream(savedFilePath)
                // 100 is the highest JPEG quality setting.
                workingBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            } catch (e: Exception) {
                // A failed write is only recorded in Crashlytics, and the reload below still runs.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Replaces the marked-up bitmap with a clean decode before control returns to the main
            // thread.
            this@PhotoViewer.reloadWorkingBitmap()

            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Shows the freshly reloaded bitmap, which no longer has items burned in.
            resultView.setImageBitmap(workingBitmap)
            resultView.invalidate()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "*/*"
            // Uses the path set by the background step; if that step failed before assigning it,
            // the previous share's path or an empty string remains.
            val file = File(savedFilePath)
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            val authority = "$packageName.com.alreno.lanberix.provider"
            val uri: Uri = FileProvider.getUriForFile(this@PhotoViewer, authority, file)
            intent.putExtra(
                Intent.EXTRA_EMAIL, arrayOf(
                    "user@mail.example"
                )
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, "New Scan")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            this@PhotoViewer.startActivity(
                Intent.createChooser(
                    intent,
                    this@PhotoViewer.baseContext.getString(R.string.share_chooser_dialog)
                )
            )
            progressDialog!!.dismiss()
        }
    }

    /**
     * Burns items in exactly as ShareTask does, stores the JPEG in the public Pictures collection,
     * then reloads the clean bitmap; nothing is written when workingBitmap is null.
     */
    inner class SaveToGalleryTask : AsyncTask<Void?, Void?, Void?>() {
        var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            super.onPreExecute()
            val activity: Activity = this@PhotoViewer
            progressDialog =
                ProgressDialog(activity, R.style.MyDialogTheme)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCancelable(true)
            progressDialog!!.setMessage(activity.getString(R.string.saving_step1))
            progressDialog!!.show()
            if (Dimensions.arrowItems != null && !Dimensions.arrowItems.isEmpty()) {
                for (i in Dimensions.arrowItems.indices) {
                    Dimensions.arrowItems[i].drawMeasure(rulerView.mCanvas)
                }
            }
            if (Dimensions.squareItems != null && !Dimensions.squareItems.isEmpty()) {
                for (i in Dimensions.squareItems.indices) {
                    Dimensions.squareItems[i].drawZoomed(rulerView.mCanvas)
                }
            }
            if (Dimensions.textItems != null && !Dimensions.textItems.isEmpty()) {
                for (i in Dimensions.textItems.indices) {
                    Dimensions.textItems[i].drawGlobalText(rulerView.mCanvas)
                }
            }
            if (Dimensions.angleItems != null && !Dimensions.angleItems.isEmpty()) {
                for (i in Dimensions.angleItems.indices) {
                    Dimensions.angleItems[i].drawAngle(rulerView.mCanvas)
                }
            }
            rulerView.invalidate()
        }

        override fun doInBackground(vararg p0: Void?): Void? {
            val activity: Activity = this@PhotoViewer
            if (workingBitmap != null) {
                // The current time in milliseconds becomes the file or display name.
                val directory =
                    System.currentTimeMillis().toString()
                // On Android 10 and later, the image is inserted through MediaStore with
                // IS_PENDING set to 1, which keeps other apps from seeing a half-written file, and
                // the flag is cleared after writing. Older versions write straight into the public
                // Pictures directory and ask the media scanner to index the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    val contentResolver = this@PhotoViewer.contentResolver
                    val externalContentUri: Uri
                    externalContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    values.put(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        "$directory.jpg"
                    )
                    values.put(
                        MediaStore.Images.Media.MIME_TYPE,
                        "image/jpeg"
                    )
                    values.put(MediaStore.Images.Media.WIDTH, workingBitmap!!.width)
                    values.put(MediaStore.Images.Media.HEIGHT, workingBitmap!!.height)
                    // RELATIVE_PATH puts the entry in the shared Pictures folder.
                    values.put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                    values.put(MediaStore.Images.Media.IS_PENDING, 1)


                    val uri = contentResolver.insert(externalContentUri, values)
                    // If the insert returns null, nothing is written and the task goes on to the
                    // reload.
                    if (uri != null) {
                        val images = contentResolver.openOutputStream(uri)
                        if (images != null) {
                            // use closes the stream even if compress throws.
                            images.use {
                                workingBitmap!!.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    images
                                )
                            }
                        }

                        values.clear()
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        contentResolver.update(uri, values, null, null)
                    }
                } else {
                    val state = Environment.getExternalStorageState()
                    // Writes only when external storage is mounted; an IOException is printed and
                    // that save is skipped.
                    if (Environment.MEDIA_MOUNTED == state) {
                        val file_path_list = arrayOfNulls<String>(1)
                        val imagesDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        )
                        val file = File(imagesDir, "$directory.jpg")
                        try {
                            val out = FileOutputStream(file)
                            workingBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                            out.close()
                            file_path_list[0] = file.toString()
                            MediaScannerConnection.scanFile(
                                activity,
                                file_path_list,
                                null,
                                null
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Restores a clean working bitmap whether or not the save succeeded.
            this@PhotoViewer.reloadWorkingBitmap()

            return null
        }

        /**
         * Shows the reloaded bitmap and closes the spinner; there is no separate message for
         * success or failure.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            resultView.setImageBitmap(workingBitmap)
            resultView.invalidate()
            progressDialog!!.dismiss()
        }
    }
}
