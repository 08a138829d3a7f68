/*
 * Draws an on-screen ruler with two movable vertical marks (xMarks) and two horizontal marks
 * (yMarks), measures the rectangle between them in inches, centimetres or millimetres, and lets
 * the user calibrate pixels per unit against a chosen reference length. The first onDraw calls
 * loadCalibration. It reads the view size, a saved inches-per-pixel value or the display dpi, and
 * the restored or default mark positions. Each frame then goes through drawRuler, which runs
 * drawMarkers, drawTicks and, outside calibration, drawLabels. Touches are mapped to the nearest
 * marks and moved by moveTouchPoint, which recomputes the static lengthX and lengthY that other
 * classes read along with widthLabel and heightLabel.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.ZRulerBlob2;
import com.alreno.lanberix.help_activities.StartScreen;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import pro.ProState;

/**
 * Acts as its own touch listener. When no blob is restored, unit must be assigned before the first
 * draw. unitNames, unitAdapter and both panels in binding must be set before showRefObjDialog. The
 * view size is read only in loadCalibration.
 */
public class Ruler2 extends View implements View.OnTouchListener {

    /**
     * One slot per tracked finger, since onTouch follows at most two. Each slot records the
     * MotionEvent pointer index it follows, the last position, and which X mark and which Y mark
     * it drags.
     */
    CalibrationPoint[] touchPointers = new CalibrationPoint[2];

    /**
     * Path pieces joined as storageRoot/appFolderName/calibrateFolder/calibrateFile by both
     * saveCalibration and loadCalibration, so changing one changes where both write and read.
     */
    public static String appFolderName = "Documents/LanbeRix";
    public static String calibrateFolder = "Calibrate";
    public static String calibrateFile = "CalibrateData.txt";
    /**
     * When false and the unit is inches, labels show a whole number plus the nearest 1/32
     * fraction; when true, inches show two decimals like cm. It is static, so all instances share
     * it, and loadCalibration sets it from a restored blob.
     */
    public static boolean inchDecimalMode = false;
    /**
     * Rebuilt on every drawLabels call from the text actually drawn, for example "12.34 cm" or "2
     * 13/32 \"": widthLabel holds the X span and heightLabel the Y span.
     */
    public static String widthLabel = "value", heightLabel = "value";

    /**
     * False until the first onDraw, which runs loadCalibration once and then sets it true. Setting
     * it back to false makes the next draw reload the calibration and the mark positions.
     */
    public boolean needsInit;

    /**
     * Read once in the constructor. It decides which axis calibration measures, whether labels are
     * drawn straight or rotated along paths, and which scale the lengths use in loadCalibration.
     */
    public boolean isPortrait = true;

    /**
     * Pixel sizes set by loadCalibration and updateTextScales; the tick lengths are all fractions
     * of one base length derived from the view size.
     */
    float sampleWidthTarget, labelHeightTarget, wholeTickLength, halfTickLength,
        eighthTickLength, sixteenthTickLength, quarterTickLength, metricTickLength, spareTickLength;

    /**
     * Two pixel positions per axis with no fixed order. Code that needs left/right or upper/lower
     * compares the pair each time. In lockedMode the two xMarks are used as the Y positions of two
     * horizontal lines.
     */
    public float[] xMarks = new float[2];
    public float[] yMarks = new float[2];
    /**
     * Assigned only in the constructor within this class. When true, drawMarkers draws two
     * full-width lines instead of the rectangle, and drawTicks draws nothing.
     */
    public boolean lockedMode;
    public int accentColor;
    /**
     * Calibration mode, switched on by picking a reference in showRefObjDialog. One axis is pinned
     * to the full view, ticks and labels are not drawn, and saveCalibration reads the free span.
     */
    public boolean selectionActive;
    /**
     * Index into both referenceLengths and unitNames, so the two must list the references in the
     * same order.
     */
    public int selectedIndex;
    public String[] unitNames;
    public ArrayAdapter<String> unitAdapter;
    /**
     * drawMarkers takes xFraction from lengthY and yFraction from lengthX. drawLabels pairs them
     * the same way: xFraction goes beside the height label and yFraction beside the width label.
     */
    public String xFraction, yFraction;

    public static float measueValueXPlaceholder;

    /**
     * Measured spans in the current unit, static so other classes can read them. Each
     * recomputation starts from the mark distance times a scale, and in mm mode applyMmScale then
     * multiplies by ten.
     */
    public static float lengthX, lengthY;
    /**
     * Units per pixel for the current unit: the matching base scale times unitFactors[unitIndex].
     * scale follows the X base and secondaryScale the Y base; the two are equal after a saved
     * calibration is loaded.
     */
    public float scale, secondaryScale;

    /**
     * Looked up by unitIndex. Most branches test these strings with contains, so each must stay
     * distinct and none may contain another.
     */
    public String[] unitLabels = {"in", "cm", "mm"};
    /**
     * The index matches unitLabels and Unit. Calibration is kept in inches per pixel, so cm
     * is ×2.54. mm also uses 2.54 and gets its extra ×10 from applyMmScale.
     */
    public float[] unitFactors = {1, 2.54f, 2.54f};
    /**
     * Not initialised here. loadCalibration reads unit.ordinal() when no blob is restored, so it
     * must be set before that first draw.
     */
    public Unit unit;
    /**
     * Mirrors unit.ordinal(); every setter in this class updates both together.
     */
    public int unitIndex;

    // View dimensions
    public int viewHeight, viewWidth;

    public enum Unit {
        INCH, CM, MM
    }

    /**
     * drawMarkers fills primaryLabel from lengthX and secondaryLabel from lengthY. drawRuler then
     * shifts them, so previousLabel holds the X text (the width label) and primaryLabel the Y text
     * (the height label).
     */
    String primaryLabel = "", secondaryLabel = "", previousLabel = "";
    /**
     * Sample strings whose measured bounds size and place the labels. measureSample drives the
     * text size targets, and drawLabels picks the short or long sample by the width label's
     * length.
     */
    String measureSample = ".88.88", shortMeasureSample = ".8.88", longMeasureSample = ".888.88";

    RectF labelRect = new RectF();

    /**
     * Picked by selectedIndex. saveCalibration divides the chosen value by 2.54 to get inches, so
     * these values are taken as centimetres.
     */
    public float[] referenceLengths = {8.56f, 5.398f, 3.0f, 2.25f, 2.325f, 2.426f, 1.95f};

    // Multiples of 1/32 from 0 to 1, matched against the fractional part of a measurement
    double[] fractionValues = {
            0.00000,
            0.03125,
            0.06250,
            0.09375,
            0.12500,
            0.15625,
            0.18750,
            0.21875,
            0.25000,
            0.28125,
            0.31250,
            0.34375,
            0.37500,
            0.40625,
            0.43750,
            0.46875,
            0.50000,
            0.53125,
            0.56250,
            0.59375,
            0.62500,
            0.65625,
            0.68750,
            0.71875,
            0.75000,
            0.78125,
            0.81250,
            0.84375,
            0.87500,
            0.90625,
            0.93750,
            0.96875,
            1.00000
    };

    /**
     * Entry i names i/32 in lowest terms and matches fractionValues one to one. The empty entry
     * means no fraction, and "1" means the value rounded up to the next whole inch; drawMarkers
     * and drawLabels both test for these two cases.
     */
    String[] fractionLabels = {
            "",       // 0
            "1/32",
            "1/16",   // 2
            "3/32",
            "1/8",    // 4
            "5/32",
            "3/16",   // 6
            "7/32",
            "1/4",    // 8
            "9/32",
            "5/16",   // 10
            "11/32",
            "3/8",    // 12
            "13/32",
            "7/16",   // 14
            "15/32",
            "1/2",    // 16
            "17/32",
            "9/16",   // 18
            "19/32",
            "5/8",    // 20
            "21/32",
            "11/16",  // 22
            "23/32",
            "3/4",    // 24
            "25/32",
            "13/16",  // 26
            "27/32",
            "7/8",    // 28
            "29/32",
            "15/16",  // 30
            "31/32",
            "1"       // 32
    };

    public int textSizeConstant = 52;
    /**
     * Multiplier on finger movement in moveTouchPoint; at 1.0 a mark moves exactly as far as the
     * finger.
     */
    public float shiftAngularVelocity = 1.0f;

    public boolean isMeasuring = false, isDragging = false;
    /**
     * Parsed in the constructor from MainActivity.jsonExtra. loadCalibration uses it once for the
     * unit, the calibration flag, the mark arrays and the inch mode.
     */
    public ZRulerBlob2 rulerBlob = null;

    // the calibration panel (confirm button) and the panel it replaces, set by the activity
    public final Binding binding = new Binding();

    /**
     * showRefObjDialog's item click shows selectionPanel and hides defaultPanel, so both must be
     * non-null before that dialog is used.
     */
    public static class Binding {
        public View selectionPanel, defaultPanel;
    }

    public boolean accurateMode = false;
    public static boolean unitPickerOpen = false;

    public int minTickStep = 0;

