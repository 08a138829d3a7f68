/*
 * Draws an on-screen ruler with two draggable markers and shows the distance between them in
 * inches, centimetres or millimetres. The scale starts as a base value of inches per pixel in
 * baseScaleX/Y, loaded in initialize from a calibration file or from the display density, and
 * multiplied by unitFactors into scaleX/Y for the current unit. Touches go through onTouch into
 * moveMarker, which moves one marker and recomputes the static measuredLength. Each frame onDraw
 * runs drawRuler, drawTicks and drawLabels, first in the ruler colour and then again in black,
 * clipped to the band between the markers. Calibration starts in showChooseRefDialog, which picks
 * a reference size, and saveCalibration turns the marker gap into a new base scale and writes it
 * to the file that initialize reads.
 */
package com.alreno.lanberix.presentation.static_tools.ruler_1d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Path;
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

import pro.ProState;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.data.model.static_tools.ZRulerBlob;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;


/**
 * Registers itself as its own touch listener, so all marker dragging is handled inside this view.
 * Much of its state is public or static and can be set by the hosting activity: unit, itemAdapter,
 * fractionNames, binding and the marker positions.
 */
public class Ruler extends View implements View.OnTouchListener {
    /**
     * Current unit. It must be assigned before the first draw when no saved JSON state is present,
     * because initialize then reads unit.ordinal().
     */
    public UnitType unit;
    /**
     * Cached ordinal of unit, used to index both unitNames and unitFactors. Every method that
     * changes unit also updates this value.
     */
    public int unitOrdinal;
    /**
     * Supplies the rows of the reference-object dialog. Row positions become selectedIndex, so the
     * adapter order must match standardSizes and fractionNames.
     */
    public ArrayAdapter<String> itemAdapter;
    /**
     * Names of the reference objects, indexed by selectedIndex. While calibrating, drawRuler
     * copies the chosen name into valueText.
     */
    public String[] fractionNames;
    /**
     * Index of the chosen reference object into standardSizes and fractionNames, set when a dialog
     * row is tapped.
     */
    public int selectedIndex;
    /**
     * Nearest 1/32 label for the fractional part of measuredLength. drawRuler sets it in
     * inch-fraction mode, and drawLabels splits it at the slash.
     */
    public String fractionText;
    /**
     * Guards onDraw so that initialize runs only on the first frame.
     */
    public boolean initialized;
    /**
     * Units per pixel for the current unit: inches per pixel for in, and centimetres per pixel for
     * both cm and mm.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Inches per pixel, from the calibration file or 1/dpi. It does not depend on the chosen unit.
     */
    public float baseScaleX;
    public float baseScaleY;
    /**
     * Drawable size in pixels, captured in initialize. viewHeight may be reduced by
     * adjustForAdFree.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Target width for the ".88.88" value template, used by setTextScale. Despite its name, it is
     * a width and not an offset.
     */
    float labelOffsetX;
    /**
     * Tick lengths across the ruler in pixels, derived in initialize from the cross-axis size.
     */
    float longestTickLength;
    float halfTickLength;
    float tenthTickLength;
    float eighthTickLength;
    float quarterTickLength;
    float alternateTickLength;
    float sixteenthTickLength;
    /**
     * Target height for the value text, used by setTextSizeForHeight.
     */
    float textScale;
    /**
     * Two touch slots, one per finger. Each slot records which pointer index it follows and which
     * marker it drags.
     */
    CalibrationPoint[] calibrationPoints = new CalibrationPoint[2];
    /**
     * Pixel positions of the two markers along the ruler axis: y in portrait, x in landscape.
     * Either marker may be the smaller one, so drawing code sorts them each frame.
     */
    public float[] markerPositions = new float[2];

    /**
     * Matched with contains() throughout, which works because none of the three names contains
     * another. Order must match UnitType.
     */
    String[] unitNames = {"in", "cm", "mm"};
    /**
     * The mm entry equals the cm entry on purpose. Values are computed in centimetres and
     * applyUnitScale multiplies by 10 for mm. Index order must match UnitType ordinals: in, cm,
     * mm.
     */
    public float[] unitFactors = {1.0f, 2.54f, 2.54f};
    /**
     * Formatted number built by drawRuler and drawn by drawLabels, so drawRuler must run first in
     * each frame.
     */
    String valueText = "";
    /**
     * Template string for the widest expected value. Text size and horizontal scale are fitted to
     * it.
     */
    String measureText = ".88.88";
    RectF sampleRect = new RectF();
    /**
     * Reference lengths in centimetres, indexed by selectedIndex. saveCalibration divides one of
     * them by the marker gap.
     */
    public float[] standardSizes = {8.56f, 5.398f, 3, 2.25f, 2.325f, 2.426f, 1.95f};
    /**
     * The 33 multiples of 1/32 from 0 to 1, kept parallel to fractionLabels. The last entry lets a
     * fraction round up to the next whole inch.
     */
    double[] fractionValues = {0,
            0.03125, 0.0625, 0.09375, 0.125, 0.15625, 0.1875, 0.21875,
            0.25, 0.28125, 0.3125, 0.34375, 0.375, 0.40625, 0.4375, 0.46875,
            0.5, 0.53125, 0.5625, 0.59375, 0.625, 0.65625, 0.6875, 0.71875,
            0.75, 0.78125, 0.8125, 0.84375, 0.875, 0.90625, 0.9375, 0.96875,
            1};
    /**
     * Label for each entry of fractionValues. The empty first entry means an exact whole number,
     * and "1" signals rounding up in drawRuler.
     */
    String[] fractionLabels = {"",
            "1/32", "1/16", "3/32", "1/8", "5/32", "3/16", "7/32",
            "1/4", "9/32", "5/16", "11/32", "3/8", "13/32", "7/16", "15/32",
            "1/2", "17/32", "9/16", "19/32", "5/8", "21/32", "11/16", "23/32",
            "3/4", "25/32", "13/16", "27/32", "7/8", "29/32", "15/16", "31/32",
            "1"};
    public int defaultSize = 52;
    /**
     * Multiplier applied to finger movement in moveMarker. At 1 the marker follows the finger
     * exactly; at 0.5 it moves half as far.
     */
    public float moveScale = 1.0f;
    public boolean optionFlag = false;
    public boolean modeFlag = false;
    /**
     * State deserialised from MainActivity.jsonExtra in initialize. Its posLines array becomes
     * markerPositions itself.
     */
    public ZRulerBlob savedState = null;

    // the options, menu and calibration-confirm panels of the activity, set by the activity
    public final Binding binding = new Binding();

    public static class Binding {
        public View optionsView, menuView, confirmView;
    }
    /**
     * In portrait, true draws ticks from the left edge and false from the right edge.
     */
    public boolean isLeftRegime = true;
    /**
     * Scratch string for the current tick number, reused on every tick to avoid new fields.
     */
    String tickLabel = "";
    /**
     * Scratch rectangles reused for text measurement. drawRuler, drawTicks and drawLabels all
     * overwrite textBounds, so its value only holds until the next measurement.
     */
    Rect textBounds = new Rect();
    Rect unitBounds = new Rect();
    Rect fractionBounds = new Rect();
    /**
     * Ruler colour used for the band between the markers and for the first, unclipped drawing
     * pass.
     */
    public int rulerColor;
    public int menuBackgroundColor;
    /**
     * Orientation captured once in the constructor. A view built in one orientation keeps that
     * layout, even when the configuration changes later.
     */
    boolean isPortrait;
    /**
     * While true, drawTicks and drawLabels draw nothing, and drawRuler puts the reference-object
     * name into valueText.
     */
    public boolean calibrating;
    Path leftArrowPath;
    Path rightArrowPath;
    /**
     * Paint set: value, unit and fraction paints are recoloured each frame for the two passes, and
     * labelPaint and labelBlackPaint carry the same text setup in two colours.
     */
    Paint strokePaint;
    Paint tickPaint;
    Paint clearPaint;
    Paint valuePaint;
    Paint markerPaint;
    Paint blackTickPaint;
    Paint labelPaint;
    Paint labelBlackPaint;
    Paint shadePaint;
    Paint arrowPaint;
    Paint smallLabelPaint;
    Paint unitPaint;
    Paint fractionPaint;

