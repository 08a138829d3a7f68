/*
 * Robolectric tests for the 1D and 2D ruler views, built on their own activities and drawn onto an
 * 800×1600 bitmap. Drawing runs the views' layout of marks and writes the measured lengths and
 * labels into static fields, which the tests read. Touch input goes straight to each view's
 * OnTouchListener. setUp points the app's storage root at a fresh temporary folder and resets
 * static unit modes. Calibration is a text file under Documents/LanbeRix/Calibrate holding inches
 * per pixel; tests either write it first or let a ruler save it, and later rulers read it back.
 */
package com.alreno.lanberix.presentation.static_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.Ruler;
import com.alreno.lanberix.presentation.static_tools.ruler_1d.rulerActivity;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.Ruler2;
import com.alreno.lanberix.presentation.static_tools.ruler_2d.rulerActivity2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The ruler views in their own activities (attached, not created): drag with MotionEvents and read
 * the shown labels; calibrate and read the scale back from the calibration file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w400dp-h800dp-port-xhdpi")
public class RulerTest {
    /**
     * A new folder for each test, so a calibration file saved in one test never reaches another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The rulers find the calibration file under this static root, so it must be set before
        // any ruler is built.
        MainActivity.storageRoot = tmp.getRoot().getAbsolutePath();
        new File(tmp.getRoot(), "Documents/LanbeRix").mkdirs();
        MainActivity.hasJsonExtra = false;
        // Both modes are static and persist between tests in one process. They are reset so the
        // label formats are known: the 2D ruler shows fractional inches, and the 1D ruler shows
        // inches with fractions.
        Ruler2.inchDecimalMode = false;
        Ruler.inchFractionMode = true;
    }

    /**
     * Exact specs match the layout bounds. The first draw places the default marks, 1/4 and 3/4 of
     * each axis (200/600 and 400/1200); every later draw recomputes lengths and labels from the
     * current marks.
     */
    private static void draw(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 1600);
        v.draw(new Canvas(Bitmap.createBitmap(800, 1600, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Sends DOWN at the start point, then MOVE and UP both at the end point, all with the same
     * time. The view must implement View.OnTouchListener, or the cast throws ClassCastException.
     */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // step[1] picks the point: 0 for the start, 1 for the end.
            float x = step[1] == 0 ? x0 : x1, y = step[1] == 0 ? y0 : y1;
            MotionEvent e = MotionEvent.obtain(t, t, step[0], x, y, 0);
            ((View.OnTouchListener) v).onTouch(v, e);
            // Returned to the event pool once the listener has used it.
            e.recycle();
        }
    }

    private static void writeCalibration(File root, String value) throws Exception {
        File dir = new File(root, "Documents/LanbeRix/Calibrate");
        dir.mkdirs();
        // Written as plain text; the ruler parses it as a float.
        Files.write(new File(dir, "CalibrateData.txt").toPath(), value.getBytes());
    }

    @Test
    public void dragging2dCornerShowsWidthAndHeightInChosenUnit() throws Exception {
        writeCalibration(tmp.getRoot(), "0.01"); // 0.01 in per px
        Ruler2 ruler = new Ruler2(Robolectric.buildActivity(rulerActivity2.class).get(), null);
        ruler.unit = Ruler2.Unit.CM;
        draw(ruler); // marks at 200/600 (x) and 400/1200 (y)
        // grab the corner (600, 1200) and drag it by (+100, -200)
        drag(ruler, 590, 1190, 690, 990);
        draw(ruler);
        // 500 px x 800 px at 0.0254 cm/px
        assertEquals(12.7f, Ruler2.lengthX, 1e-3);
        // Height: the Y marks start at 400 and 1200 and the corner moves to 1000, so 600 px ×
        // 0.0254 = 15.24 cm.
        assertEquals(15.24f, Ruler2.lengthY, 1e-3);
        assertTrue(Ruler2.widthLabel, Ruler2.widthLabel.startsWith("12.7"));
        assertTrue(Ruler2.heightLabel, Ruler2.heightLabel.startsWith("15.24"));

        // The next draw recomputes in millimetres: 500 px × 0.254 = 127 mm, labelled with one
        // decimal as "127.0".
        ruler.setUnitMm();
        draw(ruler);
        assertEquals(127f, Ruler2.lengthX, 1e-2);
        assertTrue(Ruler2.widthLabel, Ruler2.widthLabel.startsWith("127.0"));

        // 500 px × 0.01 in = 5 in.
        ruler.setUnitInch();
        draw(ruler);
        // 5 in x 8 in, shown as whole inches and fractions
        assertEquals(5f, Ruler2.lengthX, 1e-4);
        assertTrue(Ruler2.widthLabel, Ruler2.widthLabel.startsWith("5"));
        assertTrue(Ruler2.widthLabel, Ruler2.widthLabel.endsWith("\""));
    }

    @Test
    public void lockModeStillShowsWidthAndHeight() throws Exception {
        writeCalibration(tmp.getRoot(), "0.01");
        Ruler2 ruler = new Ruler2(Robolectric.buildActivity(rulerActivity2.class).get(), null);
        ruler.unit = Ruler2.Unit.CM;
        draw(ruler);
        drag(ruler, 590, 1190, 690, 990);
        // Locked after the drag, so the locked frames must keep the dragged spans.
        ruler.lockedMode = true;
        // Each frame passes the labels on; both must still be computed while locked.
        draw(ruler);
        // A second locked frame proves the labels are recomputed on every locked frame, not only
        // the first one after locking.
        draw(ruler);
        assertTrue(Ruler2.widthLabel, Ruler2.widthLabel.startsWith("12.7"));
        assertTrue(Ruler2.heightLabel, Ruler2.heightLabel.startsWith("15.24"));
    }

    @Test
    public void ruler1dShowsInchesAsWholeAndThirtySeconds() throws Exception {
        writeCalibration(tmp.getRoot(), "0.01");
        Ruler ruler = new Ruler(Robolectric.buildActivity(rulerActivity.class).get(), null);
        ruler.unit = Ruler.UnitType.INCH;
        draw(ruler); // portrait: markers at 400 and 1200
        // drag the lower marker down by 109 px: 909 px = 9.09 in = 9 3/32 in
        drag(ruler, 10, 1190, 10, 1299);
        draw(ruler);
        assertEquals(9.09f, Ruler.measuredLength, 1e-3);
        // The fraction: 0.09 in × 32 = 2.88, rounded to 3 thirty-seconds. The text has a space
        // before the inch sign.
        assertEquals("9 3/32 \"", Ruler.unitsText);
    }

    @Test
    public void calibrationIsWrittenAndReadBackAtNextStart() throws Exception {
        // No calibration file in this test, so the ruler starts from its default scale.
        Ruler2 ruler = new Ruler2(Robolectric.buildActivity(rulerActivity2.class).get(), null);
        ruler.unit = Ruler2.Unit.CM;
        draw(ruler);
        // portrait calibration with the card's long side (8.56 cm) spanned by the Y marks; the X
        // marks are pinned to the full width while calibrating
        ruler.unitNames = new String[]{"card"};
        // A named unit selected with selection active puts the 2D ruler in calibration mode on the
        // next draw.
        ruler.selectedIndex = 0;
        ruler.selectionActive = true;
        // Y marks 400 px apart, spanning the card's 8.56 cm.
        ruler.yMarks[0] = 100;
        ruler.yMarks[1] = 500;
        draw(ruler);
        assertEquals(800f, Math.abs(ruler.xMarks[1] - ruler.xMarks[0]), 0f);
        ruler.saveCalibration();
        File file = new File(tmp.getRoot(), "Documents/LanbeRix/Calibrate/CalibrateData.txt");
        float saved = Float.parseFloat(new String(Files.readAllBytes(file.toPath())));
        // 8.56 cm / 400 px = 0.0214 cm per px. Dividing by 2.54 gives inches per pixel, the same
        // unit as the "0.01" files.
        assertEquals(8.56f / 400f / 2.54f, saved, 1e-7);

        // A fresh ruler picks up the saved file; the draw then lays out default marks at the new
        // scale.
        Ruler2 next = new Ruler2(Robolectric.buildActivity(rulerActivity2.class).get(), null);
        next.unit = Ruler2.Unit.CM;
        draw(next);
        assertEquals(saved, next.baseScale, 1e-9);
        // the 400 px between the fresh x marks (200, 600) now read 8.56 cm
        assertEquals(8.56f, Ruler2.lengthX, 1e-3);
    }

    @Test
    public void calibratingWithBothMarksTogetherKeepsThePreviousScale() throws Exception {
        writeCalibration(tmp.getRoot(), "0.01");
        File file = new File(tmp.getRoot(), "Documents/LanbeRix/Calibrate/CalibrateData.txt");
        // An infinite scale would be saved, and every later draw would loop on zero tick spacing.
        Ruler2 ruler2 = new Ruler2(Robolectric.buildActivity(rulerActivity2.class).get(), null);
        ruler2.unit = Ruler2.Unit.CM;
        draw(ruler2);
        // A zero span would give an infinite scale. Saving must keep the scale already loaded from
        // the file.
        ruler2.yMarks[1] = ruler2.yMarks[0];
        ruler2.saveCalibration();
        assertEquals(0.01f, ruler2.baseScale, 1e-9);

        Ruler ruler = new Ruler(Robolectric.buildActivity(rulerActivity.class).get(), null);
        ruler.unit = Ruler.UnitType.INCH;
        draw(ruler);
        // The 1D ruler gets the same zero-span save.
        ruler.markerPositions[1] = ruler.markerPositions[0];
        ruler.saveCalibration();
        assertEquals(0.01f, ruler.baseScaleX, 1e-9);
        // The file still holds the exact text first written, so neither save wrote to it.
        assertEquals("0.01", new String(Files.readAllBytes(file.toPath())));
    }
}