    /**
     * Creates the paints and mark paths once. Label text sizes here are placeholders until
     * updateTextScales fits them to the view, and tick label size is set in loadCalibration.
     */
    public Ruler2(Context context, AttributeSet attrs) {
        super(context, attrs);
        accentColor = ContextCompat.getColor(context, R.color.colorPrimeRulerRuler1DBackground);
        setOnTouchListener(this);
        lockedMode = false;
        // Orientation is captured only here; nothing in this class updates isPortrait afterwards.
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The JSON is parsed now but applied later in loadCalibration, once the view has a size.
        if (MainActivity.hasJsonExtra && MainActivity.jsonExtra != null && !MainActivity.jsonExtra.isEmpty())
            rulerBlob = new Gson().fromJson(MainActivity.jsonExtra, ZRulerBlob2.class);
        selectionActive = false;

        // Both slots are filled up front, so onTouch can use any slot without null checks.
        for(int i = 0; i<touchPointers.length; i++)
            touchPointers[i] = new CalibrationPoint();

        startArrow = new Path();
        endArrow = new Path();
        startArrow_2 = new Path();
        endArrow_2 = new Path();
        blackPaint = new Paint();
        accentPaint = new Paint();
        backgroundPaint = new Paint();
        rightLabelPaint = new Paint();
        centerLabelPaint = new Paint();
        accentTickPaint = new Paint();
        blackTickPaint = new Paint();
        tickLabelPaint = new Paint();
        blackLabelPaint = new Paint();
        semiPaint = new Paint();
        semiPaint_2 = new Paint();
        smallLabelPaint = new Paint();

        semiPaint_2.setColor(Color.BLACK);
        semiPaint_2.setAntiAlias(true);

        semiPaint_2.setStyle(Paint.Style.STROKE);
        semiPaint_2.setStrokeWidth(2.0f);

        // The later setStyle replaces the earlier one, so semiPaint_2 ends up filling and
        // stroking.
        semiPaint_2.setStyle(Paint.Style.FILL_AND_STROKE);


        accentPaint.setColor(accentColor);
        accentPaint.setStrokeWidth(1.0f);
        accentPaint.setAntiAlias(true);

        blackPaint.setColor(Color.BLACK);
        blackPaint.setStrokeWidth(2.0f);
        blackPaint.setAntiAlias(true);

        semiPaint.setColor(Color.DKGRAY);
        semiPaint.setAlpha(0x00);

        // Right-aligned: drawText at x ends the text at x, which drawLabels uses to end the height
        // label at kSkew just right of a mark.
        rightLabelPaint.setColor(accentColor);
        rightLabelPaint.setTextSize(30);
        rightLabelPaint.setAntiAlias(true);
        rightLabelPaint.setTextAlign(Paint.Align.RIGHT);
        rightLabelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // Centre-aligned, for the width label centred on cSkew near the midpoint between the X
        // marks.
        centerLabelPaint.setColor(accentColor);
        centerLabelPaint.setTextSize(30);
        centerLabelPaint.setAntiAlias(true);
        centerLabelPaint.setTextAlign(Paint.Align.CENTER);
        centerLabelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // Passed to drawLabels as rowPaint for unit text; drawLabels switches it to left alignment
        // and back within a single call.
        rightUnitPaint = new Paint();
        rightUnitPaint.setTextAlign(Paint.Align.RIGHT);
        rightUnitPaint.setColor(accentColor);
        rightUnitPaint.setTextSize(30);
        rightUnitPaint.setAntiAlias(true);
        rightUnitPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // Passed to drawLabels as bPaint for the fraction digits and bar; it gets half the label
        // text size in fitLabelHeight.
        centerUnitPaint = new Paint();
        centerUnitPaint.setTextAlign(Paint.Align.CENTER);
        centerUnitPaint.setColor(accentColor);
        centerUnitPaint.setTextSize(30);
        centerUnitPaint.setAntiAlias(true);
        centerUnitPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        smallLabelPaint.setColor(accentColor);
        smallLabelPaint.setTextSize(25);
        smallLabelPaint.setAntiAlias(true);

        accentTickPaint.setColor(accentColor);
        accentTickPaint.setStrokeWidth(1.0f);
        accentTickPaint.setAntiAlias(true);

        blackTickPaint.setColor(Color.BLACK);
        blackTickPaint.setStrokeWidth(1.0f);
        blackTickPaint.setAntiAlias(true);

        // Passed to drawTicks for the first, unclipped pass, so it draws both tick lines and tick
        // numbers in the accent colour.
        tickLabelPaint.setColor(accentColor);
        tickLabelPaint.setTextAlign(Paint.Align.CENTER);
        tickLabelPaint.setAntiAlias(true);
        tickLabelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // The black counterpart of tickLabelPaint, used by drawRuler for the second tick pass
        // inside the clip.
        blackLabelPaint.setColor(Color.BLACK);
        blackLabelPaint.setTextAlign(Paint.Align.CENTER);
        blackLabelPaint.setAntiAlias(true);
        blackLabelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

        // Transparent, so the full-view rectangle that drawMarkers draws first leaves nothing
        // visible.
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    Path startArrow, endArrow, startArrow_2, endArrow_2;
    Paint blackPaint, accentPaint, backgroundPaint, rightLabelPaint, centerLabelPaint, accentTickPaint, rightUnitPaint,
            blackTickPaint, tickLabelPaint, blackLabelPaint, semiPaint, semiPaint_2, smallLabelPaint, centerUnitPaint;

    /** Main Helpers **/

    private void fitLabelHeight(float targetHeight) {
        // Measures the sample at size 100 and scales linearly, since glyph height grows in
        // proportion to text size: size = target / measured height × 100. Example: a sample 72 px
        // tall at size 100 and a 36 px target give both label paints size 50 and the unit paints
        // 25.
        rightLabelPaint.setTextSize(100.0f);
        rightLabelPaint.setTextScaleX(1.0f);
        measureSample = new String(".88.88");
        // A fresh Rect replaces the shared xTextBounds, which later drawing code also reads.
        xTextBounds = new Rect();
        rightLabelPaint.getTextBounds(measureSample, 0, measureSample.length(), xTextBounds);

        rightLabelPaint.setTextSize(targetHeight * 1.0f / (xTextBounds.bottom - xTextBounds.top) * 100.0f);
        centerLabelPaint.setTextSize(targetHeight * 1.0f / (xTextBounds.bottom - xTextBounds.top) * 100.0f);

        rightUnitPaint.setTextSize((rightLabelPaint.getTextSize()) / 2.0f);
        centerUnitPaint.setTextSize((centerLabelPaint.getTextSize()) / 2.0f);

    }

    private ColorMatrix getColorMatrix() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        return cm;
    }

    /**
     * Picks the closer Y mark and the closer X mark independently, so one finger drags a corner of
     * the rectangle. The strict comparison sends ties, such as two marks at the same position, to
     * index 1. Example: with X marks at 200 and 800, a touch at 450 picks index 0.
     */
    public void assignTouchToMarks(float x, float y, CalibrationPoint p) {
        if (Math.abs(y - yMarks[0]) < Math.abs(y - yMarks[1])) {
            p.yMarkIndex = (0);
        } else {
            p.yMarkIndex = (1);
        }
        if (Math.abs(x - xMarks[0]) < Math.abs(x - xMarks[1])) {
            p.xMarkIndex = (0);
        } else {
            p.xMarkIndex = (1);
        }
    }