    /**
     * Loads colours, registers the touch listener, records the orientation and configures every
     * paint. Sizes that depend on the view are left to initialize, because the width and height
     * are still zero here.
     */
    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        rulerColor = ContextCompat.getColor(context, R.color.colorPrimeRulerRuler1DBackground);
        menuBackgroundColor = ContextCompat.getColor(context, R.color.colorForBackgroundBlueAddMenu);
        setOnTouchListener(this);
        // Fixes the layout axis for the life of the view: vertical in portrait, horizontal in
        // landscape.
        isPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        calibrating = false;
        // Fills both touch slots before any touch can arrive, so that onTouch never sees a null
        // slot.
        for (int i = 0; i < calibrationPoints.length; i++) {
            calibrationPoints[i] = new CalibrationPoint();
        }
        leftArrowPath = new Path();
        rightArrowPath = new Path();
        strokePaint = new Paint();
        tickPaint = new Paint();
        clearPaint = new Paint();
        valuePaint = new Paint();
        markerPaint = new Paint();
        blackTickPaint = new Paint();
        labelPaint = new Paint();
        labelBlackPaint = new Paint();
        shadePaint = new Paint();
        arrowPaint = new Paint();
        smallLabelPaint = new Paint();
        arrowPaint.setColor(Color.BLACK);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(2);
        arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tickPaint.setColor(rulerColor);
        tickPaint.setStrokeWidth(1);
        tickPaint.setAntiAlias(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(2);
        strokePaint.setAntiAlias(true);
        shadePaint.setColor(Color.DKGRAY);
        // Alpha 0 makes the shade rectangles outside the markers invisible. Raising the alpha
        // darkens those areas.
        shadePaint.setAlpha(0);
        valuePaint.setColor(rulerColor);
        valuePaint.setTextSize(30);
        valuePaint.setAntiAlias(true);
        // Right alignment makes the x passed to drawText the right edge of the number. drawLabels
        // relies on this when it places the unit after the value.
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        unitPaint = new Paint();
        unitPaint.setTextAlign(Paint.Align.RIGHT);
        unitPaint.setColor(rulerColor);
        unitPaint.setTextSize(30);
        unitPaint.setAntiAlias(true);
        unitPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        fractionPaint = new Paint();
        fractionPaint.setTextAlign(Paint.Align.CENTER);
        fractionPaint.setColor(rulerColor);
        fractionPaint.setTextSize(30);
        fractionPaint.setAntiAlias(true);
        fractionPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        smallLabelPaint.setColor(rulerColor);
        smallLabelPaint.setTextSize(25);
        smallLabelPaint.setAntiAlias(true);
        markerPaint.setColor(rulerColor);
        markerPaint.setStrokeWidth(1);
        markerPaint.setAntiAlias(true);
        blackTickPaint.setColor(Color.BLACK);
        blackTickPaint.setStrokeWidth(1);
        blackTickPaint.setAntiAlias(true);
        labelPaint.setColor(rulerColor);
        // Portrait labels start beside the tick ends, so they are left-aligned. Landscape labels
        // sit centred under their tick.
        labelPaint.setTextAlign(isPortrait ? Paint.Align.LEFT : Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        labelBlackPaint.setColor(Color.BLACK);
        labelBlackPaint.setTextAlign(isPortrait ? Paint.Align.LEFT : Paint.Align.CENTER);
        labelBlackPaint.setAntiAlias(true);
        labelBlackPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        clearPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Fits the value text to a target height. It measures ".88.88" at size 100 and scales
     * linearly: if the template is 70 px tall at size 100 and the target is 35 px, the size
     * becomes 50. The unit and fraction paints get half the value size.
     */
    private void setTextSizeForHeight(float desiredHeight) {
        float testTextSize = 100f;

        valuePaint.setTextSize(testTextSize);
        valuePaint.setTextScaleX(1.0f);
        measureText = new String((".88.88"));
        textBounds = new Rect();
        // Measures all six characters of the template, so that the dots and the digit height both
        // count.
        valuePaint.getTextBounds(measureText, 0, 6, textBounds);
        float desiredTextSize = testTextSize * desiredHeight / (textBounds.bottom - textBounds.top);
        valuePaint.setTextSize(desiredTextSize);
        unitPaint.setTextSize(desiredTextSize / 2);
        fractionPaint.setTextSize(desiredTextSize / 2);
    }

    private ColorMatrix getColorMatrix() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        return colorMatrix;
    }

    /**
     * Assigns the touch slot to whichever marker is closer along the ruler axis. Ties go to marker
     * 1 because the test is strict: with markers at 300 and 900, a touch at 600 picks marker 1.
     */
    public void chooseNearestMarker(float x, float y, CalibrationPoint cp) {
        if (isPortrait) {
            if (Math.abs(y - markerPositions[0]) < Math.abs(y - markerPositions[1])) {
                cp.markerIndex = 0;
            } else {
                cp.markerIndex = 1;
            }
        } else {
            if (Math.abs(x - markerPositions[0]) < Math.abs(x - markerPositions[1])) {
                cp.markerIndex = 0;
            } else {
                cp.markerIndex = 1;
            }
        }
    }

    /**
     * Opens a list of reference objects. Tapping one enters calibration mode, so
     * binding.optionsView, menuView and confirmView must be set before this is called.
     */
    public void showChooseRefDialog() {
        final View setValView = LayoutInflater.from(getContext()).inflate(R.layout.chooserefobj, null);

        final ListView lv = setValView.findViewById(R.id.listView1);

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogStyle));
        final AlertDialog dialog = builder.create();
        dialog.setView(setValView);
        dialog.setTitle(R.string.chooseRefObj);

