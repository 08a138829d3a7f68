/*
 * Robolectric tests drive the photo ruler screen, PhotoViewer, and its entry from MainActivity
 * through real activity lifecycles, dialogs and touch events. setUp writes a 200 × 300 JPEG into
 * app storage and resets the static fields of MainActivity and Dimensions that the screen reads
 * and writes. Those statics outlive each activity and would otherwise carry items, selection and
 * units from one test into the next. The helpers build on each other: open lays out and draws the
 * overlay at 480 × 800 so the reference line exists, and openActive also closes the hint and marks
 * the markers placed. add, tap, enter and drag then work the add popup, the Compose dialogs and
 * the overlay, and each test idles the main looper after an action so posted work lands before it
 * asserts.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.AngleBlob;
import com.alreno.lanberix.data.model.static_tools.ArrowBlob;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.data.model.static_tools.SquareBlob;
import com.alreno.lanberix.data.model.static_tools.TextBlob;
import com.alreno.lanberix.data.model.static_tools.ZPhotoBlob;
import com.alreno.lanberix.data.util.StartupContentProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;

import app.ui.dialog2.ComposeDialog;
import app.ui3.DatabaseHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo ruler: open a photo from the gallery or the camera with its reference line, the
 * reference objects, add each kind of item, drag, the item popup, the unit sheet, delete all, save,
 * share, exit and reopen a saved project.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    // Finds and works the Compose dialogs and popups (value, colour, item popup, unit sheet).
    @Rule public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);

    /**
     * Absolute path of the JPEG written in setUp; tests compare Dimensions.path and the picked or
     * captured files against it.
     */
    private String photoPath;

    /**
     * Runs before each test: starts the providers, writes the photo, and puts every static the
     * tests read back into a known starting state.
     */
    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The manifest's providers run at process start; Robolectric does not create them.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        // Runs whatever the providers posted to the main looper now, so that work does not surface
        // later inside a test.
        ShadowLooper.idleMainLooper();
        // A portrait JPEG, as the camera or the gallery hands it to MainActivity.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // Only the image's size and the fact that it decodes are checked later, so a uniform fill
        // is enough.
        new Canvas(bitmap).drawColor(0xFF336699);
        // Both the picker result and the camera test point at this file by its path.
        File file = new File(context.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 keeps the 200 × 300 size, which the camera test later sees halved to 100
            // × 150.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photoPath = file.getPath();
        // A PhotoViewer started with an empty Intent shows this path, as
        // opensThePhotoWithTheReferenceLine checks through Dimensions.path.
        MainActivity.selectedPhotoPath = photoPath;
        MainActivity.pendingPhotoPath = null;
        // The unit tests read key_lanberix_unit back from this same "mysettings" store, so the
        // unit sheet's write must land here.
        MainActivity.settingsPrefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        MainActivity.selectedUnitIndex = 0;
        // Off, so the gallery tests launch the picker; the camera test turns it on.
        MainActivity.useCameraIntent = false;
        // unitmode 0 gives the cm labels the tests expect, and the four selected-item fields are
        // cleared so no item from an earlier test is still treated as selected.
        Dimensions.unitmode = 0;
        Dimensions.currentlySelectedArrow = null;
        Dimensions.currentlySelectedAngle = null;
        Dimensions.currentlySelectedSquare = null;
        Dimensions.currentlySelectedText = null;
        // FileProvider caches its roots statically; each test has its own storage folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection is needed; clearing it keeps a root built for
        // an earlier test's folders from being reused in this one.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The home screen (not a first start): it creates the reference-object table and its adapter. */
    private MainActivity home() {
        // A start count of 1 makes MainActivity skip its first-start path; commit writes
        // synchronously, so the value is in place before onCreate reads it.
        MainActivity.settingsPrefs.edit().putInt("startsCounter", 1).commit();
        // setup() runs create, start and resume and makes the activity visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Unchecked cast to whatever dialog type the caller assigns to, so a wrong type fails with
     * ClassCastException at the call site. Idling first lets a dialog posted by the last action be
     * shown and become the latest one.
     */
    private static <T extends Dialog> T latestDialog() {
        ShadowLooper.idleMainLooper();
        return (T) ShadowDialog.getLatestDialog();
    }

    private static int rowsNamed(String name) {
        // Opens a fresh helper on the same database the app writes and counts rows by exact name;
        // try-with-resources closes the cursor even when the count is zero.
        try (Cursor c = new DatabaseHelper(ApplicationProvider.getApplicationContext()).getReadableDatabase()
                .query("Objects", null, "name = ?", new String[]{name}, null, null, null)) {
            return c.getCount();
        }
    }

    private PhotoViewer open() {
        // An empty Intent leaves the viewer to take its photo from MainActivity.selectedPhotoPath,
        // set in setUp.
        return open(new Intent());
    }

    private PhotoViewer open(Intent intent) {
        // The viewer publishes its overlay and images through statics such as rulerView and
        // workingBitmap, which the tests read directly.
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The overlay lays out its reference line and the image bounds on its first draw.
        Dimensions view = PhotoViewer.rulerView;
        // Without a layout the overlay has zero size; 480 × 800 fixes the width from which the 30
        // % and 70 % positions are taken.
        view.layout(0, 0, 480, 800);
        // Drawing onto an off-screen canvas triggers that first-draw setup without needing a
        // window.
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        return viewer;
    }

    @Test
    public void opensThePhotoWithTheReferenceLine() {
        PhotoViewer viewer = open();

        // workingBitmap holds the decoded photo and resultView displays it.
        assertNotNull(PhotoViewer.workingBitmap);
        assertNotNull(viewer.resultView.getDrawable());
        assertEquals(photoPath, Dimensions.path);
        // The reference line runs from 30 % to 70 % of the width, unlocked until activation.
        assertEquals(0.3f * 480, Dimensions.x1, 0.5f);
        // 0.7 × 480 = 336 and 0.3 × 480 = 144, so the line is 192 px long, the span later tests
        // use as the reference.
        assertEquals(0.7f * 480, Dimensions.x2, 0.5f);
        assertFalse(PhotoViewer.activated);
    }

    @Test
    public void arrowLengthIsScaledByTheReference() {
        PhotoViewer viewer = open();
        // With the reference known, labels are computed from pixel lengths rather than from typed
        // values.
        Dimensions.referenceValueIsKnown = true;
        MainActivity.objectLength = 8.56;
        // The reference line spans 192 px; the arrow spans 288 px: 8.56 × 288 / 192 = 12.84 cm.
        Dimensions.l1 = 192;
        // The arrow runs from (100, 400) to (388, 400), so 388 − 100 = 288 px; updateLabel
        // replaces the "?" label.
        RulerArrow arrow = new RulerArrow(100, 400, 388, 400, "?", Dimensions.textsize1, 0xFF00FF00,
                Dimensions.r, Dimensions.lengthRatio, 0, false, "", viewer);
        Dimensions.arrowItems.add(arrow);
        arrow.updateLabel();

        // Commas are turned into points so the check holds under locales that write 12,84.
        assertEquals("12.84 cm", arrow.label.replace(',', '.'));
        // An identity check: creating the arrow made it the selected one.
        assertTrue(Dimensions.currentlySelectedArrow == arrow);
    }

    @Test
    public void saveToGalleryWritesAJpeg() {
        PhotoViewer viewer = open();
        // The task's background step runs inline here; its result is posted to the main looper.
        viewer.new SaveToGalleryTask().executeOnExecutor(Runnable::run);
        ShadowLooper.idleMainLooper();

        // Robolectric's resolver records each insert, so the MediaStore row can be checked without
        // a real media store.
        ShadowContentResolver resolver = shadowOf(viewer.getContentResolver());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));
        // The stored width equals the width of the bitmap held in workingBitmap.
        assertEquals(PhotoViewer.workingBitmap.getWidth(), (int) values.getAsInteger(MediaStore.Images.Media.WIDTH));
    }

    @Test
    public void galleryPickOpensThePhotoViewerWithThePhoto() {
        MainActivity home = home();
        // Cleared so the assertion below can pass only if the picker result sets it.
        MainActivity.selectedPhotoPath = null;
        // The mode chooser's gallery choice launches the photo picker.
        home.getValue(null);
        ShadowActivity shadow = shadowOf(home);
        // The picker launch is taken from the shadow's queue of started-for-result intents and
        // answered with a file Uri to the setUp photo.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photoPath))));
        ShadowLooper.idleMainLooper();

        assertEquals(photoPath, MainActivity.selectedPhotoPath);
        // A second, plain start is the hand-off to the viewer.
        assertEquals(PhotoViewer.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingAReferenceObjectSetsTheReferenceLength() {
        // home() runs first so that the reference-object table and the adapter the list dialog
        // shows exist.
        home();
        PhotoViewer viewer = open();
        viewer.showListDialog();
        AlertDialog list = latestDialog();
        // Row 1 of the Objects table: the card's short side, 5.398 cm.
        ((ListView) list.findViewById(R.id.languageList)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(5.398, MainActivity.objectLength, 1e-9);
        assertEquals(viewer.getString(R.string.card_short), MainActivity.selectedObjectName);
        assertTrue(Dimensions.referenceValueIsKnown);
        // Choosing a row also closes the list.
        assertFalse(list.isShowing());
    }

    @Test
    public void customReferenceObjectIsAddedToTheTableAndDeleted() {
        home();
        PhotoViewer viewer = open();
        // Set again just before adding, so the custom object is added with unitmode 0.
        Dimensions.unitmode = 0;
        viewer.showListDialog();
        ListView list = ((AlertDialog) latestDialog()).findViewById(R.id.languageList);
        // The last adapter row is the add entry. The new object takes that index, as the
        // getItem(addRow) check shows, and pushes the add entry one further. After the delete the
        // count is back to addRow + 1.
        int addRow = list.getAdapter().getCount() - 1;
        list.performItemClick(null, addRow, addRow);
        AlertDialog add = latestDialog();
        ((EditText) add.findViewById(R.id.objname)).setText("Phone");
        ((EditText) add.findViewById(R.id.objlength)).setText("14.7");
        // The positive button saves; the two fields are read at this click.
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Exactly one row, so the add did not insert twice.
        assertEquals(1, rowsNamed("Phone"));
        assertEquals(14.7, MainActivity.objectLength, 1e-9);
        assertEquals("Phone", MainActivity.objectAdapter.getItem(addRow));

        // The new row's arrow asks to delete it.
        View arrow = MainActivity.objectAdapter.getView(addRow, null, list).findViewById(R.id.item_drop_down_arrImg);
        // One timestamp serves both events: a down and then an up at the same time and point on
        // the row's arrow icon, sent as raw touch events.
        long t = SystemClock.uptimeMillis();
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, rowsNamed("Phone"));
        // Back to the original count: addRow object rows plus the add entry.
        assertEquals(addRow + 1, MainActivity.objectAdapter.getCount());
    }

    @Test
    public void angleFromTheAddPopupIsDeletedThroughItsItemPopup() {
        PhotoViewer viewer = open();
        // These are the same two flags openActive sets, so the activation icon opens the add
        // popup.
        PhotoViewer.activated = true;
        PhotoViewer.rulerView.markersWereMoved = true;
        // The add popup, then its angle button: an equilateral triangle in the screen's middle.
        PhotoViewer.activationIcon.performClick();
        // Clicking copyButtonHolder adds an angle, as the angleItems count below confirms.
        viewer.dialogHelper.getContentView().findViewById(R.id.copyButtonHolder).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, Dimensions.angleItems.size());
        AngleMeasurement angle = Dimensions.angleItems.get(0);
        // The label truncates each arm's direction to whole degrees: 60° less a rounding step.
        assertEquals(60, Integer.parseInt(angle.label.replace("°", "")), 1);
        // Adding an item also closes the popup.
        assertFalse(viewer.dialogHelper.isShowing());

        // The angle's value dialog, then its item popup's delete action, confirmed.
        ShadowDialog.getLatestDialog().dismiss();
        // actionButton opens the item popup, whose Compose menu offers Delete.
        angle.actionButton.performClick();
        tap("Delete");
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Dimensions.angleItems.isEmpty());
        // The centre handle view is removed from its parent, not just from the list.
        assertEquals(null, angle.centerHandle.getParent());
    }

    @Test
    public void shareFromTheDrawerOffersTheBurntInJpeg() {
        PhotoViewer viewer = open();
        // The task's background step runs inline here; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The drawer handler is called directly with the menu item rather than through a tap.
        viewer.onNavigationItemSelected(viewer.navigationView.getMenu().findItem(R.id.nav_share));
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alreno.lanberix.com.alreno.lanberix.provider", uri.getAuthority());
        // savedFilePath names the JPEG the task wrote. A non-empty file plus a Uri path ending in
        // its name ties the shared Uri to that file.
        assertTrue(new File(PhotoViewer.savedFilePath).length() > 0);
        assertTrue(uri.getPath().endsWith(new File(PhotoViewer.savedFilePath).getName()));
    }

    @Test
    public void backAsksToConfirmTheExit() {
        PhotoViewer viewer = open();
        // open() leaves the activation hint as the latest dialog; it is kept to detect whether a
        // later key opens another dialog.
        Dialog activation = latestDialog();
        activation.dismiss();
        // A volume key is left to the system: no dialog opens.
        viewer.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The same instance as before means no new dialog was shown.
        assertSame(activation, latestDialog());
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = latestDialog();

        assertNotSame(activation, confirm);
        assertTrue(confirm instanceof ComposeDialog && confirm.isShowing());
        // Back only asks; the activity stays open until the exit is confirmed.
        assertFalse(viewer.isFinishing());
    }

    /** Opened and activated (markers placed), with the activation hint closed. */
    private PhotoViewer openActive(boolean referenceKnown) {
        PhotoViewer viewer = open();
        // Dismisses the activation hint so that latestDialog returns only dialogs the test itself
        // opens.
        ShadowDialog.getLatestDialog().dismiss();
        PhotoViewer.activated = true;
        PhotoViewer.rulerView.markersWereMoved = true;
        // Both the viewer's flag and the Dimensions flag are set, so the two views of the
        // reference agree.
        PhotoViewer.referenceKnown = referenceKnown;
        Dimensions.referenceValueIsKnown = referenceKnown;
        return viewer;
    }

    /** The add popup, then one of its rows. */
    private static void add(PhotoViewer viewer, int row) {
        // The activation icon opens the add popup, held in dialogHelper; the row id picks the kind
        // of item.
        PhotoViewer.activationIcon.performClick();
        viewer.dialogHelper.getContentView().findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void tap(String text) {
        // Matches by exact text, with substring matching, ignore-case and the unmerged tree all
        // off; the click fails unless exactly one node matches.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, text, false, false, false));
        ShadowLooper.idleMainLooper();
    }

    /** Types a value into the open dialog's field and saves it. */
    private void enter(String value) {
        // Finds the single node that accepts text input, the dialog's field, and replaces its
        // whole content so no earlier text remains.
        TextActionsKt.performTextReplacement(compose.onNode(FiltersKt.hasSetTextAction(), false), value);
        tap("Save");
    }

    /** Drags with one finger from (x, y) by dx quickly (full drag sensitivity). */
    private static void drag(View view, float x, float y, float dx) {
        // All events share one down time. Moves arrive in 10 ms steps, each a quarter of dx, and
        // the up comes at +50 ms; with dx = 96 the finger passes x + 24, 48, 72 and 96.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        // The up lands at the final point, so the last position is kept.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void cameraPhotoFromHomeOpensThePhotoViewer() throws Exception {
        MainActivity home = home();
        // Camera mode makes getValue launch ACTION_IMAGE_CAPTURE instead of the picker.
        MainActivity.useCameraIntent = true;
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the package manager resolves
        // the capture intent.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        home.getValue(null);
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes its JPEG to the file it was handed, then answers OK.
        File shot = new File(MainActivity.recentDirectory, "000.jpg");
        // REPLACE_EXISTING lets the copy succeed even if 000.jpg is already there.
        Files.copy(new File(photoPath).toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result Intent is empty, so the photo is found through its file, not through the
        // result data.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();

        Intent next = shadow.getNextStartedActivity();
        assertEquals(PhotoViewer.class.getName(), next.getComponent().getClassName());
        // The viewer is built from the exact intent MainActivity started, so it receives the
        // captured path.
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, next).setup().get();
        assertEquals(shot.getPath(), Dimensions.path);
        assertNotNull(viewer.resultView.getDrawable());
        // Decoded at half size, portrait kept.
        assertEquals(100, PhotoViewer.workingBitmap.getWidth());
        assertEquals(150, PhotoViewer.workingBitmap.getHeight());
    }

    /** Home, "Photo ruler", a row of the mode chooser, then the gallery: the viewer of the picked photo. */
    private PhotoViewer openThroughTheChooser(int row) {
        MainActivity home = home();
        MainActivity.showMeasureHelp = false;
        shadowOf(home.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        home.findViewById(R.id.topRightCard).performClick();
        ShadowLooper.idleMainLooper();
        // cachedDialog holds the mode chooser; the row id picks the mode.
        home.cachedDialog.getContentView().findViewById(row).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The same file-Uri answer as in the gallery test.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photoPath))));
        ShadowLooper.idleMainLooper();
        // open() receives the intent MainActivity started, which carries the chosen mode.
        return open(shadow.getNextStartedActivity());
    }

    @Test
    public void referenceMeasurementAsksForTheObjectAndShowsTheUnitsButManualPlanDoesNot() {
        PhotoViewer viewer = openThroughTheChooser(R.id.menuReferenceItem);
        // In reference mode the latest dialog's message is the reference-object prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(viewer.getString(R.string.reference_object_dialog),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Reference mode shows the measurement tools group and the units item.
        assertTrue(viewer.navigationView.getMenu().findItem(R.id.measurement_tools).isVisible());
        assertNotNull(viewer.navigationView.getMenu().findItem(R.id.nav_units));

        // A second pass builds a new home and a new viewer within the same test.
        viewer = openThroughTheChooser(R.id.menuManualPlanItem);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Passes whether the latest dialog has no message view at all or one with different text.
        assertTrue(message == null || !message.getText().toString().equals(viewer.getString(R.string.reference_object_dialog)));
        assertFalse(viewer.navigationView.getMenu().findItem(R.id.measurement_tools).isVisible());
    }

    @Test
    public void eachKindIsAddedWithTheValueAskedBeforeTheReferenceIsKnown() {
        // The reference is unknown, so each add prompts for a value.
        PhotoViewer viewer = openActive(false);
        // Each add asks for the real value, then offers the colour dialog.
        add(viewer, R.id.moveArrowHolder);
        enter("12");
        // OK closes the colour dialog that follows Save and keeps the default colour.
        tap("OK");
        add(viewer, R.id.copyButtonHolder);
        enter("45");
        tap("OK");
        add(viewer, R.id.markersDownButtonHolder);
        enter("20");
        tap("OK");
        add(viewer, R.id.markersUpButtonHolder);
        enter("Door");
        tap("OK");

        assertEquals(1, Dimensions.arrowItems.size());
        assertEquals(1, Dimensions.angleItems.size());
        assertEquals(1, Dimensions.squareItems.size());
        assertEquals(1, Dimensions.textItems.size());
        assertEquals("12 cm", Dimensions.arrowItems.get(0).label);
        assertEquals("45\u00b0", Dimensions.angleItems.get(0).label);
        // The area label appends cm² and the angle label appends the degree sign.
        assertEquals("20 cm\u00b2", Dimensions.squareItems.get(0).label);
        assertEquals("Door", Dimensions.textItems.get(0).text);
    }

    @Test
    public void arrowValueWithACommaIsTakenAndOneThatIsNoNumberIsNot() {
        PhotoViewer viewer = openActive(false);
        add(viewer, R.id.moveArrowHolder);
        // A decimal comma is accepted and stored as 1.5.
        enter("1,5");
        tap("OK");
        add(viewer, R.id.moveArrowHolder);
        // The input is not a number and no OK follows; the second arrow is still in the list.
        enter("abc");

        assertEquals(1.5f, Dimensions.arrowItems.get(0).customLength, 0.001f);
        assertEquals("1.5 cm", Dimensions.arrowItems.get(0).label);
        // The rejected input leaves the second arrow with no custom length and its "?" label.
        assertFalse(Dimensions.arrowItems.get(1).hasCustomLength);
        assertEquals("?", Dimensions.arrowItems.get(1).label);
    }

    @Test
    public void draggingAnArrowEndRelabelsItByTheReference() {
        PhotoViewer viewer = openActive(true);
        // 8.56 cm over the reference line's 192 px.
        MainActivity.objectLength = 8.56;
        add(viewer, R.id.moveArrowHolder);
        // With the reference known no value is asked, so OK answers the colour dialog directly.
        tap("OK");
        RulerArrow arrow = Dimensions.arrowItems.get(0);
        // The new arrow spans the reference line's 192 px.
        assertEquals("8.56 cm", arrow.label.replace(',', '.'));

        // Dragging from the end point on the overlay moves that end 96 px to the right.
        drag(PhotoViewer.rulerView, arrow.endX, arrow.endY, 96);

        // 192 + 96 = 288 px from the start, and 8.56 × 288 / 192 = 12.84.
        assertEquals(arrow.startX + 288, arrow.endX, 0.5f);
        assertEquals("12.84 cm", arrow.label.replace(',', '.'));
    }

    @Test
    public void itemPopupRecoloursEditsDeselectsAndDeletes() {
        PhotoViewer viewer = openActive(true);
        add(viewer, R.id.moveArrowHolder);
        tap("OK");
        RulerArrow arrow = Dimensions.arrowItems.get(0);

        // centerImg opens the item popup; each action below reopens it.
        arrow.centerImg.performClick();
        tap("Colour");
        // The first swatch is red.
        ActionsKt.performClick(compose.onAllNodes(FiltersKt.hasClickAction(), false).get(0));
        tap("OK");
        assertEquals(Color.RED, arrow.color);

        arrow.centerImg.performClick();
        tap("Edit value");
        enter("30");
        // Unlike an add, Edit value needs no OK after Save.
        assertEquals("30 cm", arrow.label);

        arrow.centerImg.performClick();
        tap("Deselect");
        // Deselect marks the arrow inactive and clears the shared selection.
        assertTrue(arrow.inactive);
        assertNull(Dimensions.currentlySelectedArrow);

        // Tapping the line selects it again; delete asks first.
        arrow.img1.performClick();
        arrow.centerImg.performClick();
        tap("Delete");
        Button remove = ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The confirm button's text is the delete string, which tells this dialog apart from
        // others.
        assertEquals(viewer.getString(R.string.delete), remove.getText().toString());
        remove.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Dimensions.arrowItems.isEmpty());
        assertNull(arrow.centerImg.getParent());
    }

    @Test
    public void unitSheetRelabelsTheSelectedArrowAndDeleteAllClears() {
        PhotoViewer viewer = openActive(true);
        MainActivity.objectLength = 8.56;
        add(viewer, R.id.moveArrowHolder);
        tap("OK");
        // A square is added too, so delete all is seen clearing more than one list.
        add(viewer, R.id.markersDownButtonHolder);
        tap("OK");
        RulerArrow arrow = Dimensions.arrowItems.get(0);
        // Selecting the arrow makes it the one the unit sheet relabels.
        arrow.img1.performClick();

        viewer.onNavigationItemSelected(viewer.navigationView.getMenu().findItem(R.id.nav_units));
        ShadowLooper.idleMainLooper();
        tap("Meters");
        // The arrow spans the 192 px reference, giving 8.56 cm = 0.0856 m, which is shown to two
        // decimals as 0.09.
        assertEquals("0.09 m", arrow.label.replace(',', '.'));
        // Meters is stored as index 1 under key_lanberix_unit.
        assertEquals(1, MainActivity.settingsPrefs.getInt("key_lanberix_unit", -1));

        viewer.onNavigationItemSelected(viewer.navigationView.getMenu().findItem(R.id.nav_delete_all));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Dimensions.arrowItems.isEmpty());
        assertTrue(Dimensions.squareItems.isEmpty());
        assertNull(arrow.centerImg.getParent());
    }

    @Test
    public void unitSheetIsStillThereAfterARotation() {
        // Kept as a controller so recreate can be called; this viewer gets no layout or draw pass.
        org.robolectric.android.controller.ActivityController<PhotoViewer> controller =
                Robolectric.buildActivity(PhotoViewer.class, new Intent()).setup();
        PhotoViewer viewer = controller.get();
        viewer.onNavigationItemSelected(viewer.navigationView.getMenu().findItem(R.id.nav_units));
        ShadowLooper.idleMainLooper();

        // The fragment manager re-creates the shown sheet in the new activity.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Tapping Meters works only if the sheet came back after recreate.
        tap("Meters");

        // The stored index shows that the re-created sheet's choice was applied.
        assertEquals(1, MainActivity.settingsPrefs.getInt("key_lanberix_unit", -1));
    }

    @Test
    public void savedProjectReopensWithItsItems() {
        // The 192 and 8.56 among the blob's values give the scale against which the arrow's 12.84
        // cm label is checked.
        ZPhotoBlob blob = new ZPhotoBlob(144, 400, 336, 400, 100, 500, 388, 500, 0, 0, 0, 0,
                192, 20, photoPath, 5, true, 8.56, "Card");
        // The arrow spans 388 − 100 = 288 px.
        blob.arrowItems.add(new ArrowBlob(100, 500, 388, 500, "?", 40, Color.RED, 20, 30, 0, false, ""));
        blob.textItems.add(new TextBlob(100, 600, 300, 600, "Door", 40, Color.GREEN, 20));
        blob.squareItems.add(new SquareBlob(100, 100, 300, 100, 300, 300, 100, 300, 40, Color.BLUE, 20, "Box"));
        blob.angleItems.add(new AngleBlob(100, 700, 300, 700, 200, 800, 0, 0, 40, Color.WHITE, 20, "30"));
        // The project is passed to the viewer as Gson JSON under key_extra_json.
        open(new Intent().putExtra("key_extra_json", new Gson().toJson(blob)));

        assertEquals(photoPath, Dimensions.path);
        assertTrue(PhotoViewer.referenceKnown);
        assertEquals(1, Dimensions.arrowItems.size());
        RulerArrow arrow = Dimensions.arrowItems.get(0);
        // 8.56 cm × 288 px ÷ 192 px
        assertEquals("12.84 cm", arrow.label.replace(',', '.'));
        assertEquals(Color.RED, arrow.color);
        assertEquals("Door", Dimensions.textItems.get(0).text);
        // The square's stored label "Box" gets the area unit appended.
        assertEquals("Box cm\u00b2", Dimensions.squareItems.get(0).label);
        assertEquals("30\u00b0", Dimensions.angleItems.get(0).label);
        // Reopened items start deselected.
        assertTrue(arrow.inactive);
        assertNull(Dimensions.currentlySelectedArrow);
    }
}
