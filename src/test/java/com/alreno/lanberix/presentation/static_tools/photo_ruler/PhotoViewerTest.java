package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.data.util.StartupContentProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import app.callbacks.UiRunnableDispatcher;
import app.ui.dialog2.ComposeDialog;
import app.ui3.DatabaseHelper;

import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo ruler: open a photo from the gallery with its reference line, measure an arrow and an
 * angle, the reference objects, save, share and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    private String photoPath;

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The manifest's providers run at process start; Robolectric does not create them.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alreno.lanberix.firebaseinitprovider");
        Robolectric.setupContentProvider(StartupContentProvider.class, "com.alreno.lanberix.startupprovider");
        ShadowLooper.idleMainLooper();
        // A portrait JPEG, as the camera or the gallery hands it to MainActivity.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(0xFF336699);
        File file = new File(context.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photoPath = file.getPath();
        MainActivity.selectedPhotoPath = photoPath;
        MainActivity.pendingPhotoPath = null;
        MainActivity.settingsPrefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    /** The home screen (not a first start): it creates the reference-object table and its adapter. */
    private MainActivity home() {
        MainActivity.settingsPrefs.edit().putInt("startsCounter", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <T extends Dialog> T latestDialog() {
        ShadowLooper.idleMainLooper();
        return (T) ShadowDialog.getLatestDialog();
    }

    private static int rowsNamed(String name) {
        try (Cursor c = new DatabaseHelper(ApplicationProvider.getApplicationContext()).getReadableDatabase()
                .query("Objects", null, "name = ?", new String[]{name}, null, null, null)) {
            return c.getCount();
        }
    }

    private PhotoViewer open() {
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        // The overlay lays out its reference line and the image bounds on its first draw.
        Dimensions view = PhotoViewer.rulerView;
        view.layout(0, 0, 480, 800);
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        return viewer;
    }

    @Test
    public void opensThePhotoWithTheReferenceLine() {
        PhotoViewer viewer = open();

        assertNotNull(PhotoViewer.workingBitmap);
        assertNotNull(viewer.resultView.getDrawable());
        assertEquals(photoPath, Dimensions.path);
        // The reference line runs from 30 % to 70 % of the width, unlocked until activation.
        assertEquals(0.3f * 480, Dimensions.x1, 0.5f);
        assertEquals(0.7f * 480, Dimensions.x2, 0.5f);
        assertFalse(PhotoViewer.activated);
    }

    @Test
    public void arrowLengthIsScaledByTheReference() {
        PhotoViewer viewer = open();
        Dimensions.referenceValueIsKnown = true;
        MainActivity.objectLength = 8.56;
        // The reference line spans 192 px; the arrow spans 288 px: 8.56 × 288 / 192 = 12.84 cm.
        Dimensions.l1 = 192;
        RulerArrow arrow = new RulerArrow(100, 400, 388, 400, "?", Dimensions.textsize1, 0xFF00FF00,
                Dimensions.r, Dimensions.lengthRatio, 0, false, "", viewer);
        Dimensions.arrowItems.add(arrow);
        arrow.updateLabel();

        assertEquals("12.84 cm", arrow.label.replace(',', '.'));
        assertTrue(Dimensions.currentlySelectedArrow == arrow);
    }

    @Test
    public void saveToGalleryWritesAJpeg() {
        PhotoViewer viewer = open();
        // The task's background step runs inline here; its result is posted to the main looper.
        viewer.new SaveToGalleryTask().executeOnExecutor(Runnable::run);
        ShadowLooper.idleMainLooper();

        ShadowContentResolver resolver = shadowOf(viewer.getContentResolver());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));
        assertEquals(PhotoViewer.workingBitmap.getWidth(), (int) values.getAsInteger(MediaStore.Images.Media.WIDTH));
    }

    @Test
    public void galleryPickOpensThePhotoViewerWithThePhoto() {
        MainActivity home = home();
        MainActivity.selectedPhotoPath = null;
        // The mode chooser's gallery choice launches the photo picker.
        home.getValue(null);
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photoPath))));
        ShadowLooper.idleMainLooper();

        assertEquals(photoPath, MainActivity.selectedPhotoPath);
        assertEquals(PhotoViewer.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingAReferenceObjectSetsTheReferenceLength() {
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
        assertFalse(list.isShowing());
    }

    @Test
    public void customReferenceObjectIsAddedToTheTableAndDeleted() {
        home();
        PhotoViewer viewer = open();
        Dimensions.unitmode = 0;
        viewer.showListDialog();
        ListView list = ((AlertDialog) latestDialog()).findViewById(R.id.languageList);
        int addRow = list.getAdapter().getCount() - 1;
        list.performItemClick(null, addRow, addRow);
        AlertDialog add = latestDialog();
        ((EditText) add.findViewById(R.id.objname)).setText("Phone");
        ((EditText) add.findViewById(R.id.objlength)).setText("14.7");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(1, rowsNamed("Phone"));
        assertEquals(14.7, MainActivity.objectLength, 1e-9);
        assertEquals("Phone", MainActivity.objectAdapter.getItem(addRow));

        // The new row's arrow asks to delete it.
        View arrow = MainActivity.objectAdapter.getView(addRow, null, list).findViewById(R.id.item_drop_down_arrImg);
        long t = SystemClock.uptimeMillis();
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, rowsNamed("Phone"));
        assertEquals(addRow + 1, MainActivity.objectAdapter.getCount());
    }

    @Test
    public void angleFromTheAddPopupIsDeletedThroughItsItemPopup() {
        PhotoViewer viewer = open();
        PhotoViewer.activated = true;
        PhotoViewer.rulerView.markersWereMoved = true;
        // The add popup, then its angle button: an equilateral triangle in the screen's middle.
        PhotoViewer.activationIcon.performClick();
        viewer.dialogHelper.getContentView().findViewById(R.id.copyButtonHolder).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, Dimensions.angleItems.size());
        AngleMeasurement angle = Dimensions.angleItems.get(0);
        // The label truncates each arm's direction to whole degrees: 60° less a rounding step.
        assertEquals(60, Integer.parseInt(angle.label.replace("°", "")), 1);
        assertFalse(viewer.dialogHelper.isShowing());

        // The item popup's delete action, confirmed.
        new UiRunnableDispatcher(angle, 9).run();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Dimensions.angleItems.isEmpty());
        assertEquals(null, angle.centerHandle.getParent());
    }

    @Test
    public void shareFromTheDrawerOffersTheBurntInJpeg() {
        PhotoViewer viewer = open();
        // The task's background step runs inline here; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        viewer.onNavigationItemSelected(viewer.navigationView.getMenu().findItem(R.id.nav_share));
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alreno.lanberix.com.alreno.lanberix.provider", uri.getAuthority());
        assertTrue(new File(PhotoViewer.savedFilePath).length() > 0);
        assertTrue(uri.getPath().endsWith(new File(PhotoViewer.savedFilePath).getName()));
    }

    @Test
    public void backAsksToConfirmTheExit() {
        PhotoViewer viewer = open();
        Dialog activation = latestDialog();
        activation.dismiss();
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = latestDialog();

        assertNotSame(activation, confirm);
        assertTrue(confirm instanceof ComposeDialog && confirm.isShowing());
        assertFalse(viewer.isFinishing());
    }
}
