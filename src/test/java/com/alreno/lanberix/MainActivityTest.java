package com.alreno.lanberix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alreno.lanberix.data.util.StartupContentProvider;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

import ads.InterstitialController;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: cards, hero captions, the unit spinner's pref, and Back's exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // Not a first start, so the en_US default unit is not written over the saved one.
        prefs.edit().putInt("startsCounter", 1).commit();
    }

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void homeShowsCardsAndInstallCaptions() {
        MainActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardsContainer).getVisibility());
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
        info.packageName = "com.alreno.aruler";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(info);

        MainActivity activity = start();

        assertEquals("Installed", ((TextView) activity.findViewById(R.id.topRightCaption)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topRightImage).getVisibility());
        assertEquals("Get the app", ((TextView) activity.findViewById(R.id.topLeftCaption)).getText().toString());
    }

    @Test
    public void unitSpinnerKeepsSavedUnitAndWritesTheChosenOne() {
        prefs.edit().putInt("key_lanberix_unit", 3).commit();
        MainActivity activity = start();

        // The spinner's first selection callback (before any photo ruler exists) keeps the saved unit.
        assertEquals(3, prefs.getInt("key_lanberix_unit", -1));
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

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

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
        ShadowLooper.idleMainLooper();
        MainActivity activity = start();
        // The splash leaves its start interstitial behind, here with no ad loaded.
        StartScreen.startAd = new InterstitialController(activity, "start", null, null);

        // "Simple ruler": after the click delay the 2D ruler opens.
        activity.findViewById(R.id.topLeftCard).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(rulerActivity2.class.getName(), nextStarted(activity));

        // "Photo ruler": the ARCore stand-in answered "installed", so the full-screen mode menu opens
        // (not the instruction popup of a device without ARCore).
        activity.findViewById(R.id.topRightCard).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.cachedDialog);
        assertTrue(activity.cachedDialog.isShowing());
        assertNull(activity.instructionPopup);
        activity.cachedDialog.dismiss();

        // The toolbar's "projects" button opens the archive.
        activity.findViewById(R.id.menuBtn).performClick();
        assertEquals(ArchiveNavigationFlowActivity.class.getName(), nextStarted(activity));
    }

    private static String nextStarted(android.app.Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