    /**
     * Needs unitAdapter and both binding panels to be set. Picking an item enters calibration mode
     * and lays the marks out for measuring the chosen reference. The show and dismiss listeners
     * notify MainActivity's static scheduling methods only when an instance exists.
     */
    public void showRefObjDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.chooserefobj, null);

        ListView refObjListView = (ListView) view.findViewById(R.id.listView1);

        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogStyle))
                .setView(view)
                .setTitle(R.string.chooseRefObj)
                .create();

        // List positions become selectedIndex, so the adapter's items must follow the order of
        // referenceLengths and unitNames.
        refObjListView.setAdapter(unitAdapter);

        refObjListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long id) {
                selectedIndex = pos;

                selectionActive = true;
                Toast.makeText(getContext(), getContext().getString(R.string.helpCalibrateProcess), Toast.LENGTH_SHORT).show();
                dialog.dismiss();

                binding.selectionPanel.setVisibility(View.VISIBLE);
                binding.defaultPanel.setVisibility(View.INVISIBLE);

                if (selectionActive) {
                    boolean isMarkA;

                    // The index of the larger X mark decides which Y mark goes to the far edge.
                    // moveTouchPoint and drawRuler use the same pairing, so the pinned Y marks do
                    // not swap between these calls.
                    isMarkA = xMarks[0] > xMarks[1];
                    int aIndex = (isMarkA ? 0 : 1);
                    int bIndex = 1 - aIndex;


                    // Landscape measures along X, starting a quarter of the width in from each
                    // side, with Y spanning the full height. Portrait measures along Y with
                    // quarter insets, with X spanning the full width. Example: a 1080 px tall
                    // portrait view puts the Y marks at 270 and 810.
                    if (!isPortrait) {
                        yMarks[bIndex] = 0;
                        yMarks[aIndex] = viewHeight;
                        xMarks[0] = (viewWidth / 4.0f);
                        xMarks[1] = (viewWidth - xMarks[0]);
                    } else {
                        yMarks[bIndex] = (viewHeight / 4.0f);
                        yMarks[aIndex] = (viewHeight - viewHeight / 4.0f);
                        xMarks[0] = 0;
                        xMarks[1] = viewWidth;
                    }
                }
                invalidate();
            }
        });

        // Replaces the dialog window's default background with a transparent one.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (MainActivity.instance != null)
                    MainActivity.scheduleDelayedTask();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (MainActivity.instance != null)
                    MainActivity.scheduleDelayedRefresh();
            }
        });
        dialog.show();
    }

    /**
     * Resets horizontal scale to 1, measures the sample at the current size, and stretches all
     * four label paints so the sample is exactly targetWidth wide. It must run after
     * fitLabelHeight, because the width is measured at the size that method sets. Example: a 300
     * px wide sample and a 411 px target give a scale of about 1.37.
     */
    void fitSampleWidth(float targetWidth) {
        rightLabelPaint.setTextScaleX(1.0f);
        measureSample = new String(".88.88");
        xTextBounds = new Rect();
        rightLabelPaint.getTextBounds(measureSample, 0, measureSample.length(), xTextBounds);
        rightLabelPaint.setTextScaleX(targetWidth / (xTextBounds.right - xTextBounds.left) * 1.0f);
        centerLabelPaint.setTextScaleX(targetWidth / (xTextBounds.right - xTextBounds.left) * 1.0f);
        rightUnitPaint.setTextScaleX(targetWidth / (xTextBounds.right - xTextBounds.left) * 1.0f);
        centerUnitPaint.setTextScaleX(targetWidth / (xTextBounds.right - xTextBounds.left) * 1.0f);
    }

    /**
     * Turns the span between the marks into inches per pixel for the chosen reference, applies it
     * to both axes, refreshes the lengths and writes the value as text. Example: a 5.08 reference
     * spanning 800 px gives 5.08 / 800 / 2.54 = 0.0025 in/px, and in cm mode scale becomes 0.00635
     * cm/px.
     */
    public void saveCalibration() {
        float refSize = referenceLengths[selectedIndex];

        // The measured span is along X in landscape and along Y in portrait (the other axis is
        // pinned to the full view). If the two marks coincide, objDistance is 0 and the previous
        // calibration is kept.
        float objDistance = isPortrait ? Math.abs(yMarks[0] - yMarks[1]) : Math.abs(xMarks[0] - xMarks[1]);
        if (objDistance == 0) {
            return;
        }

        // Dividing by unitFactors[1] (2.54) turns the centimetre reference into inches, the unit
        // stored on disk and in baseScale.
        baseScale = (refSize / objDistance / unitFactors[1]);
        secondaryBaseScale = baseScale;

        scale = baseScale * unitFactors[unitIndex];
        secondaryScale = secondaryBaseScale * unitFactors[unitIndex];

        lengthX = Math.abs(xMarks[0] - xMarks[1]) * scale;
        // The Y value also uses scale here. That is fine only because both axes were just set to
        // the same scale.
        lengthY = Math.abs(yMarks[0] - yMarks[1]) * scale;

        // Runs once, right after the lengths are taken from the marks, so mm gets a single ×10.
        applyMmScale();

        String calibrateDirPath = MainActivity.storageRoot + "/" + appFolderName + "/"
                + calibrateFolder;

        File calibrateDir = new File(calibrateDirPath);
        if (!calibrateDir.exists()) {
            // mkdirs also creates the app folder when it does not yet exist. Write failures are
            // silently ignored, and in that case only the in-memory scale changes.
            calibrateDir.mkdirs();
        }

        File save = new File(calibrateDirPath + "/" + calibrateFile);
        // A createNewFile failure is only printed; FileOutputStream below also creates the file
        // when it can.
        if(!save.exists()){
            try {
                save.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream outStream = new FileOutputStream(save);
            // The file holds only the float as text with no newline. loadCalibration reads it back
            // with readLine and Float.valueOf, so this format must stay in step with that reader.
            outStream.write(String.valueOf(baseScale).getBytes());

            outStream.close();
        } catch (IOException e) {
        }


    }

    /**
     * Sizes the labels from the view. The width target is 0.75/3.5 of viewWidth and the height
     * target 0.75/7 of viewHeight in landscape; portrait swaps the two sides because its labels
     * are drawn rotated. Example: a 1920×1080 landscape view gives about 411 px and 116 px.
     */
    void updateTextScales() {
        if (!(isPortrait)) {
            sampleWidthTarget = (viewWidth * 0.75f / 3.5f);
            labelHeightTarget = (viewHeight * 0.75f / 7.0f);
        } else {
            sampleWidthTarget = (viewHeight * 0.75f / 3.5f);
            labelHeightTarget = (viewWidth * 0.75f / 7.0f);
        }
        fitLabelHeight(labelHeightTarget);
        fitSampleWidth(sampleWidthTarget);
    }

    /**
     * This steps through INCH, CM, MM and back to INCH.
     */
    void cycleUnit() {
        int newOrdinal = (unit.ordinal() + 1) < Unit.values().length
                ? (unit.ordinal() + 1) : 0;
        unit = Unit.values()[newOrdinal];

        // Lengths are recomputed from the marks rather than rescaled, so repeated unit changes
        // never compound the mm ×10.
        unitIndex = unit.ordinal();
        scale = baseScale * unitFactors[unitIndex];
        secondaryScale = secondaryBaseScale * unitFactors[unitIndex];

        lengthX = Math.abs(xMarks[1] - xMarks[0]) * scale;
        lengthY = Math.abs(yMarks[1] - yMarks[0]) * scale;
        applyMmScale();
    }

    /**
     * Same steps as cycleUnit for a fixed unit, without applyMmScale since cm lengths need no ×10.
     */
    public void setUnitCm() {
        unit = Unit.values()[1];

        unitIndex = unit.ordinal();
        scale = baseScale * unitFactors[unitIndex];
        secondaryScale = secondaryBaseScale * unitFactors[unitIndex];

        lengthX = Math.abs(xMarks[1] - xMarks[0]) * scale;
        lengthY = Math.abs(yMarks[1] - yMarks[0]) * scale;
    }

    Rect xTextBounds = new Rect(), yTextBounds = new Rect(), longSampleBounds = new Rect(),
            unitSuffixBounds = new Rect(), smallSampleBounds = new Rect();

    /**
     * loadCalibration runs here rather than in the constructor because it reads getWidth and
     * getHeight, which are zero before layout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if(!needsInit){
            loadCalibration();
            drawRuler(canvas);
            needsInit = true;
            return;
        }
        drawRuler(canvas);
    }

    @Override
    public boolean onTouch(View paramview, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        int index = event.getActionIndex();
        // An out-of-range action index is consumed without any change.
        if(index <= -1 || index >= pointerCount)
            return true;
        int maskedAction = event.getActionMasked();

        switch (maskedAction) {
            // The first finger always takes slot 0 and picks its marks at once.
            case MotionEvent.ACTION_DOWN: {
                touchPointers[0].pointerIndex = (index);
                touchPointers[0].isActive = (true);
                touchPointers[0].lastPosition.set(event.getX(index), event.getY(index));
                assignTouchToMarks(event.getX(index), event.getY(index), touchPointers[0]);
                break;
            }
            // Lifting the last finger clears both slots, which ends any drag.
            case MotionEvent.ACTION_UP: {
                if(touchPointers[0].isActive){
                    touchPointers[0].reset();
                }
                if(touchPointers[1].isActive){
                    touchPointers[1].reset();
                }
                break;
            }
            // Each active slot moves its marks. An out-of-range pointer index makes getX throw;
            // the catch skips that slot for this event. rulerMoved is a static flag on the
            // activity class.
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0; i < touchPointers.length; i++){
                    if (touchPointers[i].isActive) {
                        try {
                            moveTouchPoint(event.getX(touchPointers[i].pointerIndex), event.getY(touchPointers[i].pointerIndex), touchPointers[i]);
                            rulerActivity2.rulerMoved = true;
                            invalidate();
                        } catch (Exception e) { }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A third finger is ignored. The new finger takes the first free slot, and the
                // loop ends by pushing i past the end. assignTouchToMarks then uses the action
                // index as the slot number, which is 0 or 1 here because fewer than three pointers
                // are down.
                if (pointerCount < 3) {
                    for (int i = 0; i < touchPointers.length; i++) {
                        if (!touchPointers[i].isActive) {
                            if (index == 0) {
                                touchPointers[1].pointerIndex = (1);
                            }
                            touchPointers[i].pointerIndex = (index);
                            touchPointers[i].isActive = (true);
                            touchPointers[i].lastPosition.set(event.getX(index), event.getY(index));
                            i = touchPointers.length;
                        }
                    }
                    assignTouchToMarks(event.getX(index), event.getY(index), touchPointers[index]);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {

                // Clears the slot that followed the lifted pointer. When index 0 lifts, the
                // remaining finger becomes index 0, so slot 1 is pointed there.
                if (pointerCount < 3) {
                    for (int i = 0; i < touchPointers.length; i++) {
                        if (touchPointers[i].pointerIndex == index) {
                            touchPointers[i].reset();
                            if (index == 0) {
                                touchPointers[1].pointerIndex = (0);
                            }
                            i = touchPointers.length;
                        }
                    }
                }
                break;
            }
            // Actions not handled above, such as a cancel, return false.
            default:
                return false;
        }
        return true;
    }

    public void setUnitInch() {
        unit = Unit.values()[0];

        unitIndex = unit.ordinal();
        scale = baseScale * unitFactors[unitIndex];
        secondaryScale = secondaryBaseScale * unitFactors[unitIndex];

        lengthX = Math.abs(xMarks[1] - xMarks[0]) * scale;
        lengthY = Math.abs(yMarks[1] - yMarks[0]) * scale;
    }

    public void setUnitMm() {
        unit = Unit.values()[2];

        unitIndex = unit.ordinal();
        scale = baseScale * unitFactors[unitIndex];
        secondaryScale = secondaryBaseScale * unitFactors[unitIndex];

        lengthX = Math.abs(xMarks[1] - xMarks[0]) * scale;
        lengthY = Math.abs(yMarks[1] - yMarks[0]) * scale;
        applyMmScale();
    }

    /*Drawing ruler methods*/

    public void applyMmScale() {
        // mm shares the cm scale, so cm lengths become mm by ×10. This must run exactly once after
        // each fresh computation of lengthX and lengthY from the marks.
        if (unitLabels[unitIndex].toString().contains("mm")) {
            lengthX = lengthX * 10.0f;
            lengthY = lengthY * 10.0f;
        }
    }

    /**
     * Draws the mark graphics and, outside calibration mode, formats lengthX and lengthY into the
     * label strings that drawRuler and drawLabels use next. In calibration mode the label becomes
     * the selected reference's name.
     */
    void drawMarkers(Canvas canvas) {
        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
        if (lockedMode) {
            float right = 0, bottom = xMarks[0];
            canvas.drawLine(right, bottom, viewWidth, bottom,
                    accentPaint);

            right = 0;
            bottom = xMarks[1];
            canvas.drawLine(right, bottom, viewWidth, bottom,
                    accentPaint);

        } else {
            // aIndex is the left X mark and bIndex the right one. topIndex is the Y mark with the
            // larger value, which is lower on screen, and bottomindex the other.
            boolean isMarkA = xMarks[0] < xMarks[1];
            int aIndex = (isMarkA ? 0 : 1);
            int bIndex = 1 - aIndex;

            boolean isMarkY1 = yMarks[0] > yMarks[1];
            int topIndex = (isMarkY1 ? 0 : 1);
            int bottomindex = 1 - topIndex;


            // The areas left of the left mark and right of the right mark get semiPaint. The
            // marked rectangle gets the accent fill that the black second pass in drawRuler draws
            // over.
            canvas.drawRect(0, 0, xMarks[aIndex], viewHeight, semiPaint);

            canvas.drawRect(xMarks[bIndex], 0, viewWidth, viewHeight, semiPaint);

            if (yMarks[bottomindex] < yMarks[topIndex])
                canvas.drawRect(xMarks[aIndex], yMarks[bottomindex], xMarks[bIndex], yMarks[topIndex], accentPaint);
            else
                canvas.drawRect(xMarks[aIndex], yMarks[topIndex], xMarks[bIndex], yMarks[bottomindex], accentPaint);

            //start midpoints
            float firstMidPoint;
            // firstMidPoint sits 1.5 metric tick lengths above the larger Y mark.
            if (yMarks[bottomindex] < yMarks[topIndex])
                firstMidPoint = yMarks[topIndex] - (metricTickLength + metricTickLength / 2);
            else
                firstMidPoint = yMarks[bottomindex] - (metricTickLength + metricTickLength / 2);

            //build arrow paths
            float vSize = metricTickLength * 0.7071f;
            // Arrow triangles are rebuilt on each call at the current marks, each with its tip 3
            // px in from a mark, vSize deep and vSize/2 wide at the base.
            startArrow.reset();
            startArrow.moveTo(xMarks[aIndex] + 3, firstMidPoint);
            startArrow.lineTo(xMarks[aIndex] + vSize + 3, firstMidPoint - vSize / 4);
            startArrow.lineTo(xMarks[aIndex] + vSize + 3, firstMidPoint + vSize / 4);
            startArrow.close();
            endArrow.reset();
            endArrow.moveTo(xMarks[bIndex] - 3, firstMidPoint);
            endArrow.lineTo(xMarks[bIndex] - vSize - 3, firstMidPoint - vSize / 4);
            endArrow.lineTo(xMarks[bIndex] - vSize - 3, firstMidPoint + vSize / 4);
            endArrow.close();

            if (yMarks[bottomindex] < yMarks[topIndex]) {
                startArrow_2.reset();
                startArrow_2.moveTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2), yMarks[bottomindex]);
                startArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2) - vSize / 4, yMarks[bottomindex] + vSize);
                startArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2) + vSize / 4, yMarks[bottomindex] + vSize);
                startArrow_2.close();
                endArrow_2.reset();
                endArrow_2.moveTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2), yMarks[topIndex]);
                endArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2) - vSize / 4, yMarks[topIndex] - vSize);
                endArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2 + vSize / 4), yMarks[topIndex] - vSize);
                endArrow_2.close();
            } else {
                startArrow_2.reset();
                startArrow_2.moveTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2), yMarks[topIndex]);
                startArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2) - vSize / 4, yMarks[topIndex] + vSize);
                startArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2) + vSize / 4, yMarks[topIndex] + vSize);
                startArrow_2.close();
                endArrow_2.reset();
                endArrow_2.moveTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2), yMarks[bottomindex]);
                endArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2) - vSize / 4, yMarks[bottomindex] - vSize);
                endArrow_2.lineTo(xMarks[aIndex] + (metricTickLength + metricTickLength / 2 + vSize / 4), yMarks[bottomindex] - vSize);
                endArrow_2.close();
            }
        }
        //label text
        if (!(selectionActive)) {
            primaryLabel = String.valueOf(lengthX);
            secondaryLabel = String.valueOf(lengthY);
            // Fractional parts are taken before formatting: close belongs to lengthX and closeY to
            // lengthY.
            double close = lengthX - Math.floor(lengthX);
            double closeY = lengthY - Math.floor(lengthY);

            // Two-decimal text is cut to at most five characters: "2.40" and "12.34" stay whole,
            // while "123.45" becomes "123.4".
            primaryLabel = ((String.format("%.2f", lengthX).length() < 5) ? (String.format("%.2f", lengthX).substring(0, 4)) : (String.format("%.2f", lengthX).substring(0, 5)));
            secondaryLabel = ((String.format("%.2f", lengthY).length() < 5) ? (String.format("%.2f", lengthY).substring(0, 4)) : (String.format("%.2f", lengthY).substring(0, 5)));
            // In mm, a six-character value keeps both decimals, so "123.45" stays whole.
            if (unitLabels[unitIndex].toString().contains("mm")) {
                if (String.format("%.2f", lengthX).length() == 6)
                    primaryLabel = (String.format("%.2f", lengthX).substring(0, 6));

                if (String.format("%.2f", lengthY).length() == 6)
                    secondaryLabel = (String.format("%.2f", lengthY).substring(0, 6));
            }

            // Fraction mode splits each length into whole inches and the nearest 1/32. The scan
            // keeps the first closest entry, so a tie takes the smaller fraction. Example: lengthY
            // 2.40 gives closeY 0.40, whose nearest entry is 0.40625 at index 13, so xFraction is
            // "13/32" and the height reads 2 13/32.
            if (!inchDecimalMode && unitLabels[unitIndex].toString().contains("in")) {
                double minArray = 1.0;
                int index = 0;

                for (int i = 0; i < fractionValues.length; i++) {
                    if (Math.abs((fractionValues[i] - closeY)) < minArray) {
                        minArray = Math.abs((fractionValues[i] - closeY));
                        index = i;
                    }
                }
                xFraction = fractionLabels[index];


                minArray = 1.0;
                index = 0;

                for (int i = 0; i < fractionValues.length; i++) {
                    if (Math.abs((fractionValues[i] - close)) < minArray) {
                        minArray = Math.abs((fractionValues[i] - close));
                        index = i;
                    }
                }
                yFraction = fractionLabels[index];

                Log.e("close", xFraction);
                Log.e("closeY", yFraction);

                // The decimal text is replaced by the whole-inch part alone; drawLabels draws the
                // fraction next to it.
                if ((int) Math.floor(lengthX) == 0)
                    primaryLabel = "0";
                else
                    primaryLabel = (Integer.toString((int) (Math.floor(lengthX))));


                if ((int) Math.floor(lengthY) == 0)
                    secondaryLabel = "0";
                else
                    secondaryLabel = (Integer.toString((int) (Math.floor(lengthY))));


                if (((int) (Math.floor(lengthX))) == 0 && xFraction.isEmpty())
                    primaryLabel = "0";
                if (((int) (Math.floor(lengthY))) == 0 && yFraction.isEmpty())
                    secondaryLabel = "0";

                // A fraction that rounds to "1" carries into the whole part. Example: lengthY 2.99
                // shows 3, and drawLabels then draws 0/32 because "1" is too short to split.
                if (xFraction.equalsIgnoreCase("1"))
                    secondaryLabel = (Integer.toString((int) (Math.floor(lengthY + 1))));


                if (yFraction.equalsIgnoreCase("1"))
                    primaryLabel = (Integer.toString((int) (Math.floor(lengthX + 1))));
            }
            if (inchDecimalMode && unitLabels[unitIndex].toString().contains("in")) {

            } else if (unitLabels[unitIndex].toString().contains("cm")) {

            }

            // These bounds go into shared Rects; drawLabels measures xTextBounds again from its
            // own samples.
            rightLabelPaint.getTextBounds(primaryLabel, 0, primaryLabel.length(), xTextBounds);
            rightLabelPaint.getTextBounds(secondaryLabel, 0, secondaryLabel.length(), yTextBounds);
        } else {

            // In calibration mode, the chosen reference's name replaces the measurement.
            primaryLabel = unitNames[selectedIndex];
            rightLabelPaint.getTextBounds(primaryLabel, 0, primaryLabel.length(), xTextBounds);

            xTextBounds.width();

        }

        xTextBounds.width();
        xTextBounds.width();
    }

    //func to draw ticks
    void drawTicks(Canvas canvas, Paint fillPaint) {

        // Ticks run along the top edge for X and the left edge for Y, starting at pixel 0, with
        // numbered whole units. They are skipped in locked and calibration modes. fillPaint draws
        // both lines and numbers, so the same code serves the accent pass and the black pass
        // inside the clip.
        if (!((lockedMode) || selectionActive)) {
            float xMark1 = xMarks[0] ;
            float xMark2 = xMarks[1];

            // Inch ticks are drawn unless the unit is cm or mm; each step in pixels is a length in
            // inches divided by scale.
            if (!((unitLabels[unitIndex].toString().contains("cm")) || (unitLabels[unitIndex].toString().contains("mm"))))
            {
                float tickXPos5, tickXPos4, tickXPos3, tickXPos2;
                tickXPos5 = 0.0625f / scale;

                int tickNum = 0;
                // The inch scale is drawn in layers. Each pass draws only the odd multiples of its
                // step, so the longer ticks from coarser passes are not drawn twice. The step in
                // pixels is inches divided by scale. Example: at scale 0.0025, a 1/16 inch step
                // is 25 px.
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos5) {

                    if (tickNum % 2 != 0) {
                        // Near the origin a tick is shortened to its own position, so ticks on
                        // both edges taper into the corner instead of crossing. Example: a 25 px
                        // sixteenth tick at x = 10 is drawn 10 px long.
                        float tickLength = (xPos > sixteenthTickLength) ? sixteenthTickLength : xPos;
                        canvas.drawLine(xPos, 0.0F, xPos, tickLength, fillPaint);
                    }
                    tickNum++;
                }

                tickXPos5 = 0.125f / scale;

                tickNum = 0;
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos5) {

                    if (tickNum % 2 != 0) {
                        float tickLength = (xPos > eighthTickLength) ? eighthTickLength : xPos;
                        canvas.drawLine(xPos, 0.0F, xPos, tickLength, fillPaint);
                    }
                    tickNum++;
                }


                tickXPos4 = 0.25f / scale;
                tickNum = 0;
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos4) {

                    if (tickNum % 2 != 0) {
                        float tickLength = (xPos > quarterTickLength) ? quarterTickLength : xPos;
                        canvas.drawLine(xPos, 0.0F, xPos, tickLength, fillPaint);
                    }

                    tickNum++;
                }

                tickXPos3 = 0.5f / scale;
                tickNum = 0;
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos3) {
                    if (tickNum % 2 == 0) {

                    } else {
                        float lastTickY = (xPos > halfTickLength) ? halfTickLength : xPos;
                        canvas.drawLine(xPos, 0.0F, xPos, lastTickY, fillPaint);
                    }
                    tickNum++;
                }


                tickXPos2 = 1.0f / scale;

                tickNum = 0;

                // Whole inches get a tick at every step and, past zero, a number centred under it
                // one text size below the tick end.
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos2) {
                    float lastTickY = (xPos > wholeTickLength) ? wholeTickLength : xPos;
                    canvas.drawLine(xPos, 0.0F, xPos, lastTickY, fillPaint);

                    tickText = String.valueOf(tickNum);
                    tickLabelPaint.getTextBounds(tickText, 0, tickText.length(), xTextBounds);


                    xTextBounds.width();
                    if (!tickText.equalsIgnoreCase("0"))
                        canvas.drawText(tickText, xPos, wholeTickLength + tickLabelPaint.getTextSize(), fillPaint);
                    tickNum++;
                }

                // The same five layers repeat down the left edge for Y, using the same scale.
                tickXPos5 = 0.0625f / scale;

                tickNum = 0;
                for (float yPos = 0.0f; yPos <= viewHeight; yPos += tickXPos5) {

                    if (tickNum % 2 != 0) {
                        float tickLength = (yPos > sixteenthTickLength) ? sixteenthTickLength : yPos;
                        canvas.drawLine(0.0F, yPos, tickLength, yPos, fillPaint);
                    }

                    tickNum++;
                }

                tickXPos5 = 0.125f / scale;

                tickNum = 0;
                for (float yPos = 0.0f; yPos <= viewHeight; yPos += tickXPos5) {


                    if (tickNum % 2 != 0) {
                        float tickLength = (yPos > eighthTickLength) ? eighthTickLength : yPos;
                        canvas.drawLine(0.0F, yPos, tickLength, yPos, fillPaint);

                    }

                    tickNum++;
                }

                tickXPos4 = 0.25f / scale;

                tickNum = 0;
                for (float yPos = 0.0f; yPos <= viewHeight; yPos += tickXPos4) {


                    if (tickNum % 2 != 0) {
                        float tickLength = (yPos > quarterTickLength) ? quarterTickLength : yPos;
                        canvas.drawLine(0.0F, yPos, tickLength, yPos, fillPaint);

                    }

                    tickNum++;
                }


                tickXPos3 = 0.5f / scale;

                tickNum = 0;
                for (float yPos = 0.0F; yPos <= viewHeight; yPos += tickXPos3) {


                    if (tickNum % 2 != 0) {
                        float tickLength = (yPos > halfTickLength) ? halfTickLength : yPos;
                        canvas.drawLine(0.0F, yPos, tickLength, yPos, fillPaint);

                    }

                    tickNum++;

                }


                tickXPos2 = 1.0f / scale;

                tickNum = 0;
                for (float yPos = 0.0F; yPos <= viewHeight; yPos += tickXPos2) {


                    float tickLength = (yPos > wholeTickLength) ? wholeTickLength : yPos;
                    canvas.drawLine(0.0F, yPos, tickLength, yPos, fillPaint);
                    tickText = String.valueOf(tickNum);
                    tickLabelPaint.getTextBounds(tickText, 0, tickText.length(), xTextBounds);


                    xTextBounds.width();
                    if (!tickText.equalsIgnoreCase("0"))
                        canvas.drawText(tickText, wholeTickLength + tickLabelPaint.getTextSize(), yPos + xTextBounds.height() / 2, fillPaint);

                    tickNum++;

                }

            } else {
                // Metric ticks step by 0.1 unit, which is a millimetre in cm mode. mm mode uses
                // the same cm-per-pixel scale, so its ticks and numbers also count centimetres.
                float tickXPos2 = 0.1f / scale;

                int tickCount = 0;
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos2) {

                    // Counts ending in 0 or 5 are left for the half and whole passes below.
                    // Example: counts 1 to 4 and 6 to 9 get short ticks, 5 gets a half tick, and
                    // 10 gets a whole tick.
                    if (!Integer.toString(tickCount).endsWith("0") && !Integer.toString(tickCount).endsWith("5")) {
                        float tickLengthH = (xPos > metricTickLength) ? metricTickLength : xPos;

                        canvas.drawLine(xPos, 0.0F, xPos, tickLengthH, fillPaint);

                    }
                    tickCount++;
                }


                tickXPos2 = 0.5f / scale;

                tickCount = 0;
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos2) {

                    // Counting by 5 keeps the count in tenths, so only halves (5, 15, 25, ...) are
                    // drawn here; multiples of 10 are whole units for the next pass.
                    if (!Integer.toString(tickCount).endsWith("0")) {
                        float tickLengthH = (xPos > halfTickLength) ? halfTickLength : xPos;
                        canvas.drawLine(xPos, 0.0F, xPos, tickLengthH, fillPaint);


                    }
                    tickCount += 5;
                }


                tickXPos2 = 1.0f / scale;

                tickCount = 0;
                // Whole units get the longest tick and, past zero, a number under it.
                for (float xPos = 0.0f; xPos <= viewWidth; xPos += tickXPos2) {
                    float lastTickY = (xPos > wholeTickLength) ? wholeTickLength : xPos;
                    canvas.drawLine(xPos, 0.0f, xPos, lastTickY, fillPaint);

                    tickText = String.valueOf(tickCount);
                    tickLabelPaint.getTextBounds(tickText, 0, tickText.length(), xTextBounds);


                    xTextBounds.width();
                    if (!tickText.equalsIgnoreCase("0"))
                        canvas.drawText(tickText, xPos, wholeTickLength + tickLabelPaint.getTextSize(), fillPaint);

                    tickCount++;
                }


                // The three metric passes repeat down the left edge for Y.
                tickXPos2 = 0.1f / scale;
                float tickYPos2 = 0f / scale;
                tickCount = 0;
                for (float yPos = tickYPos2; yPos <= viewHeight; yPos += tickXPos2) {
                    if (!Integer.toString(tickCount).endsWith("0") && !Integer.toString(tickCount).endsWith("5")) {
                        float tickLengthH = (yPos > metricTickLength) ? metricTickLength : yPos;
                        canvas.drawLine(0.0F, yPos, tickLengthH, yPos, fillPaint);

                    }
                    tickCount++;
                }


                tickXPos2 = 0.5f / scale;

                tickCount = 0;
                for (float yPos = 0.0F; yPos <= viewHeight; yPos += tickXPos2) {

                    if (!Integer.toString(tickCount).endsWith("0")) {
                        float tickLengthH = (yPos > halfTickLength) ? halfTickLength : yPos;
                        canvas.drawLine(0.0f, yPos, tickLengthH, yPos, fillPaint);


                    }
                    tickCount += 5;
                }


                tickXPos2 = 1.0f / scale;

                tickCount = 0;
                for (float yPos = 0.0f; yPos <= viewHeight; yPos += tickXPos2) {


                    float tickLength = (yPos > wholeTickLength) ? wholeTickLength : yPos;
                    canvas.drawLine(0.0F, yPos, tickLength, yPos, fillPaint);

                    tickText = String.valueOf(tickCount);

                    tickLabelPaint.getTextBounds(tickText, 0, tickText.length(), xTextBounds);
                    xTextBounds.width();
                    // On the Y edge, both the 0 and 1 numbers are left out.
                    if (!tickText.equalsIgnoreCase("0") && !tickText.equalsIgnoreCase("1"))
                        canvas.drawText(tickText, wholeTickLength + tickLabelPaint.getTextSize(), yPos + xTextBounds.height() / 2, fillPaint);


                    tickCount++;
                }


            }
        }
    }

    /**
     * Draws the height label (primaryLabel, the Y span) beside the right X mark and the width
     * label (previousLabel, the X span) below the lower Y mark. Each gets unit text or a stacked
     * fraction with an inch sign, and widthLabel and heightLabel are rebuilt from it. Placement
     * uses bounds of fixed sample strings, not the current text. Landscape draws straight text;
     * portrait draws along vertical paths so the text runs rotated.
     */
    void drawLabels(Canvas canvas, Paint rightTextPaint, Paint centerTextPaint, Paint rowPaint, Paint bPaint) {

        widthLabel = "";
        heightLabel = "";

        // skewIndex is the left X mark and bIndex the right one.
        boolean isMarkX1 = xMarks[0] < xMarks[1];
        int skewIndex = (isMarkX1 ? 0 : 1);
        int bIndex = 1 - skewIndex;


        // Both labels start centred between the marks on their axis and are then clamped to the
        // view.
        float centerY = (yMarks[0] + yMarks[1]) / 2;
        float midPoint = (xMarks[0] + xMarks[1]) / 2;


        float kSkew, cSkew;
        // Decimal layout for cm, mm and decimal inches; the else branch is the fractional-inch
        // layout. && binds tighter than ||, so the test reads: decimal inches, or cm, or mm.
        if (inchDecimalMode && (unitLabels[unitIndex].toString().contains("in")) ||
                (unitLabels[unitIndex].toString().contains("cm")) ||
                unitLabels[unitIndex].toString().contains("mm")) {

            xTextBounds = new Rect();
            String sample;
            // mm uses a seven-character sample to leave room for its extra digit.
            if (unitLabels[unitIndex].toString().contains("cm") || unitLabels[unitIndex].toString().contains("in")) {
                measureSample = (sample = new String(".88.88"));
                rightTextPaint.getTextBounds(sample, 0, 6, xTextBounds);
            } else {

                measureSample = (sample = new String(".888.88"));
                rightTextPaint.getTextBounds(sample, 0, 7, xTextBounds);
            }

            // The width sample follows the width label's length: more than four characters uses
            // the long sample.
            if (previousLabel.length() > 4) {
                sample = longMeasureSample;
            } else {
                sample = shortMeasureSample;

            }
            centerTextPaint.getTextBounds(sample, 0, sample.length(), longSampleBounds);
            // centerY is clamped so the height label keeps half the sample height clear of the top
            // and bottom edges. Example: with a 60 px tall sample, a centerY below 30 becomes 30.
            centerY = ((centerY <= xTextBounds.height() / 2.0f) ? xTextBounds.height() / 2.0f : centerY);
            centerY = ((centerY >= viewHeight - xTextBounds.height() / 2.0f) ? viewHeight - xTextBounds.height() / 2.0f : centerY);


            String unitSuffix;

            if (unitLabels[unitIndex].toString().contains("cm")) {
                rowPaint.getTextBounds(unitSuffix = ",cm", 0, unitSuffix.length(), unitSuffixBounds);
            }
            if (unitLabels[unitIndex].toString().contains("in")) {
                rowPaint.getTextBounds(unitSuffix = ",in", 0, unitSuffix.length(), unitSuffixBounds);
            }
            if (unitLabels[unitIndex].toString().contains("mm")) {
                rowPaint.getTextBounds(unitSuffix = ",mm", 0, unitSuffix.length(), unitSuffixBounds);
            }


            // kSkew is where the right-aligned height label ends: the right mark plus the sample
            // width, since the suffix terms cancel. If that plus the unit text passes the right
            // edge, the label moves in so the unit ends at viewWidth. Example: right mark 600,
            // sample 120 and suffix 40 in a 1000 px view give 720.
            if ((xMarks[bIndex] + xTextBounds.width() + unitSuffixBounds.width()) <= viewWidth) {
                kSkew = xMarks[bIndex] + xTextBounds.width() + unitSuffixBounds.width() - unitSuffixBounds.width();
            } else {
                kSkew = viewWidth - unitSuffixBounds.width();
            }

            // cSkew centres the width label on the X midpoint, clamped so the sample and half the
            // suffix stay inside the view.
            cSkew = midPoint;

            if (cSkew - longSampleBounds.width() / 2.0f <= 0) {
                cSkew = longSampleBounds.width() / 2.0f;
            }

            if (((cSkew + longSampleBounds.width() / 2.0f) + unitSuffixBounds.width() / 2.0f) >= viewWidth) {
                cSkew = viewWidth - (longSampleBounds.width() / 2.0f) - unitSuffixBounds.width() / 2.0f;
            }

        } else {

            String sample;
            // The whole-inch number is measured with a ".88" sample, and the width sample drops to
            // ".8" when the width text is a single character.
            rightTextPaint.getTextBounds(sample = ".88", 0, 3, xTextBounds);

            if (previousLabel.length() < 2) {
                sample = ".8";
                centerTextPaint.getTextBounds(sample, 0, 2, longSampleBounds);
            } else {
                sample = ".88";
                centerTextPaint.getTextBounds(sample, 0, 3, longSampleBounds);
            }
            centerY = ((centerY <= smallSampleBounds.height() * 3 / 2.0f) ? smallSampleBounds.height() * 3.0f / 2.0f : centerY);
            centerY = ((centerY >= viewHeight - smallSampleBounds.height() / 2.0f - xTextBounds.height() / 2.0f) ? viewHeight - smallSampleBounds.height() / 2.0f - xTextBounds.height() / 2.0f : centerY);

            String unitSuffix;
            // smallSampleBounds, two digits in the fraction paint, sizes the numerator and
            // denominator slots.
            bPaint.getTextBounds(sample = "88", 0, sample.length(), smallSampleBounds);
            if (unitLabels[unitIndex].toString().contains("in")) {
                rowPaint.getTextBounds(unitSuffix = ",in", 0, unitSuffix.length(), unitSuffixBounds);
            }

            // Same end-point rule as the decimal layout, but with room for the fraction, the inch
            // sign and a quarter-slot gap. When it fits, the terms cancel to the right mark plus
            // the number width.
            if ((xMarks[bIndex] + xTextBounds.width() + smallSampleBounds.width() + unitSuffixBounds.width() + smallSampleBounds.width() / 4) <= viewWidth) {
                kSkew = xMarks[bIndex] + xTextBounds.width() + smallSampleBounds.width() + unitSuffixBounds.width() + smallSampleBounds.width() / 4 - smallSampleBounds.width() - unitSuffixBounds.width() - smallSampleBounds.width() / 4;
            } else {
                kSkew = viewWidth - smallSampleBounds.width() - unitSuffixBounds.width() - smallSampleBounds.width() / 4;
            }

            // In landscape the width number moves left by half its sample plus three eighths of a
            // fraction slot, so number and fraction together sit near the midpoint.
            if (!(isPortrait)) {
                cSkew = midPoint - (longSampleBounds.width() / 2.0f) - smallSampleBounds.width() / 4.0f - smallSampleBounds.width() / 8.0f;
            } else {
                cSkew = midPoint;
            }

            if (cSkew - longSampleBounds.width() / 2.0f <= 0) {
                cSkew = (longSampleBounds.width() / 2.0f);
            }

            if (((cSkew + longSampleBounds.width() / 2.0f) + unitSuffixBounds.width() / 2.0f) >= viewWidth) {
                cSkew = viewWidth - (longSampleBounds.width() / 2.0f) - unitSuffixBounds.width() / 2.0f;
            }

        }
        int pSkewIndex, p2SkewIndex;


        // pSkewIndex matters only in portrait, where it is the larger X mark the rotated height
        // label follows. p2SkewIndex is the larger Y mark in both orientations, and the width
        // label sits under it.
        if (!(isPortrait)) {
            p2SkewIndex = (yMarks[0] > yMarks[1]) ? 0 : 1;
            pSkewIndex = (yMarks[0] < yMarks[1]) ? 0 : 1;

        } else {
            pSkewIndex = (xMarks[0] > xMarks[1]) ? 0 : 1;
            p2SkewIndex = (yMarks[0] > yMarks[1]) ? 0 : 1;

        }

        if (!(isPortrait)) {
            canvas.drawText(primaryLabel, kSkew, xTextBounds.height() / 2 + centerY, rightTextPaint);
        } else {

            // Portrait draws the height label down a vertical path just right of the larger X
            // mark, centred on centerY and clamped so its line height stays inside the right edge.
            Path path = new Path();
            if ((inchDecimalMode && (unitLabels[unitIndex].toString().contains("in")) ||
                    (unitLabels[unitIndex].toString().contains("cm"))) ||
                    unitLabels[unitIndex].toString().contains("mm")) {

                float lSkew = xMarks[pSkewIndex] + xTextBounds.height() / 2.0f;

                lSkew = ((lSkew >= viewWidth - xTextBounds.height()) ? viewWidth - xTextBounds.height() : lSkew);

                path.moveTo(lSkew, centerY - xTextBounds.width() / 2.0f - unitSuffixBounds.width());
                path.lineTo(lSkew, xTextBounds.width() / 2.0f + centerY - unitSuffixBounds.width());
                canvas.drawTextOnPath(primaryLabel, path, 0, 0, rightTextPaint);

            } else {

                // The fraction layout shifts the path to leave a column for the fraction beside
                // the number.
                float lSkew = xMarks[pSkewIndex] + xTextBounds.height() + smallSampleBounds.height() / 2.0f;

                lSkew = ((lSkew >= viewWidth - smallSampleBounds.height()) ? viewWidth - smallSampleBounds.height() : lSkew);

                path.moveTo(lSkew - xTextBounds.height() / 2.0f - smallSampleBounds.height() / 2.0f, centerY - xTextBounds.width() - smallSampleBounds.width() / 8.0f - smallSampleBounds.width() / 4.0f);
                path.lineTo(lSkew - xTextBounds.height() / 2.0f - smallSampleBounds.height() / 2.0f, centerY - smallSampleBounds.width() / 8.0f - smallSampleBounds.width() / 4.0f);
                canvas.drawTextOnPath(primaryLabel, path, 0, 0, rightTextPaint);

            }
        }
        heightLabel = primaryLabel;

        // The width label's baseline sits 1.5 sample heights below the larger Y mark and is kept
        // half a fraction slot above the bottom. Example: a mark at 700 with a 40 px sample gives
        // 760.
        float posK2 = yMarks[p2SkewIndex] + longSampleBounds.height() + longSampleBounds.height() / 2.0f;

        posK2 = ((smallSampleBounds.height() / 2.0f + posK2 >= viewHeight) ? viewHeight - smallSampleBounds.height() / 2.0f : posK2);


        if (!(isPortrait)) {
            canvas.drawText(previousLabel, cSkew, posK2, centerTextPaint);
        } else {


            if ((inchDecimalMode && (unitLabels[unitIndex].toString().contains("in")) ||
                    (unitLabels[unitIndex].toString().contains("cm"))) ||
                    unitLabels[unitIndex].toString().contains("mm")) {
                // Portrait shifts the width label left to make room for its unit text.
                canvas.drawText(previousLabel, cSkew - unitSuffixBounds.width() / 2.0f, posK2, centerTextPaint);
            } else {
                canvas.drawText(previousLabel, cSkew - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f, posK2, centerTextPaint);
            }

        }
        widthLabel = previousLabel;

        // Fraction mode draws each fraction stacked in bPaint: numerator above a bar, denominator
        // below. No fraction or a carried "1" shows as 0/32.
        if (!inchDecimalMode && (unitLabels[unitIndex].toString().contains("in"))) {

            String denominatorText;
            // A length over two means an a/b label such as "1/8"; the text before and after the
            // slash becomes numerator and denominator.
            if (xFraction.length() > 2) {
                String temp = xFraction.substring(0, xFraction.indexOf("/"));
                String temp1 = xFraction.substring(xFraction.indexOf("/") + 1);
                if (!(isPortrait)) {
                    // In landscape the stack starts just after kSkew, offset by an eighth slot.
                    // The numerator baseline is 1.5 slot heights above the number's baseline, the
                    // bar one slot height above, and the denominator half a slot height below.
                    int diff = smallSampleBounds.width() / 8;
                    canvas.drawText(temp, kSkew + smallSampleBounds.width() / 2 + diff, centerY + xTextBounds.height() / 2 - smallSampleBounds.height() * 3 / 2,
                            bPaint);
                    canvas.drawLine(kSkew + diff, centerY + xTextBounds.height() / 2 - smallSampleBounds.height(), kSkew + smallSampleBounds.width() + diff,
                            centerY + xTextBounds.height() / 2 - smallSampleBounds.height(), bPaint);
                    canvas.drawText(temp1, kSkew + smallSampleBounds.width() / 2 + diff, centerY + xTextBounds.height() / 2 +
                            smallSampleBounds.height() / 2, bPaint);
                } else {

                    // In portrait the same stack lies on its side as three vertical columns: the
                    // numerator at sSkew, the bar half a slot height left, and the denominator two
                    // slot heights left.
                    float sSkew = xMarks[pSkewIndex] + xTextBounds.height() + smallSampleBounds.height() / 2.0f;

                    sSkew = ((sSkew >= viewWidth - smallSampleBounds.height()) ? viewWidth - smallSampleBounds.height() : sSkew);

                    Path path = new Path();

                    float diff = smallSampleBounds.width() / 8.0f;

                    path.moveTo(sSkew, centerY + diff - smallSampleBounds.width() / 4.0f);
                    path.lineTo(sSkew, centerY + smallSampleBounds.width() + diff - smallSampleBounds.width() / 4.0f);
                    canvas.drawTextOnPath(temp, path, 0, 0, bPaint);

                    canvas.drawLine(sSkew - smallSampleBounds.height() / 2.0f, centerY + diff - smallSampleBounds.width() / 4.0f, sSkew - smallSampleBounds.height() / 2.0f,
                            centerY + smallSampleBounds.width() + diff - smallSampleBounds.width() / 4.0f, bPaint);

                    Path path2 = new Path();
                    path2.moveTo(sSkew - smallSampleBounds.height() * 4.0f / 2.0f, centerY + diff - smallSampleBounds.width() / 4.0f);

                    path2.lineTo(sSkew - smallSampleBounds.height() * 4.0f / 2.0f, centerY + smallSampleBounds.width() + diff - smallSampleBounds.width() / 4.0f);

                    canvas.drawTextOnPath(temp1, path2, 0, 0, bPaint);
                }
                // heightLabel and widthLabel collect the shown text, including fraction
                // and unit, as plain strings for other classes to read.
                heightLabel = heightLabel + (" " + temp + "/" + temp1);
            } else {

                if (!(isPortrait)) {
                    int diff = smallSampleBounds.width() / 8;
                    canvas.drawText("0", kSkew + smallSampleBounds.width() / 2 + diff, centerY + xTextBounds.height() / 2 - smallSampleBounds.height() * 3 / 2,
                            bPaint);

                    canvas.drawLine(kSkew + diff, centerY + xTextBounds.height() / 2 - smallSampleBounds.height(), kSkew + smallSampleBounds.width() + diff,
                            centerY + xTextBounds.height() / 2 - smallSampleBounds.height(), bPaint);

                    canvas.drawText("32", kSkew + smallSampleBounds.width() / 2 + diff, centerY + xTextBounds.height() / 2 +
                            smallSampleBounds.height() / 2, bPaint);
                } else {

                    float sSkew = xMarks[pSkewIndex] + xTextBounds.height() + smallSampleBounds.height() / 2.0f;

                    sSkew = ((sSkew >= viewWidth - smallSampleBounds.height()) ? viewWidth - smallSampleBounds.height() : sSkew);

                    Path path = new Path();

                    float diff = smallSampleBounds.width() / 8.0f;

                    path.moveTo(sSkew, centerY + diff - smallSampleBounds.width() / 4.0f);
                    path.lineTo(sSkew, centerY + smallSampleBounds.width() + diff - smallSampleBounds.width() / 4.0f);
                    canvas.drawTextOnPath("0", path, 0, 0, bPaint);

                    canvas.drawLine(sSkew - smallSampleBounds.height() / 2.0f, centerY + diff - smallSampleBounds.width() / 4.0f, sSkew - smallSampleBounds.height() / 2.0f,
                            centerY + smallSampleBounds.width() + diff - smallSampleBounds.width() / 4.0f, bPaint);

                    Path path2 = new Path();
                    path2.moveTo(sSkew - smallSampleBounds.height() * 4.0f / 2.0f, centerY + diff - smallSampleBounds.width() / 4.0f);

                    path2.lineTo(sSkew - smallSampleBounds.height() * 4.0f / 2.0f, centerY + smallSampleBounds.width() + diff - smallSampleBounds.width() / 4.0f);

                    canvas.drawTextOnPath("32", path2, 0, 0, bPaint);
                }

                heightLabel = heightLabel + (" " + "0" + "/" + "32");
            }

            // The width fraction uses the same stack after the centred width number. Portrait
            // moves it left by the suffix width and a quarter slot to follow the shifted number.
            if (yFraction.length() > 2) {

                String temp = yFraction.substring(0, yFraction.indexOf("/"));
                String temp1 = yFraction.substring(yFraction.indexOf("/") + 1);
                if (!(isPortrait)) {
                    canvas.drawText(temp, cSkew + smallSampleBounds.width() / 2 + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 8,
                            posK2 - smallSampleBounds.height() * 3 / 2, bPaint);
                    canvas.drawLine(cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 8, posK2 - smallSampleBounds.height(),
                            cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() + smallSampleBounds.width() / 8,
                            posK2 - smallSampleBounds.height(), bPaint);
                    canvas.drawText(temp1, cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 2 +
                            smallSampleBounds.width() / 8,
                            posK2 + smallSampleBounds.height() / 2, bPaint);
                } else {
                    canvas.drawText(temp, cSkew + smallSampleBounds.width() / 2 + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f, posK2 - smallSampleBounds.height() * 3 / 2, bPaint);
                    canvas.drawLine(cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f, posK2 - smallSampleBounds.height(),
                            cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() + smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f,
                            posK2 - smallSampleBounds.height(), bPaint);
                    canvas.drawText(temp1, cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 2 +
                                    smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f,
                            posK2 + smallSampleBounds.height() / 2, bPaint);
                }
                widthLabel = widthLabel + (" " + temp + "/" + temp1);
            } else {
                if (!(isPortrait)) {
                    denominatorText = "0";
                    canvas.drawText(denominatorText, cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 2 +
                            smallSampleBounds.width() / 8, posK2 - smallSampleBounds.height() * 3 / 2, bPaint);
                    canvas.drawLine(cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 8,
                            posK2 - smallSampleBounds.height(),
                            cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() + smallSampleBounds.width() / 8,
                            posK2 - smallSampleBounds.height(), bPaint);
                    denominatorText = "32";
                    canvas.drawText(denominatorText, cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 2 +
                                    smallSampleBounds.width() / 8,
                            posK2 + smallSampleBounds.height() / 2, bPaint);
                } else {
                    canvas.drawText(denominatorText = "0", cSkew + smallSampleBounds.width() / 2 + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f, posK2 - smallSampleBounds.height() * 3 / 2, bPaint);
                    canvas.drawLine(cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f, posK2 - smallSampleBounds.height(), cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() + smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f, posK2 - smallSampleBounds.height(), bPaint);
                    canvas.drawText(denominatorText = "32", cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 2 + smallSampleBounds.width() / 8 - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f, posK2 + smallSampleBounds.height() / 2, bPaint);
                }
                widthLabel = widthLabel + (" " + "0" + "/" + "32");
            }
        }

        // Metric unit text goes after the height label's end at kSkew (or along its vertical path
        // in portrait) and after the width label with left alignment.
        if ((unitLabels[unitIndex].toString().contains("cm")) || unitLabels[unitIndex].toString().contains("mm")) {

            if (!(isPortrait)) {
                if (unitLabels[unitIndex].toString().contains("cm")) {

                    canvas.drawText("cm", kSkew + unitSuffixBounds.width(), xTextBounds.height() / 2 + centerY, rowPaint);
                } else {
                    canvas.drawText("mm", kSkew + unitSuffixBounds.width(), xTextBounds.height() / 2 + centerY, rowPaint);
                }
            } else {
                float sSkew = xMarks[pSkewIndex] + xTextBounds.height() / 2.0f;

                sSkew = ((sSkew >= viewWidth - xTextBounds.height()) ? viewWidth - xTextBounds.height() : sSkew);

                Path path = new Path();
                path.moveTo(sSkew, xTextBounds.width() / 2 + centerY - unitSuffixBounds.width());
                path.lineTo(sSkew, xTextBounds.width() / 2 + centerY);

                if (unitLabels[unitIndex].toString().contains("cm")) {
                    canvas.drawTextOnPath("cm", path, 0, 0, rowPaint);
                } else {
                    canvas.drawTextOnPath("mm", path, 0, 0, rowPaint);
                }
            }

            // rowPaint is shared and passed in again on the next call, so it is set back to right
            // alignment once the left-aligned width unit is drawn; the height unit placement
            // relies on right alignment.
            rowPaint.setTextAlign(Paint.Align.LEFT);
            if (!(isPortrait)) {
                if (unitLabels[unitIndex].toString().contains("mm"))
                    canvas.drawText("mm", cSkew + longSampleBounds.width() / 2.0f, posK2, rowPaint);
                else
                    canvas.drawText("cm", cSkew + longSampleBounds.width() / 2.0f, posK2, rowPaint);
            } else {
                if (!unitLabels[unitIndex].toString().contains("cm"))
                    canvas.drawText("mm", cSkew + longSampleBounds.width() / 2.0f - unitSuffixBounds.width() / 2.0f, posK2, rowPaint);
                else
                    canvas.drawText("cm", cSkew + longSampleBounds.width() / 2.0f - unitSuffixBounds.width() / 2.0f, posK2, rowPaint);
            }

            rowPaint.setTextAlign(Paint.Align.RIGHT);
            if (unitLabels[unitIndex].toString().contains("cm")) {
                widthLabel = widthLabel + " cm";
                heightLabel = heightLabel + " cm";
            } else {
                widthLabel = widthLabel + " mm";
                heightLabel = heightLabel + " mm";
            }
        }


        // Decimal inches get "in" unit text placed exactly like the metric units, and the
        // alignment is restored the same way.
        if (inchDecimalMode && (unitLabels[unitIndex].toString().contains("in"))) {

            if (!(isPortrait)) {
                canvas.drawText("in", kSkew + unitSuffixBounds.width(), xTextBounds.height() / 2 + centerY, rowPaint);
            } else {
                float sSkew = xMarks[pSkewIndex] + xTextBounds.height() / 2.0f;

                sSkew = ((sSkew >= viewWidth - xTextBounds.height()) ? viewWidth - xTextBounds.height() : sSkew);

                Path path = new Path();
                path.moveTo(sSkew, xTextBounds.width() / 2 + centerY - unitSuffixBounds.width());
                path.lineTo(sSkew, xTextBounds.width() / 2 + centerY);
                canvas.drawTextOnPath("in", path, 0, 0, rowPaint);
            }
            rowPaint.setTextAlign(Paint.Align.LEFT);

            canvas.drawText("in", (!(isPortrait)) ? cSkew + longSampleBounds.width() / 2.0f : cSkew + longSampleBounds.width() / 2.0f - unitSuffixBounds.width() / 2.0f, posK2, rowPaint);
            rowPaint.setTextAlign(Paint.Align.RIGHT);

            widthLabel = widthLabel + " in";
            heightLabel = heightLabel + " in";
        }

        // Fraction mode ends each label with an inch sign in the label paint, placed after the
        // fraction column.
        if (!inchDecimalMode && (unitLabels[unitIndex].toString().contains("in"))) {

            if (!(isPortrait)) {
                canvas.drawText("\"", kSkew + smallSampleBounds.width() + unitSuffixBounds.width() + smallSampleBounds.width() / 4, centerY + xTextBounds.height() / 2, rightTextPaint);
            } else {
                float sSkew = xMarks[pSkewIndex] + xTextBounds.height() + smallSampleBounds.height() / 2.0f;

                sSkew = ((sSkew >= viewWidth - smallSampleBounds.height()) ? viewWidth - smallSampleBounds.height() : sSkew);

                Path path = new Path();

                path.moveTo((sSkew - xTextBounds.height() / 2.0f - smallSampleBounds.height() / 2.0f), (smallSampleBounds.width() + centerY + smallSampleBounds.width() / 8.0f + smallSampleBounds.width() / 4.0f));

                path.lineTo((sSkew - xTextBounds.height() / 2.0f - smallSampleBounds.height() / 2.0f), (centerY + smallSampleBounds.width() + smallSampleBounds.width() / 8.0f + smallSampleBounds.width() / 4.0f + smallSampleBounds.width() / 4.0f));
                canvas.drawTextOnPath("\"", path, 0, 0, rightTextPaint);
            }

            canvas.drawText("\"", ((!(isPortrait)) ? cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 2 +
                    smallSampleBounds.width() / 8 + unitSuffixBounds.width() + smallSampleBounds.width() / 2 :
                    cSkew + longSampleBounds.width() / 2.0f + smallSampleBounds.width() / 2 +
                            smallSampleBounds.width() / 8 + unitSuffixBounds.width() + smallSampleBounds.width() / 2
                            - unitSuffixBounds.width() - smallSampleBounds.width() / 4.0f), posK2, rightTextPaint);

            widthLabel = widthLabel + " \"";
            heightLabel = heightLabel + " \"";
        }
    }


    /**
     * Scratch string for tick numbers, reused by every tick pass.
     */
    String tickText = "";
    /**
     * Draws everything twice: first across the whole view in accent colours, then clipped to the
     * marked rectangle in black, so ticks and labels that cross the accent fill turn black inside
     * it. The clip stays set for the rest of this draw, so it must remain the last step.
     */
    void drawRuler(Canvas canvas) {

        drawMarkers(canvas);
        drawTicks(canvas, tickLabelPaint);



        boolean isMarkX1 = xMarks[0] < xMarks[1];
        int a = (isMarkX1 ? 0 : 1);
        int b = 1 - a;

        // the vertical bounds are indexed by the horizontal marks' order
        boolean isMarkY1 = xMarks[0] > xMarks[1];
        int e = (isMarkY1 ? 0 : 1);
        int f = 1 - e;

        rightLabelPaint.setColor(accentColor);
        centerLabelPaint.setColor(accentColor);
        rightUnitPaint.setColor(accentColor);
        centerUnitPaint.setColor(accentColor);

        // This shift must follow drawMarkers, which refills the label strings, and leaves
        // previousLabel as the X text and primaryLabel as the Y text.
        previousLabel = primaryLabel;
        primaryLabel = secondaryLabel;

        // Calibration re-pins one axis on every frame: full height in landscape, full width in
        // portrait.
        if (selectionActive) {
            if (!(isPortrait)) {
                yMarks[f] = 0;
                yMarks[e] = viewHeight;
            } else {
                xMarks[a] = 0;
                xMarks[b] = viewWidth;
            }
        }

        if (!(selectionActive))
            drawLabels(canvas, rightLabelPaint, centerLabelPaint, rightUnitPaint, centerUnitPaint);

        // The clip is ordered inside each branch, so it works whichever Y mark is larger.
        float top = yMarks[f];
        float bottom = yMarks[e];


        if (top < bottom) {
            canvas.clipRect(xMarks[a], top, xMarks[b], bottom);
        } else {
            canvas.clipRect(xMarks[a], bottom, xMarks[b], top);
        }
        // Label paints turn black for the second pass and go back to accent at the start of the
        // next frame.
        rightLabelPaint.setColor(Color.BLACK);
        centerLabelPaint.setColor(Color.BLACK);
        rightUnitPaint.setColor(Color.BLACK);
        centerUnitPaint.setColor(Color.BLACK);
        drawTicks(canvas, blackLabelPaint);
        if (!(selectionActive))
            drawLabels(canvas, rightLabelPaint, centerLabelPaint, rightUnitPaint, centerUnitPaint);

    }
    /**
     * Unless the status is ADFREE and while a banner exists, viewHeight shrinks by twice the
     * banner's measured height, which limits marks, ticks and labels to the rest. It must run once
     * after each read of getHeight, or the height shrinks again.
     */
    public void adjustForBanner(){

        if (ProState.status != ProState.Status.ADFREE && StartScreen.bannerAd != null) {
            // Reserve space for the banner
            int bannerHeight = StartScreen.bannerAd.getMeasuredHeight();
            viewHeight-= (bannerHeight * 2);
        }

    }
    /**
     * Inches per pixel for X and Y before unit factors: both equal when read from the calibration
     * file, or 1/xdpi and 1/ydpi without it.
     */
    public float baseScale, secondaryBaseScale;
    public void loadCalibration() {

        // Size and banner adjustment come first, because the default marks, tick sizes and text
        // sizes below all read viewWidth and viewHeight.
        viewWidth = getWidth();
        viewHeight = getHeight();

        adjustForBanner();

        String filePath = MainActivity.storageRoot + "/" + appFolderName + "/"
                + calibrateFolder+"/"+calibrateFile;


        File calibrateFile = new File(filePath);

        Log.e("path",filePath);

        // Without a saved calibration, dpi is pixels per inch, so its inverse is inches per pixel.
        // Example: an xdpi of 400 gives 0.0025.
        if(!calibrateFile.exists()) {
            Log.e("path","no");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((rulerActivity2) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            this.baseScale = 1 / getContext().getResources().getDisplayMetrics().xdpi;
            this.secondaryBaseScale = 1 / getContext().getResources().getDisplayMetrics().ydpi;
        }
        else {
            // A missing or unreadable number is caught and leaves both base scales unchanged,
            // which means 0 on the first load.
            try {
                Log.e("path","yes");
                BufferedReader br = new BufferedReader(new FileReader(calibrateFile));
                String text = br.readLine();
                br.close();
                this.secondaryBaseScale = this.baseScale = Float.valueOf(text);
            }
            catch (Exception e){

            }
        }

        // Without a blob, the current unit is kept and the marks go to defaults: quarter insets
        // from each edge, for example 270 and 810 in a 1080 px wide view. Locked mode instead puts
        // its two line positions at 0 and viewHeight.
        if(!MainActivity.hasJsonExtra || rulerBlob == null) {
            unitIndex = unit.ordinal();
            scale = baseScale * unitFactors[unitIndex];
            secondaryScale = secondaryBaseScale * unitFactors[unitIndex];

            if(lockedMode) {
                xMarks[0] = (0);
                xMarks[1] = (viewHeight);
            } else {
                xMarks[0] = (viewWidth / 4.0f);
                xMarks[1] = (viewWidth - xMarks[0]);
                yMarks[0] = (viewHeight / 4.0f);
                yMarks[1] = (viewHeight - yMarks[0]);
            }
        }
        else{
            // The project attached by the archive (ZRulerBlob2, read in the constructor).
            MainActivity.hasJsonExtra = false;
            unitIndex = rulerBlob.idCurrentCoeff;
            unit = Unit.values()[unitIndex];
            scale = baseScale * unitFactors[unitIndex];
            secondaryScale = secondaryBaseScale * unitFactors[unitIndex];


            selectionActive = rulerBlob.isCalibrateRegime;
            // These two lines take the restored arrays themselves, so later edits to the marks
            // write straight into the blob.
            xMarks = rulerBlob.posLines;
            yMarks = rulerBlob.posLinesY;
            inchDecimalMode = !rulerBlob.inchFractionMode;
        }




        // The cast requires the hosting context to be a rulerActivity2.
        rulerActivity2 ruler2 = (rulerActivity2) getContext();
        // A negative lineY0 or lineY1 means no mark positions were saved. In landscape,
        // Y is stored measured from the bottom edge; in portrait, X is stored measured from the
        // right edge.
        if(ruler2.lineY1 >= 0 && ruler2.lineY0 >= 0) {
            if (!isPortrait) {
                xMarks[1] = (ruler2.lineX1);
                xMarks[0] = (ruler2.lineX0);
                yMarks[1] = (viewHeight - ruler2.lineY1);
                yMarks[0] = (viewHeight - ruler2.lineY0);
            } else {
                xMarks[1] = (viewWidth - ruler2.lineX1);
                xMarks[0] = (viewWidth - ruler2.lineX0);
                yMarks[1] = (ruler2.lineY1);
                yMarks[0] = (ruler2.lineY0);
            }
        }

        // Locked mode and portrait use secondaryScale, while landscape uses scale. They only differ when
        // the two axes have different units per pixel, which happens with the dpi fallback.
        lengthX = (lockedMode) ? Math.abs(xMarks[1] - xMarks[0]) * secondaryScale : (!(isPortrait)) ? Math.abs(xMarks[1] - xMarks[0]) * scale : Math.abs(xMarks[1] - xMarks[0]) * secondaryScale;
        lengthY = (lockedMode) ? Math.abs(yMarks[1] - yMarks[0]) * secondaryScale : (!(isPortrait)) ? Math.abs(yMarks[1] - yMarks[0]) * scale : Math.abs(yMarks[1] - yMarks[0]) * secondaryScale;


        // The base tick length is one side of the view divided by 6 and by 1.7, and the other tick
        // lengths are fractions of it. Example: viewHeight 1020 in landscape gives 100 px, so
        // whole and half ticks are 100, quarter 70, metric 60, eighth 50 and sixteenth 25.
        float tickBaseUnit = (lockedMode) ? viewWidth / 6f / 1.7f : (!(isPortrait)) ? viewHeight / 6f / 1.7f : viewWidth / 6f / 1.7f;

        wholeTickLength = tickBaseUnit;
        halfTickLength = tickBaseUnit;
        metricTickLength = 3 * tickBaseUnit / 5f;
        eighthTickLength = tickBaseUnit / 2f;
        sixteenthTickLength = eighthTickLength / 2f;
        quarterTickLength = tickBaseUnit * 3.5f / 5f;
        spareTickLength = metricTickLength;

        // lengthX and lengthY are multiplied by ten here in mm mode. This must run
        // after they are computed above and only once per computation, or the mm values come out a
        // hundred times too large.
        applyMmScale();
        // This counts how many 1 mm steps fit inside one metric tick length. Example: at 0.001
        // in/px and cm units, scale is 0.00254, a 0.1 step is about 39.4 px, and a 63.5 px tick
        // gives 1.
        minTickStep = (int) (metricTickLength / (0.1f / scale));
        // 25 dp converted to pixels and rounded: a density of 2.625 gives 66.
        int textSize = (int) (getContext().getResources().getDisplayMetrics().density * 25 + 0.5f);
        tickLabelPaint.setTextSize(textSize);
        blackLabelPaint.setTextSize(textSize);

        // Label text is sized last, once viewWidth and viewHeight are final.
        updateTextScales();

}

    /**
     * The drag is relative: the mark moves by the finger's movement since the last event, times
     * shiftAngularVelocity, and is then clamped to the view. The finger does not need to sit on the
     * mark.
     */
    public void moveTouchPoint(float x, float y, CalibrationPoint point) {

        PointF delta = point.delta;
        PointF origin = point.lastPosition;
        // Example: a last position of (100, 200), a new one of (110, 195) and a multiplier of 1
        // move the X mark by +10 and the Y mark by -5.
        delta.set(x - origin.x, y - origin.y);

        yMarks[point.yMarkIndex] = (yMarks[point.yMarkIndex] + shiftAngularVelocity * point.delta.y);
        // Each moved mark is clamped to the range 0 to the view size on its axis.
        if (yMarks[point.yMarkIndex] > viewHeight) {
            yMarks[point.yMarkIndex] = viewHeight;
        } else if (yMarks[point.yMarkIndex] < 0) {
            yMarks[point.yMarkIndex] = 0;
        }

        lengthY = Math.abs(yMarks[1] - yMarks[0]) * scale;

        xMarks[point.xMarkIndex] = (xMarks[point.xMarkIndex] + shiftAngularVelocity * point.delta.x);
        if (xMarks[point.xMarkIndex] > viewWidth) {
            xMarks[point.xMarkIndex] = viewWidth;
        } else if (xMarks[point.xMarkIndex] < 0) {
            xMarks[point.xMarkIndex] = 0;
        }

        // In calibration mode the pinned axis is reset after the move, so only the measured span
        // can change.
        if (selectionActive) {
            boolean isMarkX1 = xMarks[0] > xMarks[1];
            int a = (isMarkX1 ? 0 : 1);
            int b = 1 - a;

            if (!(isPortrait)) {
                yMarks[b] = 0;
                yMarks[a] = viewHeight;
            } else {
                xMarks[0] = 0;
                xMarks[1] = viewWidth;
            }
        }

        // Both values use secondaryScale here, while the Y value computed above uses scale. These lines
        // overwrite it.
        lengthX = Math.abs(xMarks[1] - xMarks[0]) * secondaryScale;
        lengthY = Math.abs(yMarks[1] - yMarks[0]) * secondaryScale;
        // Runs once after the fresh lengths above, so mm gets a single ×10.
        applyMmScale();

        // Storing this point makes the next delta relative to this event; without it, movement
        // would add up from the touch-down point on every event.
        point.lastPosition.set(x, y);
    }


}
