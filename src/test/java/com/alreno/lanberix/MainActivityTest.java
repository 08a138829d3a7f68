/*
 * Tests MainActivity's home screen under Robolectric, using the shared "mysettings" prefs as the
 * main input. Each test writes the flags it needs, starts the activity through start(), and then
 * drives views, callbacks and dialogs directly. It reads back the prefs, the shadow's
 * started-activity queues and ShadowDialog's latest dialog. Many checks go through MainActivity's
 * static fields, such as unitSpinner, objectSpinner, isPlusUser and the selected-object values,
 * and through StartScreen.startAd. Statics outlive any one activity instance, so each test sets
 * the static state it depends on itself. The helpers at the end only cast dialogs and read texts
 * or started class names.
 */
package com.alreno.lanberix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alreno.lanberix.data.util.StartupContentProvider;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

import ads.InterstitialController;
import app.ui.dialog2.ComposeDialog;
import app.ui3.PermissionUtils;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: cards, captions, drawer, spinners, permission dialogs, and Back's exit or rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept as a field so that a test can write its flags before start() and read back what the
     * activity wrote afterwards.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // Not a first start, so the en_US default unit is not written over the saved one.
        prefs.edit().putInt("startsCounter", 1).commit();
    }

    private MainActivity start() {
        // Idling after setup() runs posted work, so captions, spinners and their first callbacks
        // have settled before any assertion.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void homeShowsCardsAndInstallCaptions() {
        MainActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardsContainer).getVisibility());
        // Only the presence of a listener is checked here; what each click does is covered by the
        // cards test below.
        for (int id : new int[]{R.id.topLeftCard, R.id.topRightCard, R.id.bottomLeftCard, R.id.bottomRightCard}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        // Neither companion app is installed here.
        assertEquals("Get the app", ((TextView) activity.findViewById(R.id.topLeftCaption)).getText().toString());
        assertEquals("Get the app", ((TextView) activity.findViewById(R.id.topRightCaption)).getText().toString());
    }

    @Test
    public void installedCompanionAppShowsInstalledCaption() {
        PackageInfo info = new PackageInfo();
        // A bare PackageInfo with no launcher activity is enough for the caption:
        // com.alreno.aruler flips the top-right card to "Installed" and leaves the top-left one
        // alone.
        info.packageName = "com.alreno.aruler";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(info);

        MainActivity activity = start();

        assertEquals("Installed", ((TextView) activity.findViewById(R.id.topRightCaption)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topRightImage).getVisibility());
        assertEquals("Get the app", ((TextView) activity.findViewById(R.id.topLeftCaption)).getText().toString());
    }

    @Test
    public void unitSpinnerKeepsSavedUnitAndWritesTheChosenOne() {
        // The saved unit is 3; the -1 default in the reads below would show up if the key had been
        // removed.
        prefs.edit().putInt("key_lanberix_unit", 3).commit();
        MainActivity activity = start();

        // The spinner's first selection callback (before any photo ruler exists) keeps the saved unit.
        assertEquals(3, prefs.getInt("key_lanberix_unit", -1));
        // The listener only runs once the looper idles; it then writes 4 both to the prefs and to
        // the static selectedUnitIndex.
        MainActivity.unitSpinner.setSelection(4);
        ShadowLooper.idleMainLooper();
        assertEquals(4, prefs.getInt("key_lanberix_unit", -1));
        assertEquals(4, MainActivity.selectedUnitIndex);
    }

    @Test
    public void backShowsExitDialogAndOkFinishes() {
        // Not a Plus user, so Back asks to exit instead of offering the rate dialog.
        prefs.edit().putBoolean("Plus", false).commit();
        MainActivity activity = start();

        // Back is delivered by calling onKeyDown with a key-down event, not through the
        // dispatcher.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        // The cast fails with ClassCastException if the latest dialog is not an appcompat
        // AlertDialog.
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Do you want to exit?", message.getText().toString());

        // No exit ad has loaded, so OK finishes the home screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardsOpenRulerAndPhotoRulerMenuAndProjectsOpensArchive() {
        // The startup provider stores the ARCore check at process start, before the home screen.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        // Idling lets the providers' posted startup work finish before the home screen is built.
        ShadowLooper.idleMainLooper();
        MainActivity activity = start();
        // The splash leaves its start interstitial behind, here with no ad loaded.
        StartScreen.startAd = new InterstitialController(activity, "start", null, null);

        // "Simple ruler": after the click delay the 2D ruler opens.
        activity.findViewById(R.id.topLeftCard).performClick();
        // One second of looper time covers the card's click delay before the 2D ruler is started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent ruler2d = shadowOf(activity).getNextStartedActivity();
        assertEquals(rulerActivity2.class.getName(), ruler2d.getComponent().getClassName());
        // Its toggle (neither lock nor accurate mode on) switches to the 1D ruler.
        rulerActivity2 ruler = Robolectric.buildActivity(rulerActivity2.class, ruler2d).setup().get();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // MotionEvent.obtain(downTime 0, eventTime 0, action, x 1, y 1, metaState 0); a DOWN
            // then UP at the same point form a tap, and 2 s of looper time follow.
            ruler.toggleButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // nextStarted returns null instead of throwing, so a missing start shows up as an
        // assertion mismatch.
        assertEquals(rulerActivity.class.getName(), nextStarted(ruler));
        assertTrue(ruler.isFinishing());

        // "Photo ruler": the ARCore stand-in answered "installed", so the full-screen mode menu opens
        // (not the instruction popup of a device without ARCore).
        activity.findViewById(R.id.topRightCard).performClick();
        ShadowLooper.idleMainLooper();
        // With ARCore reported, the mode menu is cached and showing and no instruction popup is
        // created; it is dismissed so it is not the latest dialog later on.
        assertNotNull(activity.cachedDialog);
        assertTrue(activity.cachedDialog.isShowing());
        assertNull(activity.instructionPopup);
        activity.cachedDialog.dismiss();

        // The toolbar's "projects" button opens the archive.
        activity.findViewById(R.id.menuBtn).performClick();
        // No idling follows the click, so the archive must be started synchronously inside the
        // click handler.
        assertEquals(ArchiveNavigationFlowActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void withoutARCoreBothInstructionRowsGoOnWhenTheSplashLeftNoAd() {
        MainActivity activity = start();
        // The home screen was opened without the splash, so there is no start interstitial at all.
        StartScreen.startAd = null;
        // What the photo ruler card runs when ARCore is not available.
        new MainMenuPopupConsumer(activity).accept(false);
        // Both instruction rows are looked up in the popup's content view, not in the activity's
        // layout.
        View popup = activity.instructionPopup.getContentView();

        for (int row : new int[]{R.id.instructionPlanItem, R.id.instructionMeasureItem}) {
            // Taking the latest dialog before each click lets assertNotSame prove that every row
            // opens a new alert, not the one left over from the previous pass.
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            popup.findViewById(row).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNotSame(before, latestAlert());
            assertEquals(activity.getString(R.string.dialog_exitreset_message), messageOf(latestAlert()));
            latestAlert().dismiss();
        }
    }

    @Test
    public void permissionFlowsWarnThenOpenSettingsThenProceed() {
        MainActivity activity = start();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Every result below uses the full REQUIRED_PERMISSIONS array; denied is the same length,
        // filled with PERMISSION_DENIED.
        String[] perms = PermissionUtils.REQUIRED_PERMISSIONS;
        String read = "android.permission.READ_MEDIA_IMAGES";
        int[] denied = new int[perms.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        // The photo-source dialog's gallery button asks for the permissions first.
        activity.showResetDialog();
        ShadowLooper.idleMainLooper();
        // The request from the gallery button uses code 0, which every onRequestPermissionsResult
        // call below reuses.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, first.requestCode);

        // Denied, but the system may still ask: the warning, whose OK asks again.
        pm.setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        pm.setShouldShowRequestPermissionRationale(read, true);
        // With both rationale flags true, the denial counts as still askable, so the warning
        // dialog appears.
        activity.onRequestPermissionsResult(0, perms, denied);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.camera_warn_msg), messageOf(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // assertNotSame compares identity: a new PermissionsRequest object proves a second request
        // was made, even with the same contents.
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        // Denied for good: the settings dialog, whose OK opens the app's settings page.
        pm.setShouldShowRequestPermissionRationale("android.permission.CAMERA", false);
        pm.setShouldShowRequestPermissionRationale(read, false);
        // The same denied result with both rationale flags false counts as permanent, so the
        // settings dialog appears instead.
        activity.onRequestPermissionsResult(0, perms, denied);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.permission_msg), messageOf(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // The flag stays set while the user is sent to settings; the granted result below then
        // runs the saved action and clears pendingPermissionAction.
        assertTrue(activity.hasPendingPermissionRequest);

        // Granted: the saved action goes on and the photo picker opens.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA", read);
        // new int[perms.length] is all zeros, and 0 is PERMISSION_GRANTED, so every permission is
        // reported as granted.
        activity.onRequestPermissionsResult(0, perms, new int[perms.length]);
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(activity.pendingPermissionAction);
    }

    @Test
    public void toolbarHomeOpensAndClosesTheDrawerAndBackClosesIt() {
        MainActivity activity = start();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));

        // Each delivery of the home item toggles the drawer; settle lets the slide finish before
        // the state is read.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));

        // Back closes an open drawer instead of asking to exit.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // Null holds only because no dialog was shown earlier in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Lets the drawer's slide run to its end: time passes and a frame is drawn. */
    private static void settle(MainActivity activity) {
        // One second of looper time advances the drawer animation; drawing the decor view then
        // forces a frame so the drawer reaches its end state, and the final idle runs what that
        // frame posted. createBitmap throws if the width or height is 0, so the window must
        // already be laid out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void referenceObjectSpinnerLoadsTheChosenRow() {
        Context context = ApplicationProvider.getApplicationContext();
        // The reference object a photo ruler visit leaves behind.
        MainActivity.previousObjectName = MainActivity.selectedObjectName = context.getString(R.string.card_long);
        MainActivity activity = start();

        // The rows of table Objects, then "measure an object".
        assertEquals(9, MainActivity.objectSpinner.getCount());
        assertEquals(context.getString(R.string.viewpager_objectspinner_measureobject_def),
                MainActivity.objectSpinner.getItemAtPosition(8));
        // Choosing position 2 must load Euro_1, with length 2.325 compared to within 1e-9, and
        // store the position 2.
        MainActivity.objectSpinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.Euro_1), MainActivity.selectedObjectName);
        assertEquals(2.325, MainActivity.objectLength, 1e-9);
        assertEquals(2, MainActivity.selectedObjectPosition);
    }

    @Test
    public void backOffersAPlusUserTheRateDialog() {
        prefs.edit().putBoolean("Plus", true).commit();
        MainActivity activity = start();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ComposeDialog);
        assertTrue(dialog.isShowing());
        // Offered once: Plus is cleared, in the prefs and in memory.
        assertFalse(MainActivity.isPlusUser);
        // The true default means a false here proves the key was written as false, not removed.
        assertFalse(prefs.getBoolean("Plus", true));
        // The rate dialog leaves the home screen open, unlike OK in the exit dialog.
        assertFalse(activity.isFinishing());
    }

    private static androidx.appcompat.app.AlertDialog latestAlert() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String messageOf(android.app.Dialog dialog) {
        // Throws NullPointerException if the dialog has no android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String nextStarted(android.app.Activity activity) {
        // Takes the intent off the shadow's queue, so a second call sees the next start or null.
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
