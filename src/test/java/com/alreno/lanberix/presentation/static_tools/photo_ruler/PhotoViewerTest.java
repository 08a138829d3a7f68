package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo ruler: open a photo with its reference line, measure an arrow, save to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    private String photoPath;

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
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
}