        lv.setAdapter(itemAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The tapped row position must line up with standardSizes and fractionNames,
                // because saveCalibration and drawRuler index them with it.
                selectedIndex = pos;
                calibrating = true;
                Toast.makeText(getContext(), getContext().getString(R.string.helpCalibrateProcess), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                // Hides the options and menu panels and shows the confirm panel, which the user
                // uses to finish calibration after aligning the markers.
                binding.optionsView.setVisibility(INVISIBLE);
                binding.menuView.setVisibility(INVISIBLE);
                binding.confirmView.setVisibility(VISIBLE);
                // Redraws right away, so the ticks and labels disappear now that calibrating is
                // true.
                invalidate();
            }
        });
        // Makes the dialog window transparent, so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The MainActivity calls run only when its instance exists, so the dialog still
                // works without that activity.
                if (MainActivity.instance != null) {
                    MainActivity.scheduleDelayedTask();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (MainActivity.instance != null) {
                    MainActivity.scheduleDelayedRefresh();
                }
            }
        });
        dialog.show();
    }

    /**
     * Stretches or squeezes the value text horizontally so that ".88.88" spans the target width.
     * It must follow setTextSizeForHeight, because the measured width depends on the text size.
     * Example: a 200 px template and a 150 px target give a scale of 0.75.
     */
    void setTextScale(float desiredWidth) {
        valuePaint.setTextScaleX(1.0f);
        measureText = new String((".88.88"));
        textBounds = new Rect();
        valuePaint.getTextBounds(measureText, 0, 6, textBounds);
        float desiredTextScale = 1.0f * desiredWidth / (textBounds.right - textBounds.left);
        valuePaint.setTextScaleX(desiredTextScale);
        unitPaint.setTextScaleX(desiredTextScale);
        fractionPaint.setTextScaleX(desiredTextScale);
    }

    public void saveCalibration() {
        // The reference sizes are in centimetres, so dividing by the marker gap gives centimetres
        // per pixel, and dividing by 2.54 gives inches per pixel. For example, 8.56 cm across 400
        // px gives 0.0214 cm/px, which is about 0.008425 in/px. If the markers coincide, the gap
        // is zero and the previous calibration is kept.
        if (markerPositions[0] == markerPositions[1]) {
            return;
        }
        baseScaleX = baseScaleY = ((standardSizes[selectedIndex] / Math.abs(markerPositions[0] - markerPositions[1])) / unitFactors[1]);
        // scaleX becomes units per pixel for the current unit. For mm it is still centimetres
        // per pixel, because unitFactors has 2.54 for both cm and mm. applyUnitScale then supplies
        // the factor of ten.
        scaleX = (unitFactors[unitOrdinal] * baseScaleX);
        scaleY = (unitFactors[unitOrdinal] * baseScaleY);
        measuredLength = Math.abs(markerPositions[0] - markerPositions[1]) * scaleX;

        // This must run after measuredLength is set. In mm it multiplies the freshly computed
        // centimetre value by 10.
        applyUnitScale();

        // Uses the same folder and file name that initialize reads. Changing appFolder,
        // calibrateDirName or calibrationFileName moves where both look.
        String path = MainActivity.storageRoot + "/" + appFolder + "/" + calibrateDirName;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File calibrationFile = new File(path + "/" + calibrationFileName);
        if (!calibrationFile.exists()) {
            try {
                // A failure to create the file is only printed, and the write below is still
                // attempted.
                calibrationFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Overwrites the file with baseScaleX as plain decimal text. initialize parses it with
        // Float.valueOf and copies it into baseScaleY, so only one number is stored.
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(calibrationFile);
            fo.write(String.valueOf(baseScaleX).getBytes());
            fo.close();
        } catch (IOException e) {
        }
    }

    /**
     * Sizes the value text from the view: the target height is 0.75 × cross size / 7 and the
     * target width is 0.75 × axis size / 3.5. In landscape at 1400×700 this gives 75 px high and
     * 300 px wide. Portrait swaps the two dimensions because its ruler axis is vertical.
     */
    void updateScaleMetrics() {
        if (!isPortrait) {
            labelOffsetX = 0.75f * viewWidth / 3.5f;
            textScale = 0.75f * viewHeight / 7;
        } else {
            labelOffsetX = 0.75f * viewHeight / 3.5f;
            textScale = 0.75f * viewWidth / 7;
        }
        // Size must be set before the horizontal scale, because setTextScale measures at the
        // current size.
        setTextSizeForHeight(textScale);
        setTextScale(labelOffsetX);
    }

    /**
     * Cycles through the units in enum order, in → cm → mm → in, then rebuilds the scales and
     * measuredLength from the current marker gap.
     */
    public void nextUnit() {
        int index = 0;

        // Wraps to index 0 after the last constant. From MM (ordinal 2), 3 is not below 3, so the
        // unit returns to INCH.
        if (unit.ordinal() + 1 < unit.values().length) {
            index = unit.ordinal() + 1;
        }

        unit = unit.values()[index];
        unitOrdinal = unit.ordinal();
        scaleX = (baseScaleX * unitFactors[unitOrdinal]);
        scaleY = (baseScaleY * unitFactors[unitOrdinal]);

        if (isPortrait) {
            // The length is recomputed from the markers rather than converted from the old value,
            // so switching units never stacks rounding or the mm factor of ten.
            measuredLength = Math.abs(scaleY * (markerPositions[1] - markerPositions[0]));
        } else {
            measuredLength = Math.abs(scaleX * (markerPositions[1] - markerPositions[0]));
        }
        // Multiplies by 10 only when the new unit is mm.
        applyUnitScale();
    }

    /**
     * Switches to centimetres and recomputes the length from the markers. No applyUnitScale call
     * is needed, because the cm value is already final.
     */
    public void setUnitCm() {
        int index = 1;

        unit = unit.values()[index];
        unitOrdinal = unit.ordinal();
        scaleX = (baseScaleX * unitFactors[unitOrdinal]);
        scaleY = (baseScaleY * unitFactors[unitOrdinal]);
        if (isPortrait) {
            measuredLength = Math.abs(scaleY * (markerPositions[1] - markerPositions[0]));
        } else {
            measuredLength = Math.abs(scaleX * (markerPositions[1] - markerPositions[0]));
        }
    }

    /**
     * Defers setup to the first frame, because getWidth and getHeight return real sizes only after
     * layout. The flag is set after drawAll, so that first frame draws with freshly initialised
     * state.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            initialize();
            drawAll(canvas);
            initialized = true;
        } else {
            drawAll(canvas);
        }
    }

    /**
     * Tracks at most two fingers in calibrationPoints. Each slot keeps the pointer index it
     * follows, and this code updates those indices when a finger lands or lifts at index 0 and the
     * other pointer shifts.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int fingersCount = motionEvent.getPointerCount();
        int index = motionEvent.getActionIndex();
        // Ignores events whose action index is outside the current pointer count.
        if (index > -1 && index < fingersCount) {
            int action = motionEvent.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // The first finger always takes slot 0 and grabs the nearer marker.
                    calibrationPoints[0].pointerIndex = index;
                    calibrationPoints[0].active = true;
                    calibrationPoints[0].lastPosition.set(motionEvent.getX(index), motionEvent.getY(index));
                    chooseNearestMarker(motionEvent.getX(index), motionEvent.getY(index), calibrationPoints[0]);
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Only a second finger is handled. A third or later pointer is ignored.
                    if (fingersCount < 3) {
                        for (int i = 0; i < calibrationPoints.length; i++) {
                            if (!calibrationPoints[i].active) {
                                // A new pointer at index 0 pushes the existing finger to index 1,
                                // so slot 1 is pointed at index 1.
                                if (index == 0) {
                                    calibrationPoints[1].pointerIndex = 1;
                                }
                                calibrationPoints[i].pointerIndex = index;
                                calibrationPoints[i].active = true;
                                calibrationPoints[i].lastPosition.set(motionEvent.getX(index), motionEvent.getY(index));
                                break;
                            }
                        }
                        // The marker is chosen for the slot numbered by the pointer index, not
                        // necessarily the slot just filled above.
                        chooseNearestMarker(motionEvent.getX(index), motionEvent.getY(index), calibrationPoints[index]);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    for (int i = 0; i < calibrationPoints.length; i++) {
                        if (calibrationPoints[i].active) {
                            try {
                                // getX and getY throw for a pointer index that no longer exists.
                                // The exception is caught per slot, so one stale slot does not
                                // stop the other marker from moving.
                                moveMarker(motionEvent.getX(calibrationPoints[i].pointerIndex), motionEvent.getY(calibrationPoints[i].pointerIndex), calibrationPoints[i]);
                                // Flags the activity that the measurement changed and requests a
                                // redraw after each move.
                                rulerActivity.valueChanged = Boolean.TRUE;
                                invalidate();
                            } catch (Exception e) {}
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    if (fingersCount < 3) {
                        for (int i = 0; i < calibrationPoints.length; i++) {
                            // Frees the slot whose finger lifted. If index 0 lifted, the remaining
                            // finger becomes index 0, so slot 1 is retargeted.
                            if ((calibrationPoints[i].pointerIndex == index)) {
                                calibrationPoints[i].reset();
                                if (index == 0) {
                                    calibrationPoints[1].pointerIndex = 0;
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // The last finger lifted, so both slots are cleared and the next touch starts
                    // fresh in slot 0.
                    if (calibrationPoints[0].active)
                        calibrationPoints[0].reset();
                    if (calibrationPoints[1].active)
                        calibrationPoints[1].reset();
                    break;
                }
                default:
                    // Any other action, such as cancel, is not consumed and leaves the slots as
                    // they were.
                    return false;
            }
        }
        return true;
    }

    /**
     * Switches to inches and recomputes the length from the markers. scaleX becomes inches per
     * pixel because unitFactors[0] is 1.
     */
    public void setUnitInch() {
        int index = 0;

        unit = unit.values()[index];
        unitOrdinal = unit.ordinal();
        scaleX = (baseScaleX * unitFactors[unitOrdinal]);
        scaleY = (baseScaleY * unitFactors[unitOrdinal]);
        if (isPortrait) {
            measuredLength = Math.abs(scaleY * (markerPositions[1] - markerPositions[0]));
        } else {
            measuredLength = Math.abs(scaleX * (markerPositions[1] - markerPositions[0]));
        }
    }

    /**
     * Switches to millimetres. The markers give a centimetre value, and applyUnitScale then
     * multiplies it by 10.
     */
    public void setUnitMm() {
        int index = 2;

        unit = unit.values()[index];
        unitOrdinal = unit.ordinal();
        scaleX = (baseScaleX * unitFactors[unitOrdinal]);
        scaleY = (baseScaleY * unitFactors[unitOrdinal]);
        if (isPortrait) {
            measuredLength = Math.abs(scaleY * (markerPositions[1] - markerPositions[0]));
        } else {
            measuredLength = Math.abs(scaleX * (markerPositions[1] - markerPositions[0]));
        }

        applyUnitScale();
    }

    public void applyUnitScale() {
        // Applies only in mm. Callers must set measuredLength in centimetres right before this, or
        // the factor of ten would stack.
        if (unitNames[unitOrdinal].toString().contains("mm")) {
            measuredLength *= 10;
        }
    }

    /**
     * Draws the marker lines and the filled band between them, and builds valueText for
     * drawLabels. The smaller and larger marker indices are worked out each frame because markers
     * may cross while dragging.
     */
    void drawRuler(Canvas canvas) {
        canvas.drawRect(0, 0, viewWidth, viewHeight, clearPaint);
        if (isPortrait) {
            // Shades above the upper marker and below the lower one, then fills the span between
            // them with the ruler colour.
            int smallerMarkerIndex = markerPositions[0] < markerPositions[1] ? 0 : 1;
            int largerMarkerIndex = 1 - smallerMarkerIndex;
            canvas.drawLine(0, markerPositions[0], viewWidth, markerPositions[0], tickPaint);
            canvas.drawLine(0, markerPositions[1], viewWidth, markerPositions[1], tickPaint);
            canvas.drawRect(0, 0, viewWidth, markerPositions[smallerMarkerIndex], shadePaint);
            canvas.drawRect(0, markerPositions[largerMarkerIndex], viewWidth, viewHeight, shadePaint);
            canvas.drawRect(0, markerPositions[smallerMarkerIndex], viewWidth, markerPositions[largerMarkerIndex], tickPaint);
            //text drawing
            if (!calibrating) {
                // Formats to two decimals, then keeps 4 or 5 characters: 3.456 becomes "3.46" and
                // 12.345 becomes "12.35" or "12.34", while 123.45 is cut to "123.4". String.format
                // uses the default locale, so the decimal separator follows the device language.
                valueText = String.valueOf(measuredLength);
                // Fractional part of the length, used only for inch fractions below.
                double value = measuredLength - Math.floor(measuredLength);
                if (String.format("%.2f", measuredLength).length() < 5) {
                    valueText = String.format("%.2f", measuredLength).substring(0, 4);
                } else {
                    valueText = String.format("%.2f", measuredLength).substring(0, 5);
                }
                // In portrait mm, a six-character result such as "123.45" is kept whole instead of
                // being cut to five characters.
                if (unitNames[unitOrdinal].toString().contains("mm") && String.format("%.2f", measuredLength).length() == 6) {
                    valueText = String.format("%.2f", measuredLength).substring(0, 6);
                }
                // Finds the nearest 1/32 by linear scan; the strict comparison keeps the first
                // match on ties. For 2.40 in, the fractional part 0.40 is nearest 13/32 (0.00625
                // away), so valueText becomes "2" and fractionText "13/32".
                if (inchFractionMode && unitNames[unitOrdinal].toString().contains("in")) {
                    double eps = 1;
                    fractionText = "";
                    for (int i = 0; i < fractionValues.length; i++) {
                        if (Math.abs(fractionValues[i] - value) < eps) {
                            eps = Math.abs(fractionValues[i] - value);
                            fractionText = fractionLabels[i];
                        }
                    }
                    // Both inner branches give the same result: the whole inches as an integer, or
                    // "0" when the length is below one inch.
                    valueText = ((int) Math.floor(measuredLength) == 0 ? "0" : ((fractionText.isEmpty()) ? Integer.toString((int) Math.floor(measuredLength)) : Integer.toString((int) Math.floor(measuredLength))));
                    if ((int) Math.floor(measuredLength) == 0 && fractionText.isEmpty()) {
                        valueText = "0";
                    }
                    // A fraction rounding to "1" carries into the whole part. For 2.99, the
                    // fractional part 0.99 is nearer 1 than 31/32, so the text becomes "3", and
                    // drawLabels later draws 0/32 because "1" is too short to split.
                    if (fractionText.equalsIgnoreCase("1")) valueText = Integer.toString((int) Math.floor(measuredLength + 1));
                }
                if (inchFractionMode || !unitNames[unitOrdinal].toString().contains("in")) {
                    if (unitNames[unitOrdinal].toString().contains("cm")) {

                    }
                }
                valuePaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
            }
            // In calibration mode valueText holds the name of the chosen reference object instead
            // of a number.
            if (calibrating) {
                valueText = fractionNames[selectedIndex];
                valuePaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
                textBounds.width();
            }
        } else {
            // In landscape the ruler runs along x. The shading covers the parts left and right of
            // the markers, and the band between them is filled.
            int smallerMarkerIndex = markerPositions[0] < markerPositions[1] ? 0 : 1;
            int largerMarkerIndex = 1 - smallerMarkerIndex;
            canvas.drawRect(0, 0, markerPositions[smallerMarkerIndex], viewHeight, shadePaint);
            canvas.drawRect(markerPositions[largerMarkerIndex], 0, viewWidth, viewHeight, shadePaint);
            canvas.drawRect(markerPositions[smallerMarkerIndex], 0, markerPositions[largerMarkerIndex], viewHeight, tickPaint);

            canvas.drawLine(markerPositions[0], 0, markerPositions[0], viewHeight, tickPaint);
            canvas.drawLine(markerPositions[1], 0, markerPositions[1], viewHeight, tickPaint);
            // Builds two small triangles near the bottom, 1.5 tenth-tick lengths up from the lower
            // edge. Each has its tip 3 px inside a marker and opens inward, between the markers.
            float arrowOffset = viewHeight - (tenthTickLength + tenthTickLength / 2);
            float arrowSize = tenthTickLength * 0.7071f;//magic number alpha for arrows
            leftArrowPath.reset();
            leftArrowPath.moveTo(markerPositions[smallerMarkerIndex] + 3, arrowOffset);
            leftArrowPath.lineTo(markerPositions[smallerMarkerIndex] + arrowSize + 3, arrowOffset - arrowSize / 4);
            leftArrowPath.lineTo(markerPositions[smallerMarkerIndex] + arrowSize + 3, arrowOffset + arrowSize / 4);
            leftArrowPath.close();
            rightArrowPath.reset();
            rightArrowPath.moveTo(markerPositions[largerMarkerIndex] - 3, arrowOffset);
            rightArrowPath.lineTo(markerPositions[largerMarkerIndex] - arrowSize - 3, arrowOffset - arrowSize / 4);
            rightArrowPath.lineTo(markerPositions[largerMarkerIndex] - arrowSize - 3, arrowOffset + arrowSize / 4);
            rightArrowPath.close();
            if (!calibrating) {
                valueText = String.valueOf(measuredLength);
                double value = measuredLength - Math.floor(measuredLength);
                if (String.format("%.2f", measuredLength).length() < 5) {
                    valueText = String.format("%.2f", measuredLength).substring(0, 4);
                } else {
                    valueText = String.format("%.2f", measuredLength).substring(0, 5);
                }
                // In landscape mm, values with at least five characters keep up to six: "12.34"
                // stays whole, "123.45" stays whole, and "1234.56" becomes "1234.5".
                if (unitNames[unitOrdinal].toString().contains("mm")) {
                    String formatted = String.format("%.2f", measuredLength);
                    // values below 1 mm are too short for a five-character cut
                    if (formatted.length() >= 5) {
                        valueText = formatted.length() < 6 ? formatted.substring(0, 5) : formatted.substring(0, 6);
                    }
                }
                // Same nearest-1/32 search and carry as the portrait branch above.
                if (inchFractionMode && unitNames[unitOrdinal].toString().contains("in")) {
                    double eps = 1;
                    fractionText = "";
                    for (int i = 0; i < fractionValues.length; i++) {
                        if (Math.abs(fractionValues[i] - value) < eps) {
                            eps = Math.abs(fractionValues[i] - value);
                            fractionText = fractionLabels[i];
                        }
                    }
                    valueText = ((int) Math.floor(measuredLength) == 0 ? "0" : ((fractionText.isEmpty()) ? Integer.toString((int) Math.floor(measuredLength)) : Integer.toString((int) Math.floor(measuredLength))));
                    if ((int) Math.floor(measuredLength) == 0 && fractionText.isEmpty()) {
                        valueText = "0";
                    }
                    if (fractionText.equalsIgnoreCase("1")) valueText = Integer.toString((int) Math.floor(measuredLength + 1));
                }
                if (inchFractionMode || !unitNames[unitOrdinal].toString().contains("in")) {
                    if (unitNames[unitOrdinal].toString().contains("cm")) {

                    }
                }
                valuePaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
            }

            if (calibrating) {
                valueText = fractionNames[selectedIndex];
                valuePaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
                textBounds.width();
            }
        }
        textBounds.width();
        textBounds.width();
    }

    /**
     * Draws the tick scale for the current unit along the view's axis, using the given paint.
     * drawAll calls it twice, once unclipped in the ruler colour and once clipped between the
     * markers in black. Nothing is drawn while calibrating.
     */
    void drawTicks(Canvas c, Paint paint) {
        if (isPortrait) {
            if (!calibrating) {
                float leftMarkerPosition = markerPositions[0];
                float rightMarkerPosition = markerPositions[1];
                // mm uses the centimetre scale as well, because scaleX is centimetres per pixel
                // for both units. Labels therefore count whole centimetres even in mm mode.
                if (unitNames[unitOrdinal].toString().contains("cm") || unitNames[unitOrdinal].toString().contains("mm")) {
                    // With scaleX in centimetres per pixel, 0.1 / scaleX is the pixel
                    // length of one millimetre. For example, at 0.01 cm/px a millimetre tick comes
                    // every 10 px.
                    float cmSpacing = 0.1f / scaleX;
                    int cmIndex = 0;
                    for (float cmTickPosition = 0;
                         cmTickPosition <= viewHeight;
                         cmTickPosition += cmSpacing, cmIndex++) {
                        // Skips every fifth millimetre (index ending in 0 or 5, the same as index
                        // % 5 == 0), because the half-centimetre and centimetre loops draw longer
                        // ticks there.
                        if (Integer.toString(cmIndex).endsWith("0") || Integer.toString(cmIndex).endsWith("5"))
                            continue;
                        // The left regime draws from x = 0 rightward; otherwise ticks hang in from
                        // the right edge.
                        float topX = !isLeftRegime ? viewWidth - tenthTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : tenthTickLength;
                        c.drawLine(topX, cmTickPosition, bottomX, cmTickPosition, paint);
                    }
                    // The index steps by 5 (tenths), so odd multiples of 5 are half-centimetres
                    // and even ones are whole centimetres, which are left to the next loop.
                    float halfcmSpacing = 0.5f / scaleX;
                    int halfcmIndex = 0;
                    for (float halfcmTickPosition = 0;
                         halfcmTickPosition <= viewHeight;
                         halfcmTickPosition += halfcmSpacing, halfcmIndex += 5) {
                        if ((halfcmIndex % 2 == 0)) continue;
                        float topX = !isLeftRegime ? viewWidth - halfTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : halfTickLength;
                        c.drawLine(topX, halfcmTickPosition, bottomX, halfcmTickPosition, paint);
                    }
                    // The whole-centimetre loop draws the longest ticks and numbers them from 0 at
                    // the top edge.
                    float cmSpacing2 = 1 / scaleX;
                    for (float cmTickPosition = 0, tickIndex = 0;
                         cmTickPosition <= viewHeight;
                         cmTickPosition += cmSpacing2, tickIndex++) {
                        float topX = !isLeftRegime ? viewWidth - longestTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : longestTickLength;
                        c.drawLine(topX, cmTickPosition, bottomX, cmTickPosition, paint);
                        tickLabel = String.valueOf((int) tickIndex);
                        // Measures "88" rather than the real label, so one- and two-digit numbers
                        // get the same offset from the tick. Half the text height is added to
                        // centre the label on the tick.
                        labelPaint.getTextBounds("88", 0, "88".length(), textBounds);
                        c.drawText(tickLabel, (!isLeftRegime ? viewWidth - longestTickLength - textBounds.width() / 2.0f : longestTickLength + textBounds.width() / 2.0f), cmTickPosition + textBounds.height() / 2.0f, paint);
                    }
                } else {
                    // The inch scale uses five passes. Each pass draws only odd indices at its
                    // step, so a position is drawn once, by the coarsest pass that reaches it. At
                    // 0.008425 in/px, sixteenths fall about 7.4 px apart.
                    float sixteenthInchSpacing = 0.0625f / scaleX;
                    int sixteenthInchIndex = 0;
                    for (float sixteenthInchTickPosition = 0;
                         sixteenthInchTickPosition <= viewHeight;
                         sixteenthInchTickPosition += sixteenthInchSpacing, sixteenthInchIndex++) {
                        if (sixteenthInchIndex % 2 == 0) continue;
                        float topX = !isLeftRegime ? viewWidth - sixteenthTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : sixteenthTickLength;
                        c.drawLine(topX, sixteenthInchTickPosition, bottomX, sixteenthInchTickPosition, paint);
                    }
                    float eighthInchSpacing = 0.125f / scaleX;
                    int eighthInchIndex = 0;
                    for (float eighthInchTickPosition = 0;
                         eighthInchTickPosition <= viewHeight;
                         eighthInchTickPosition += eighthInchSpacing, eighthInchIndex++) {
                        if (eighthInchIndex % 2 == 0) continue;
                        float topX = !isLeftRegime ? viewWidth - eighthTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : eighthTickLength;
                        c.drawLine(topX, eighthInchTickPosition, bottomX, eighthInchTickPosition, paint);
                    }
                    float quarterInchSpacing = 0.25f / scaleX;
                    int quarterInchIndex = 0;
                    for (float quarterInchTickPosition = 0;
                         quarterInchTickPosition <= viewHeight;
                         quarterInchTickPosition += quarterInchSpacing, quarterInchIndex++) {
                        if (quarterInchIndex % 2 == 0) continue;
                        float topX = !isLeftRegime ? viewWidth - quarterTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : quarterTickLength;
                        c.drawLine(topX, quarterInchTickPosition, bottomX, quarterInchTickPosition, paint);
                    }
                    float halfInchSpacing = 0.5f / scaleX;
                    int halfInchIndex = 0;
                    for (float halfInchTickPosition = 0;
                         halfInchTickPosition <= viewHeight;
                         halfInchTickPosition += halfInchSpacing, halfInchIndex++) {
                        if (halfInchIndex % 2 == 0) continue;
                        float topX = !isLeftRegime ? viewWidth - halfTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : halfTickLength;
                        c.drawLine(topX, halfInchTickPosition, bottomX, halfInchTickPosition, paint);
                    }
                    // Whole inches get the longest tick and a number counted from 0 at the top
                    // edge.
                    float oneInchSpacing = 1 / scaleX;
                    for (float oneInchTickPosition = 0, inchIndex = 0;
                         oneInchTickPosition <= viewHeight;
                         oneInchTickPosition += oneInchSpacing, inchIndex++) {
                        float topX = !isLeftRegime ? viewWidth - longestTickLength : 0;
                        float bottomX = !isLeftRegime ? viewWidth : longestTickLength;
                        c.drawLine(topX, oneInchTickPosition, bottomX, oneInchTickPosition, paint);
                        tickLabel = String.valueOf((int) inchIndex);
                        labelPaint.getTextBounds("88", 0, "88".length(), textBounds);
                        c.drawText(tickLabel, (!isLeftRegime ? viewWidth - longestTickLength - textBounds.width() / 2.0f : longestTickLength + textBounds.width() / 2.0f), oneInchTickPosition + textBounds.height() / 2.0f, paint);
                    }
                }
            }
        } else {
            // In landscape, ticks hang down from the top edge at y = 0. The spacing rules are the
            // same as in portrait, measured along x.
            if (!calibrating) {
                float leftMarkerPosition = markerPositions[0];
                float rightMarkerPosition = markerPositions[1];
                if (unitNames[unitOrdinal].toString().contains("cm") || unitNames[unitOrdinal].toString().contains("mm")) {
                    float cmSpacing = 0.1f / scaleX;
                    int cmIndex = 0;
                    for (float cmTickPosition = 0;
                         cmTickPosition <= viewWidth;
                         cmTickPosition += cmSpacing, cmIndex++) {
                        if (Integer.toString(cmIndex).endsWith("0") || Integer.toString(cmIndex).endsWith("5"))
                            continue;
                        c.drawLine(cmTickPosition, 0, cmTickPosition, tenthTickLength, paint);
                    }
                    float halfcmSpacing = 0.5f / scaleX;
                    int halfcmIndex = 0;
                    for (float halfcmTickPosition = 0;
                         halfcmTickPosition <= viewWidth;
                         halfcmTickPosition += halfcmSpacing, halfcmIndex += 5) {
                        if ((halfcmIndex % 2 == 0)) continue;
                        c.drawLine(halfcmTickPosition, 0, halfcmTickPosition, halfTickLength, paint);
                    }
                    float cmSpacing2 = 1 / scaleX;
                    for (float cmTickPosition = 0, tickIndex = 0;
                         cmTickPosition <= viewWidth;
                         cmTickPosition += cmSpacing2, tickIndex++) {
                        c.drawLine(cmTickPosition, 0, cmTickPosition, longestTickLength, paint);
                        tickLabel = String.valueOf((int) tickIndex);
                        labelPaint.getTextBounds(tickLabel, 0, tickLabel.length(), textBounds);
                        textBounds.width();
                        // The label baseline sits one text size below the end of the longest tick.
                        // Centre alignment in landscape places the number under its tick.
                        c.drawText(tickLabel, cmTickPosition, longestTickLength + labelPaint.getTextSize(), paint);
                    }
                } else {
                    float sixteenthInchSpacing = 0.0625f / scaleX;
                    int sixteenthInchIndex = 0;
                    for (float sixteenthInchTickPosition = 0;
                         sixteenthInchTickPosition <= viewWidth;
                         sixteenthInchTickPosition += sixteenthInchSpacing, sixteenthInchIndex++) {
                        if (sixteenthInchIndex % 2 == 0) continue;
                        c.drawLine(sixteenthInchTickPosition, 0, sixteenthInchTickPosition, sixteenthTickLength, paint);
                    }
                    float eighthInchSpacing = 0.125f / scaleX;
                    int eighthInchIndex = 0;
                    for (float eighthInchTickPosition = 0;
                         eighthInchTickPosition <= viewWidth;
                         eighthInchTickPosition += eighthInchSpacing, eighthInchIndex++) {
                        if (eighthInchIndex % 2 == 0) continue;
                        c.drawLine(eighthInchTickPosition, 0, eighthInchTickPosition, eighthTickLength, paint);
                    }
                    float quarterInchSpacing = 0.25f / scaleX;
                    int quarterInchIndex = 0;
                    for (float quarterInchTickPosition = 0;
                         quarterInchTickPosition <= viewWidth;
                         quarterInchTickPosition += quarterInchSpacing, quarterInchIndex++) {
                        if (quarterInchIndex % 2 == 0) continue;
                        c.drawLine(quarterInchTickPosition, 0, quarterInchTickPosition, quarterTickLength, paint);
                    }
                    float halfInchSpacing = 0.5f / scaleX;
                    int halfInchIndex = 0;
                    for (float halfInchTickPosition = 0;
                         halfInchTickPosition <= viewWidth;
                         halfInchTickPosition += halfInchSpacing, halfInchIndex++) {
                        if (halfInchIndex % 2 == 0) continue;
                        c.drawLine(halfInchTickPosition, 0, halfInchTickPosition, halfTickLength, paint);
                    }
                    float oneInchSpacing = 1 / scaleX;
                    for (float oneInchTickPosition = 0, inchIndex = 0;
                         oneInchTickPosition <= viewWidth;
                         oneInchTickPosition += oneInchSpacing, inchIndex++) {
                        c.drawLine(oneInchTickPosition, 0, oneInchTickPosition, longestTickLength, paint);
                        tickLabel = String.valueOf((int) inchIndex);
                        labelPaint.getTextBounds(tickLabel, 0, tickLabel.length(), textBounds);
                        textBounds.width();
                        c.drawText(tickLabel, oneInchTickPosition, longestTickLength + labelPaint.getTextSize(), paint);
                    }
                }
            }
        }
    }

    /**
     * Draws the number, fraction and unit beyond the larger marker, and rebuilds unitsText as the
     * plain-text reading. In landscape the text sits right of that marker, in portrait below it,
     * and it is pushed back inside the view when it would overflow.
     */
    public void drawLabels(Canvas canvas, Paint paint, Paint unitPaint, Paint fractionPaint) {
        float valuePosition = 0;
        unitsText = "";
        // Index of the marker farther along the axis. The value text is anchored to it.
        int largerMarkerIndex = 1 - (markerPositions[0] < markerPositions[1] ? 0 : 1);
        // Decimal layout: any unit except inches in fraction mode.
        if ((!inchFractionMode && unitNames[unitOrdinal].toString().contains("in")) || unitNames[unitOrdinal].toString().contains("cm") || unitNames[unitOrdinal].toString().contains("mm")) {
            textBounds = new Rect();
            if (unitNames[unitOrdinal].toString().contains("cm") || unitNames[unitOrdinal].toString().contains("in")) {
                measureText = new String((".88.88"));
                paint.getTextBounds(measureText, 0, 6, textBounds);
            } else {
                // mm measures a template one digit wider, matching the longer mm values such as
                // "123.45".
                measureText = new String((".888.88"));
                paint.getTextBounds(measureText, 0, 7, textBounds);
            }
            if (unitNames[unitOrdinal].toString().contains("cm")) {
                // The unit text is measured with a leading comma so that it also covers the gap
                // before the unit.
                unitPaint.getTextBounds(",cm", 0, 3, unitBounds);
            }
            if (unitNames[unitOrdinal].toString().contains("in")) {
                unitPaint.getTextBounds(",in", 0, 3, unitBounds);
            }
            if (unitNames[unitOrdinal].toString().contains("mm")) {
                unitPaint.getTextBounds(",mm", 0, 3, unitBounds);
            }
            // The +unitWidth and −unitWidth cancel, so when the text fits, the right-aligned value
            // ends one template width past the marker. Example: marker 900, template 300, unit 60,
            // view 1400 gives 1260 ≤ 1400, so the value ends at 1200 and the unit ends at 1260.
            // Otherwise the value ends one unit width before the right edge.
            valuePosition = (markerPositions[largerMarkerIndex] + textBounds.width() + unitBounds.width() <= viewWidth ? (markerPositions[largerMarkerIndex] + textBounds.width() + unitBounds.width() - unitBounds.width()) : (viewWidth - unitBounds.width()));
            if (isPortrait) {
                // In portrait the baseline goes two text heights below the marker if three heights
                // fit. Example: marker 1000, height 80 and view 1800 give a baseline of 1160; near
                // the bottom the baseline falls back to viewHeight − one height.
                valuePosition = (markerPositions[largerMarkerIndex] + (textBounds.height() + textBounds.height() + textBounds.height()) <= viewHeight ? (markerPositions[largerMarkerIndex] + (textBounds.height() + textBounds.height() + textBounds.height())) - textBounds.height() : viewHeight - textBounds.height());
            }
        } else {
            // Fraction layout: ",88" sizes the whole-number part and "88" sizes one stacked
            // numerator or denominator.
            paint.getTextBounds(",88", 0, 3, textBounds);
            fractionPaint.getTextBounds("88", 0, 2, fractionBounds);
            if (unitNames[unitOrdinal].toString().contains("in")) {
                unitPaint.getTextBounds(",in", 0, 3, unitBounds);
            }
            // When it fits, the added and subtracted fraction and unit widths cancel, leaving
            // marker + whole-part width. Otherwise the value is pulled left far enough to leave
            // room for the fraction, the inch mark and a quarter-fraction gap.
            valuePosition = (markerPositions[largerMarkerIndex] + textBounds.width() + fractionBounds.width() + unitBounds.width() + fractionBounds.width() / 4 <= viewWidth ? (markerPositions[largerMarkerIndex] + textBounds.width() + fractionBounds.width() + unitBounds.width() + fractionBounds.width() / 4 - fractionBounds.width() - unitBounds.width() - fractionBounds.width() / 4) : (viewWidth - fractionBounds.width() - unitBounds.width() - fractionBounds.width() / 4));
            if (isPortrait) {
                valuePosition = (markerPositions[largerMarkerIndex] + (textBounds.height() + textBounds.height() + textBounds.height()) <= viewHeight ? (markerPositions[largerMarkerIndex] + (textBounds.height() + textBounds.height() + textBounds.height())) - textBounds.height() : viewHeight - textBounds.height());
            }
        }
        if (!isPortrait) {
            // In landscape the value is vertically centred on the view's midline.
            canvas.drawText(valueText, valuePosition, viewHeight / 2 + textBounds.height() / 2, paint);
        } else {
            if ((!inchFractionMode && unitNames[unitOrdinal].toString().contains("in")) || unitNames[unitOrdinal].toString().contains("cm") || unitNames[unitOrdinal].toString().contains("mm")) {
                if (unitNames[unitOrdinal].toString().contains("cm")) {
                    // Portrait text is centred around the view's horizontal middle. The offsets
                    // shift it left to leave room for the unit.
                    canvas.drawText(valueText, viewWidth / 2.0f + textBounds.width() / 2.0f - unitBounds.width() / 2.0f, valuePosition, paint);
                }
                if (unitNames[unitOrdinal].toString().contains("mm")) {
                    canvas.drawText(valueText, viewWidth / 2.0f + textBounds.width() / 2.0f - unitBounds.width() / 2.0f, valuePosition, paint);
                }
                if (unitNames[unitOrdinal].toString().contains("in")) {
                    canvas.drawText(valueText, viewWidth / 2.0f + textBounds.width() / 2.0f - unitBounds.width(), valuePosition, paint);
                }
            } else {
                canvas.drawText(valueText, viewWidth / 2.0f - fractionBounds.width() / 16.0f, valuePosition, paint);
            }
        }
        // unitsText starts from the drawn number, and the fraction and unit are appended below.
        // Examples: "3.46 cm", or "2 13/32 \"" in fraction mode.
        unitsText = valueText;
        if (inchFractionMode && unitNames[unitOrdinal].toString().contains("in")) {
            // Only a real "a/b" label is longer than two characters. Both "" and "1" take the else
            // branch and draw 0/32.
            if (fractionText.length() > 2) {
                String numerator = fractionText.substring(0, fractionText.indexOf("/"));
                String denominator = fractionText.substring(fractionText.indexOf("/") + 1);
                if (!isPortrait) {
                    // Stacks the numerator above a bar and the denominator below it, just right of
                    // the whole number, with the bar one fraction height above the value baseline.
                    canvas.drawText(numerator, fractionBounds.width() / 2 + valuePosition + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 - fractionBounds.height() * 3 / 2, fractionPaint);
                    canvas.drawLine(valuePosition + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 - fractionBounds.height(), valuePosition + fractionBounds.width() + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 - fractionBounds.height(), fractionPaint);
                    canvas.drawText(denominator, fractionBounds.width() / 2 + valuePosition + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 + fractionBounds.height() / 2, fractionPaint);
                } else {
                    canvas.drawText(numerator, viewWidth / 2.0f + fractionBounds.width() / 2.0f + fractionBounds.width() / 16, valuePosition - fractionBounds.height() * 3 / 2, fractionPaint);
                    canvas.drawLine(viewWidth / 2.0f + fractionBounds.width() / 16, valuePosition - fractionBounds.height(), viewWidth / 2.0f + fractionBounds.width() / 16 + fractionBounds.width(), valuePosition - fractionBounds.height(), fractionPaint);
                    canvas.drawText(denominator, viewWidth / 2.0f + fractionBounds.width() / 2.0f + fractionBounds.width() / 16, fractionBounds.height() / 2 + valuePosition, fractionPaint);
                }
                unitsText += (" " + numerator + "/" + denominator);
            } else {
                if (!isPortrait) {
                    // An exact whole number is still shown with a 0/32 fraction, so the layout
                    // does not change width while dragging.
                    canvas.drawText("0", fractionBounds.width() / 2 + valuePosition + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 - fractionBounds.height() * 3 / 2, fractionPaint);
                    canvas.drawLine(valuePosition + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 - fractionBounds.height(), valuePosition + fractionBounds.width() + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 - fractionBounds.height(), fractionPaint);
                    canvas.drawText("32", fractionBounds.width() / 2 + valuePosition + fractionBounds.width() / 8, viewHeight / 2 + textBounds.height() / 2 + fractionBounds.height() / 2, fractionPaint);
                } else {
                    canvas.drawText("0", viewWidth / 2.0f + fractionBounds.width() / 2.0f + fractionBounds.width() / 16, valuePosition - fractionBounds.height() * 3 / 2, fractionPaint);
                    canvas.drawLine(viewWidth / 2.0f + fractionBounds.width() / 16, valuePosition - fractionBounds.height(), viewWidth / 2.0f + fractionBounds.width() / 16 + fractionBounds.width(), valuePosition - fractionBounds.height(), fractionPaint);
                    canvas.drawText("32", viewWidth / 2.0f + fractionBounds.width() / 2.0f + fractionBounds.width() / 16, fractionBounds.height() / 2 + valuePosition, fractionPaint);
                }
                unitsText += (" 0/32");

            }
        }
        // Each unit name is drawn right after the value in the unit paint and appended to
        // unitsText.
        if (unitNames[unitOrdinal].toString().contains("cm")) {
            if (!isPortrait) {
                canvas.drawText("cm", valuePosition + unitBounds.width(), viewHeight / 2 + textBounds.height() / 2, unitPaint);
            } else {
                canvas.drawText("cm", viewWidth / 2.0f + textBounds.width() / 2.0f + unitBounds.width() / 2.0f, valuePosition, unitPaint);
            }
            unitsText += " cm";
        }
        if (unitNames[unitOrdinal].toString().contains("mm")) {
            if (!isPortrait) {
                canvas.drawText("mm", valuePosition + unitBounds.width(), viewHeight / 2 + textBounds.height() / 2, unitPaint);
            } else {
                canvas.drawText("mm", viewWidth / 2.0f + textBounds.width() / 2.0f + unitBounds.width() / 2.0f, valuePosition, unitPaint);
            }
            unitsText += " mm";
        }
        if (!inchFractionMode && unitNames[unitOrdinal].toString().contains("in")) {
            if (!isPortrait) {
                canvas.drawText("in", valuePosition + unitBounds.width(), viewHeight / 2 + textBounds.height() / 2, unitPaint);
            } else {
                canvas.drawText("in", viewWidth / 2.0f + textBounds.width() / 2.0f, valuePosition, unitPaint);
            }
            unitsText += " in";
        }

        // In fraction mode the unit is an inch mark drawn in the value paint, placed after the
        // stacked fraction.
        if (inchFractionMode && unitNames[unitOrdinal].toString().contains("in")) {
            if (!isPortrait) {
                canvas.drawText("\"", valuePosition + fractionBounds.width() + unitBounds.width() + fractionBounds.width() / 4, viewHeight / 2 + textBounds.height() / 2, paint);
            } else {
                canvas.drawText("\"", viewWidth / 2.0f + fractionBounds.width() / 16 + fractionBounds.width() + fractionBounds.width(), valuePosition, paint);
            }
            unitsText += " \"";
        }
    }

    /**
     * Draws one complete frame in two passes. The band between the markers is filled with the
     * ruler colour, so ticks and text in that colour would vanish there; a second pass clipped to
     * the band redraws them in black.
     */
    void drawAll(Canvas canvas) {
        drawRuler(canvas);
        drawTicks(canvas, labelPaint);
        int smallerMarkerIndex = markerPositions[0] < markerPositions[1] ? 0 : 1;
        int largerMarkerIndex = 1 - smallerMarkerIndex;
        // Resets the colours, because the previous frame ended with them set to black.
        valuePaint.setColor(rulerColor);
        unitPaint.setColor(rulerColor);
        fractionPaint.setColor(rulerColor);
        if (!calibrating) {
            drawLabels(canvas, valuePaint, unitPaint, fractionPaint);
        }
        if (!isPortrait) {
            // The clip is the band between the two markers, along whichever axis the ruler runs.
            canvas.clipRect(markerPositions[smallerMarkerIndex], 0, markerPositions[largerMarkerIndex], viewHeight);
        } else {
            canvas.clipRect(0, markerPositions[smallerMarkerIndex], viewWidth, markerPositions[largerMarkerIndex]);
        }
        valuePaint.setColor(Color.BLACK);
        unitPaint.setColor(Color.BLACK);
        fractionPaint.setColor(Color.BLACK);

        drawTicks(canvas, labelBlackPaint);

        if (!calibrating) {
            drawLabels(canvas, valuePaint, unitPaint, fractionPaint);
        }
    }

    /**
     * Shrinks the usable height by twice the banner height when a banner view exists and the app
     * is not ad-free. It must run after viewHeight is read from the view.
     */
    public void adjustForAdFree() {
        if (ProState.status != ProState.Status.ADFREE && StartScreen.bannerAd != null) {
            int bannerHeight = StartScreen.bannerAd.getMeasuredHeight();
            viewHeight -= 2 * bannerHeight;
        }
    }

    /**
     * Runs once, from the first onDraw. It sets the view size, the base scale, the unit and the
     * marker positions, then derives measuredLength, tick lengths and text sizes from them. The
     * context must be a rulerActivity, because it is cast to one here.
     */
    public void initialize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        adjustForAdFree();
        textBounds = new Rect();
        unitBounds = new Rect();
        fractionBounds = new Rect();
        Log.e("init", "init");
        Log.e("width", Integer.toString(viewWidth));
        Log.e("height", Integer.toString(viewHeight));
        Log.e("isPortrait", Boolean.toString(isPortrait));
        Log.e("isLeftRegime", Boolean.toString(isLeftRegime));
        Log.e("isActPortrait", Boolean.toString(rulerActivity.isActPortrait));
        String folderpath = MainActivity.storageRoot + "/" + appFolder + "/" + Ruler.calibrateDirName;
        String pathStr = folderpath + "/" + calibrationFileName;
        File calibrateDataFile = new File(pathStr);
        Log.e("path", pathStr);
        // Without a calibration file, the base scale is 1/dpi, in inches per pixel. Example: at
        // 400 dpi it is 0.0025 in/px, which becomes 0.00635 cm/px in cm.
        if (!calibrateDataFile.exists()) {
            Log.e("path", "no");
            DisplayMetrics dM = new DisplayMetrics();
            ((rulerActivity) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(dM);
            baseScaleX = 1 / getContext().getResources().getDisplayMetrics().xdpi;
            baseScaleY = 1 / getContext().getResources().getDisplayMetrics().ydpi;
        } else {
            try {
                Log.e("path", "yes");
                BufferedReader br = new BufferedReader(new FileReader(calibrateDataFile));
                String line = br.readLine();
                br.close();
                // The file holds one number written by saveCalibration, and the same value is used
                // for both axes. If reading or parsing fails, the base scales keep the values they
                // had before.
                baseScaleX = Float.valueOf(line);
                baseScaleY = baseScaleX;
            } catch (Exception e) {
                Log.e("path", "error");
                Log.e("err", e.getMessage());
            }
        }
        // Without saved JSON state, the unit comes from the unit field and the markers start at a
        // quarter and three quarters of the axis. A width of 1200 gives markers at 300 and 900.
        if (!MainActivity.hasJsonExtra || MainActivity.jsonExtra == null || MainActivity.jsonExtra.isEmpty()) {
            unitOrdinal = unit.ordinal();
            scaleX = (baseScaleX * unitFactors[unitOrdinal]);
            scaleY = (baseScaleY * unitFactors[unitOrdinal]);
            if (isPortrait) {
                markerPositions[0] = viewHeight / 4.0f;
                markerPositions[1] = viewHeight - markerPositions[0];
            } else {
                markerPositions[0] = viewWidth / 4.0f;
                markerPositions[1] = viewWidth - markerPositions[0];
            }
        } else {
            // The flag is cleared first, so a saved state is applied only once.
            MainActivity.hasJsonExtra = false;
            // Restores the unit, calibration mode, markers and fraction mode from the saved blob.
            // markerPositions now refers to the blob's own array, so later marker moves also
            // change savedState.posLines.
            savedState = new Gson().fromJson(MainActivity.jsonExtra, ZRulerBlob.class);
            unitOrdinal = savedState.idCurrentCoeff;
            unit = UnitType.values()[unitOrdinal];
            scaleX = (baseScaleX * unitFactors[unitOrdinal]);
            scaleY = (baseScaleY * unitFactors[unitOrdinal]);
            calibrating = savedState.isCalibrateRegime;
            markerPositions = savedState.posLines;
            inchFractionMode = savedState.inchFractionMode;
        }
        rulerActivity activity = (rulerActivity) getContext();
        // Positions held by the activity override both defaults and saved state. A negative value
        // in either one means there is nothing to restore.
        if (activity.secondMarkerPosition >= 0 && activity.firstMarkerPosition >= 0) {
            markerPositions[1] = activity.secondMarkerPosition;
            markerPositions[0] = activity.firstMarkerPosition;
            Log.e("posinrul0", Float.toString(markerPositions[0]));
            Log.e("posinrul1", Float.toString(markerPositions[1]));
        }

        // Tick lengths scale with the cross-axis size. With 700 px, the base length is 700/6/1.7 ≈
        // 68.6, giving tenth ≈ 41.2, quarter ≈ 48.0, eighth ≈ 34.3 and sixteenth ≈ 17.2; the
        // longest and half ticks share the base length.
        if (isPortrait) {
            measuredLength = Math.abs(scaleY * (markerPositions[1] - markerPositions[0]));
            longestTickLength = viewWidth / 6.0f / 1.7f;
            halfTickLength = viewWidth / 6f / 1.7f;
            tenthTickLength = (3 * viewWidth / 6f / 1.7f) / 5f;
            eighthTickLength = (viewWidth / 6f / 1.7f) / 2;
            sixteenthTickLength = ((viewWidth / 6f / 1.7f) / 2) / 2;
            quarterTickLength = (3.5f* viewWidth / 6f / 1.7f) / 5f;
            alternateTickLength = (3 * viewWidth / 6f / 1.7f) / 5f;
        } else {
            measuredLength = Math.abs(scaleX * (markerPositions[1] - markerPositions[0]));
            longestTickLength = viewHeight / 6.0f / 1.7f;
            halfTickLength = viewHeight / 6f / 1.7f;
            tenthTickLength = (3 * viewHeight / 6f / 1.7f) / 5f;
            eighthTickLength = (viewHeight / 6f / 1.7f) / 2;
            sixteenthTickLength = ((viewHeight / 6f / 1.7f) / 2) / 2;
            quarterTickLength = (3.5f* viewHeight / 6f / 1.7f) / 5f;
            alternateTickLength = (3 * viewHeight / 6f / 1.7f) / 5f;
        }

        // measuredLength was just set in centimetres or inches, so this applies the mm factor
        // exactly once.
        applyUnitScale();
        // Converts 25 dp to pixels, rounded to the nearest pixel. At a density of 2.75, 68.75 +
        // 0.5 truncates to 69 px.
        int valuePixels = (int) (25 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        labelPaint.setTextSize(valuePixels);
        labelBlackPaint.setTextSize(valuePixels);

        // Runs last, because it needs the final viewWidth and viewHeight, including the banner
        // adjustment.
        updateScaleMetrics();
    }

    /**
     * Moves the slot's marker by the finger's movement since its last position, scaled by
     * moveScale, and clamps it to the view. Example: a marker at 300 with a 40 px drag goes to
     * 340, while a drag past the edge stops at 0 or the view size.
     */
    public void moveMarker(float x, float y, CalibrationPoint cp) {
        cp.delta.set(x - cp.lastPosition.x, y - cp.lastPosition.y);
        if (isPortrait) {
            markerPositions[cp.markerIndex] += moveScale * (cp.delta.y);
            if (markerPositions[cp.markerIndex] > viewHeight) markerPositions[cp.markerIndex] = viewHeight;
            else if (markerPositions[cp.markerIndex] < 0) markerPositions[cp.markerIndex] = 0;
            // The gap is taken as an absolute value, so markers may cross and the length stays
            // positive.
            measuredLength = scaleY * Math.abs(markerPositions[1] - markerPositions[0]);

        } else {
            markerPositions[cp.markerIndex] += moveScale * (cp.delta.x);
            if (markerPositions[cp.markerIndex] > viewWidth) markerPositions[cp.markerIndex] = viewWidth;
            else if (markerPositions[cp.markerIndex] < 0) markerPositions[cp.markerIndex] = 0;
            measuredLength = scaleX * Math.abs(markerPositions[1] - markerPositions[0]);
        }
        applyUnitScale();
        // Storing the new point makes each move event incremental. Without it, every event would
        // reapply the full drag distance from the touch-down point.
        cp.lastPosition.set(x, y);
    }

    /**
     * Length between the markers in the current unit, in mm once applyUnitScale has run. Being
     * static, its value is shared by every Ruler instance.
     */
    public static float measuredLength = 0;
    /**
     * Ordinals index unitNames and unitFactors, and nextUnit cycles through them in this order.
     */
    public enum UnitType {
        INCH,
        CM,
        MM
    }

    /**
     * When true, inches are shown as a whole number plus the nearest 1/32 instead of two decimals.
     * Being static, it affects every Ruler instance.
     */
    public static boolean inchFractionMode = true;
    /**
     * Plain-text form of the last drawn reading, rebuilt on every drawLabels call.
     */
    public static String unitsText = "value";

    /**
     * The calibration file lives at storageRoot/appFolder/calibrateDirName/calibrationFileName.
     * saveCalibration and initialize both build this same path.
     */
    public static String calibrationFileName = "CalibrateData.txt";
    public static String calibrateDirName = "Calibrate";
    public static String appFolder = "Documents/LanbeRix";
}
