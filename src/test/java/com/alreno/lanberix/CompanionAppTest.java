/*
 * Drives MainActivity's two lower home cards under Robolectric and checks both outcomes of each.
 * When the companion package is absent, the latest dialog's store button must start a Play Store
 * ACTION_VIEW intent; for the ARuler card it must also start MyService. When the package is
 * installed through the shadow package manager, the card starts it for result with request code 5.
 * The ARuler result is then followed through the saver proxy intent, the Compose name dialog, the
 * measurement_database row and the archive list. Two more tests cover MyService noticing the
 * install and the ACTION_PACKAGE_ADDED broadcast.
 */
package com.alreno.lanberix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.alreno.lanberix.data.util.StartupContentProvider;
import com.alreno.lanberix.help_activities.ArulerHelperStartActivity;
import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;
import com.alreno.lanberix.presentation.archive.ArchiveTest;
import com.alreno.lanberix.presentation.archive.helper.StaticMultitypeProjectSaverProxyActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: the ARuler/ARPlan home cards launch or offer the apps, the ARuler photo is saved into the archive, and the install helper. */
@RunWith(RobolectricTestRunner.class)
public class CompanionAppTest {
    /**
     * The empty rule hosts no activity of its own; it is handed to ArchiveTest.nameAndSave and
     * used to wait for text in activities that the test starts itself.
     */
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);

    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // Robolectric creates no manifest providers on its own, so both are set up here before any
        // activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        // A startsCounter of 1 marks this as a later start; commit, unlike apply, writes
        // synchronously, so the value is in place before MainActivity reads it.
        context.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putInt("startsCounter", 1).commit();
    }

    private MainActivity startAndTapAruler() {
        return startAndTap(R.id.bottomLeftCard);
    }

    private MainActivity startAndTap(int card) {
        // setup() takes the activity through create, start, resume and visible; idling then runs
        // work posted during startup before the click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(card).performClick();
        // Callers read the started intent or the latest dialog right after this, so the card's
        // posted work must run within these 200 ms of looper time.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Installs a companion app with a launcher activity, as the Play Store would. */
    private void install(String pkg) {
        // Both steps are needed: installPackage makes the package visible to package queries, and
        // the resolve info lets a launcher query limited to the package find an activity named pkg
        // + ".Main".
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(pkg), launcher);
    }

    /** The install offer shows; its store button opens the app's store page and closes it. */
    private static void offerOpensTheStore(MainActivity activity, String storePackage) {
        // This is the newest dialog shown anywhere, so the helper must run straight after the card
        // tap, before any other dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.offer_store).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // getNextStartedActivity removes the intent from the shadow's queue, so later reads by the
        // caller see only what was started after it.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + storePackage, store.getData().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notInstalledOfferOpensTheStoreAndStartsTheInstallWatch() {
        MainActivity activity = startAndTapAruler();
        offerOpensTheStore(activity, "com.alreno.aruler");
        // Started services are recorded on their own queue, so the store intent taken from the
        // activity queue does not hide this one.
        assertEquals(MyService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void installedAppIsLaunchedAndItsPhotoSaved() throws Exception {
        install("com.alreno.aruler");

        MainActivity activity = startAndTapAruler();
        // For-result starts are queued apart from plain starts; the launch carries request code 5
        // and the extra "came from" = "prime ruler".
        ShadowActivity.IntentForResult launch = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, launch.requestCode);
        assertEquals("com.alreno.aruler", launch.intent.getComponent().getPackageName());
        assertEquals("prime ruler", launch.intent.getStringExtra("came from"));

        // Three known bytes are written so that the saved file's length of 3, in another
        // directory, shows that the content was copied and not just the path passed on.
        File photo = new File(context.getCacheDir(), "ar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // receiveResult feeds onActivityResult with the request code of the matching launch; the
        // data holds the photo path and the measurement under the two keys.
        shadowOf(activity).receiveResult(launch.intent, Activity.RESULT_OK,
                new Intent().putExtra("ar_photo_key", photo.getPath()).putExtra("ar_measurement_key", "12.5 cm"));

        Intent saver = shadowOf(activity).getNextStartedActivity();
        assertEquals(StaticMultitypeProjectSaverProxyActivity.class.getName(), saver.getComponent().getClassName());
        assertEquals("12.5 cm", saver.getStringExtra("key_project_subtitle"));
        File saved = new File(saver.getStringExtra("key_image_path"));
        // Only the path's ending is checked, so the test holds whatever root the storage directory
        // has.
        assertTrue(saved.getParent().endsWith("Documents/LanbeRix/projects"));
        assertEquals(3, saved.length());
        assertTrue(saver.getStringExtra("key_project_json").contains(saved.getName()));

        // The name dialog's Save stores the row with its photo, and the archive lists it.
        Intent archive = ArchiveTest.nameAndSave(compose, saver, "Window");
        // The database is opened read-only by file path, so the check sees what the save wrote to
        // disk; only the first row of mytable is read.
        try (Cursor row = SQLiteDatabase.openDatabase(context.getDatabasePath("measurement_database").getPath(), null,
                SQLiteDatabase.OPEN_READONLY).rawQuery("SELECT size, pathtoimage FROM mytable", null)) {
            row.moveToFirst();
            assertEquals("12.5 cm", row.getString(0));
            assertEquals(saved.getPath(), row.getString(1));
        }
        // Closing the scenario at the end of the block tears the archive down; hasText with
        // substring and ignoreCase both false needs an exact "Window" node within 5000 ms.
        try (ActivityScenario<ArchiveNavigationFlowActivity> scenario = ActivityScenario.launch(archive)) {
            compose.waitUntilExactlyOneExists(FiltersKt.hasText("Window", false, false), 5000);
        }
    }

    @Test
    public void arplanCardLaunchesTheInstalledApp() {
        install("com.alreno.arplan");

        // The ARPlan card shares request code 5 with ARuler, and its launch is a plain ACTION_MAIN
        // intent aimed at the package.
        MainActivity activity = startAndTap(R.id.bottomRightCard);
        ShadowActivity.IntentForResult launch = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, launch.requestCode);
        assertEquals("com.alreno.arplan", launch.intent.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, launch.intent.getAction());
    }

    @Test
    public void arplanNotInstalledOfferOpensTheStore() {
        // The store id for this card is com.example.roomapp, not com.alreno.arplan, the package
        // its installed launch targets.
        offerOpensTheStore(startAndTap(R.id.bottomRightCard), "com.example.roomapp");
    }

    @Test
    public void helperServiceOpensTheHelperWhenArulerAppears() {
        // startCommand(0, 1) passes flags 0 and start id 1; two seconds with nothing installed
        // must start no activity.
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(service).getNextStartedActivity());

        install("com.alreno.aruler");
        // After the install, the service has to notice within 500 ms of looper time, open the
        // helper and stop itself.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent helper = shadowOf(service).getNextStartedActivity();
        assertEquals(ArulerHelperStartActivity.class.getName(), helper.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void packageAddedOpensArulerAndClosesTheHelper() {
        // Both activities exist at once, so the single broadcast must lead MainActivity to start
        // ARuler for result and the helper to finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArulerHelperStartActivity helper = Robolectric.buildActivity(ArulerHelperStartActivity.class).setup().get();
        install("com.alreno.aruler");

        // The package is installed first so that the launch can resolve; the data URI takes the
        // "package:<name>" form of the system's ACTION_PACKAGE_ADDED.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.alreno.aruler")));
        ShadowLooper.idleMainLooper();

        assertEquals(5, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertTrue(helper.isFinishing());
    }
}
