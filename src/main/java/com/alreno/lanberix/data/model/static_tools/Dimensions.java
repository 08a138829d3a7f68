/*
 * Overlays a photo with a reference line and lets the user measure other lengths, angles, squares
 * and text labels against it. The first onDraw lays out default point positions (or restores
 * PhotoViewer.savedBlob), adds two clickable handle views to the photo layout and sizes the
 * magnifier box. Every later frame fits the image rectangle into lsc, recomputes line directions
 * and label offsets, then draws all element lists, the selected element, the reference line with
 * the selected object name and, while dragging, a round magnifier. The touch handler picks the
 * point nearest the first finger on ACTION_DOWN and moves it, plus a partner point under a second
 * finger, by speed-scaled deltas. Each moved point is clamped to the image and written into the
 * selected element, and PhotoViewer.activated decides whether touches move the reference pair or
 * the measuring pairs. Dialogs add a named reference object to the SQLite Objects table, delete
 * one, and edit the selected element's text, unit and colour.
 */
package com.alreno.lanberix.data.model.static_tools;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.ArrayList;


import app.ui3.DatabaseHelper;

import com.alreno.lanberix.DialogButtonClickListener2;
import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.AngleMeasurement;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.RulerArrow;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.SquareMeasure;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.TextItem;

/**
 * Full-screen overlay that draws the reference line (start/end), the measured line
 * (secondStart/secondEnd) and the third pair used by squares and angles, and moves them by touch.
 * Most state is static, so only one live instance is expected; the constructor stores itself in
 * This and resets the shared element lists.
 */
public class Dimensions extends View {
    /**
     * Angles in degrees of the reference and second-pair direction vectors, taken each frame from
     * acos of the x component. They lie between 0 and 180 and do not tell up from down. Each drag
     * step rotates the two matrices by them.
     */
    public static double angleDeg1 = 0.0, angleDeg2 = 0.0;
    /**
     * x1/y1 and x2/y2 are the reference line ends in view pixels. The Copy pair is a separate
     * first and second point used while PhotoViewer.activated is set, where it feeds corner 1 and
     * 2 of a square or points 1 and 2 of an angle.
     */
    public static float x1, x2, x1Copy, x2Copy;
    public static float y1, y2, y1Copy, y2Copy;
    /**
     * rotationMatrix1 is set to a 180 degree turn on the first draw. On every drag step both
     * matrices are reset and rotated by angleDeg1 or angleDeg2 of the matching pair.
     */
    public static Matrix rotationMatrix1 = new Matrix();
    public static Matrix rotationMatrix2 = new Matrix();
    /**
     * Width divided by height of the working bitmap, refreshed whenever the magnifier draws.
     */
    private static float bitmapAspect;
    /**
     * Second pair of points, moved by handles 3 and 4. By default it lies at 70% of the view
     * height below the reference line, and it feeds arrow, text, square and angle points.
     */
    public static float x3, x4, y3, y4;
    /**
     * Pixel lengths of the reference line and of the second pair, copied from l1 and length2 at
     * the end of each frame.
     */
    public static double measuredLength1, measuredLength2;
    /**
     * Index into UNIT_NAMES (0 cm, 1 m, 2 in, 3 ft, 4 mm). It is loaded from
     * MainActivity.selectedUnitIndex on the first draw and used to convert typed lengths to
     * centimeters.
     */
    public  static int unitmode = 0;
    /**
     * l1 and length2 are recomputed from the points on each frame, and scaledLength is
     * objectLength * length2 / l1. Example: a 20 cm object spanning 400 px and a 600 px second
     * pair give 30.
     */
    public static double l1, length2, scaledLength;
    /**
     * Base size for tick distance, label distance and stroke width, set to 0.8% of view height on
     * the first draw. Example: height 1920 gives 15.36.
     */
    public static float r;
    /**
     * View coordinates of the point moved last; the magnifier crops the photo around them.
     */
    public static float zoomX = 0, zoomY = 0;
    /**
     * marginX and marginY are both 1% of view width and handleOffset is 20% of view height, all
     * set on the first draw.
     */
    public static float marginX, marginY, handleOffset;
    /**
     * Set when the settings dialog stores a non-empty value and cleared when it stores an empty
     * one.
     */
    public static boolean useCustomLengthValue = false;
    /**
     * Saved elements. The constructor replaces all four lists, each frame draws them, and each
     * drag step refreshes them through updateAllElements.
     */
    public static ArrayList<RulerArrow> arrowItems;
    public static ArrayList<SquareMeasure> squareItems;
    public static ArrayList<TextItem> textItems;
    public static ArrayList<AngleMeasurement> angleItems;
    public static String pendingText,path = "Some path";
    /**
     * Label text size. The constructor sets 30, and each frame sets r * 3.5 before sizing
     * greenTextPaint2 and blueTextPaint3 with it.
     */
    public static float textsize1 = 40f;
    /**
     * lengthRatio scales dirX1 in the test that sets isTextUpsideDown.
     */
    public static float lengthRatio = 3.5f, factorForZoomMove = 1f;
    /**
     * Set once a custom reference object has been saved from createAddValueDialog.
     */
    public static boolean referenceValueIsKnown = false;

    /**
     * While false, onDraw returns at once and nothing is drawn.
     */
    public boolean drawEnabled = true;
    public int screenwidth;
    public int screenheight;
    public int defaultSize1 = 20;
    public int defaultSize2 = 23;
    /**
     * Magnifier box size in percent of view height and width. The height from boxHeightPercent is
     * replaced by the width on the first draw, so the box is a square 34% of the view width wide.
     */
    public int boxHeightPercent = 12, boxWidthPercent = 34;
    /**
     * False until the first onDraw has measured the view, placed the points and created the handle
     * views.
     */
    public boolean initiated = false;
    /**
     * Point the first finger drags. 1 and 2 are the reference ends, or their Copy twins once
     * activated, and 3 and 4 are the second pair.
     */
    public int activeHandle = 1;
    /**
     * Length typed in the settings dialog, converted to centimeters before it is stored on an
     * arrow.
     */
    public double userValue = 0;
    /**
     * Kind of the selected element: 0 length arrow, 1 angle, 2 square, 3 text. It picks the dialog
     * texts and decides which selected element a drag, a typed value or a colour change reaches.
     */
    public  int currentlySelectedObjectType = 0;
    /**
     * Text prefilled into the settings field, taken from the selected element when the dialog is
     * built.
     */
    public String customLengthValue = "";
    /**
     * Clickable image views added to the photo layout on the first draw. While not activated, each
     * frame lays them over the two halves of the reference line.
     */
    public ImageView activationView, endHandleView;
    /**
     * Obtained or cleared on each ACTION_DOWN and ACTION_POINTER_DOWN, fed on every move, and
     * recycled and set to null on ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    public  AlertDialog arrowSettingsDialog;
    public Canvas mCanvas;
    public boolean isFinished = false;
    final int maxHandleSize = 75;
    public int defaultRadius = 37;

    /**
     * prevTouchX/Y hold the last position of the first finger and touchX/Y that of the second;
     * each drag delta is taken against them.
     */
    float prevTouchX, prevTouchY, touchX, touchY;
    public float initialTouchX = 0f, initialTouchY = 0f;
    public float touchPrevX = 0f, touchPrevY = 0f;
    /**
     * Field initializers run in order, so maxZoomLevel starts at 1.0.
     */
    public float zoomLevel = 2.0f, maxZoomLevel = zoomLevel-1f;
    public boolean isMoving = false;
    /**
     * Result of the label direction test. It is true when the label leaves too little room beside
     * it or the line is vertical.
     */
    private boolean isTextUpsideDown = false;
    /**
     * Set by the first draw and by every drag step, and cleared when a custom reference object is
     * saved.
     */
    public boolean markersWereMoved = false;

    /**
     * Accent colour used by colorPaint.
     */
    public int accentColor = Color.rgb(255, 150, 0);

    /**
     * Last constructed instance, set first in the constructor; the first draw takes its context
     * for the handle views.
     */
    public static View This;
    /**
     * Element of each kind being edited. The one matching currentlySelectedObjectType receives
     * drags, typed values and colour changes, and each non-null one is drawn again after the
     * lists.
     */
    public static RulerArrow currentlySelectedArrow;
    public static TextItem currentlySelectedText;
    public static SquareMeasure currentlySelectedSquare;
    public  static AngleMeasurement currentlySelectedAngle;

    /**
     * Spinners of the settings dialog, replaced each time it is built. objectSpinner lists
     * reference objects and colorSpinner is bound to MainActivity.unitAdapter.
     */
    public static Spinner objectSpinner, colorSpinner;
    /**
     * True while a drag moves a point and false after a finger lifts. onDraw shows the magnifier
     * only while it is true and bmp is set.
     */
    public static boolean zoom;

    /**
     * Magnifier box geometry in view pixels, fixed on the first draw.
     */
    private float boxWidth, boxHeight, boxLeft, boxTop, handleCenterX, handleCenterY;
    private RectF handleRect, handleOuterRect;
    /**
     * Per-frame geometry of the two pairs. dir* is the line direction scaled to length r and perp*
     * its negation. tickOffset* is a length-r vector at right angles to the line. The text offsets
     * move the label ends inward from each endpoint.
     */
    private double tickOffsetX, tickOffsetX2, tickOffsetY, tickOffsetY2,
            textOffsetX , textOffsetY, secondTextOffsetX, secondTextOffsetY, endTextOffsetX, endTextOffsetY,
            secondEndTextOffsetX, secondEndTextOffsetY,
            dirX1, dirX2, dirY1, dirY2, perpX1, perpY1, perpX2, perpY2, segmentLength1, segmentLength2;
    private int textPadding = 15;
    /**
     * Distances from the first finger to the four points, taken on ACTION_DOWN to choose
     * activeHandle.
     */
    private double distToStart, distToEnd, distToSecondStart, distToSecondEnd;
    /**
     * Multiplier on finger movement, from 0.1 to 1 according to finger speed.
     */
    private float dragSensitivity = 1.5f;
/**
 * Holds where the image sits in the view. Each frame updates it from lscRect, and clampToBounds
 * and the magnifier read it.
 */
public static LSC lsc;
    /**
     * Bitmap pixels per displayed pixel. Example: a 3000 px tall bitmap shown 1500 px tall gives
     * 2.
     */
    public static float factorForZoom;
    /**
     * lscRect is the image rectangle fitted into the view by calcCenter and reused every frame.
     */
    public Rect lscRect, clipRect, touchRect;
    private Bitmap baseBitmap, zoomBitmap, rightBitmap, leftBitmap;
    private Bitmap baseBitmapCopy, zoomBitmapCopy, rightBitmapCopy, leftBitmapCopy;
    /**
     * Id of the first pointer, stored on ACTION_DOWN.
     */
    private int pointerId;
    /**
     * Stroke width for the reference line, a quarter of r.
     */
    public static float lineWidth;

    public Paint strokePaint, circlePaint, paintForAim, bluePaint, greenFillPaint, blueTextPaint,blueLabelPaint, blueTextPaint2,
            blueTextPaint3, greenTextPaint, greenLabelPaint, greenTextPaint2, colorPaint, blackPaint, selectedPaint;

    /**
     * The magnifier is drawn only when this is non-null; the crop itself comes from
     * PhotoViewer.workingBitmap.
     */
    public static Bitmap bmp;

    /**
     * Unit labels indexed by unitmode.
     */
    private static final String[] UNIT_NAMES = {"cm", "m", "in", "ft", "mm"};

    // Scales the inner size to fit the outer one and centers it; with noUpscale a smaller inner size keeps its size.
    public static Rect calcCenter(int outerW, int outerH, int innerW, int innerH, boolean noUpscale, Rect rectIn) {
        // Example: outer 1080x1920 and inner 4000x3000 give factors 0.27 and 0.64. The smaller one
        // wins, so the inner becomes 1080x810 with left 0 and top (1920 - 810) / 2 = 555.
        double factorDown = Math.min(outerW / (double) innerW, outerH / (double) innerH);
        // With noUpscale and a factor above 1, e.g. 500x400 inside 1080x1920, the inner keeps
        // 500x400 and is only centred.
        int height = (int) ((!noUpscale || factorDown < 1) ? innerH * factorDown : innerH);
        int width = (int) ((!noUpscale || factorDown < 1) ? innerW * factorDown : innerW);
        // Shifting right by one halves the leftover space, rounding down for non-negative values.
        int left = (outerW - width) >> 1, top = (outerH - height) >> 1;
        // A passed rect is filled in place, so onDraw keeps updating the same lscRect instead of
        // getting a new one each frame.
        if (rectIn == null) {
            rectIn = new Rect(left, top, left + width, top + height);
        }
        else
            rectIn.set(left, top, left + width, top + height);
        return rectIn;
    }

    public Dimensions(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // This is set first so that static callers and the first draw see the new instance.
        This = this;
        // Builds the settings dialog now, while no element is selected and the type is 0, so
        // arrowSettingsDialog exists before any click needs it.
        showArrowSettings();
        attachTouchListener();

        // Static fields keep values from any previous instance, so these are reset here.
        useCustomLengthValue = false;
        userValue = 0;
        // New image placement holder; its sizes are filled in on each frame.
        lsc = new LSC();

        lscRect = new Rect();

        // Fresh lists drop every element a previous instance left in the static fields.
        arrowItems = new ArrayList<RulerArrow>();
        squareItems = new ArrayList<SquareMeasure>();
        textItems = new ArrayList<TextItem>();
        angleItems = new ArrayList<AngleMeasurement>();

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        // lineWidth is static and set only in onDraw, so this paint takes whatever value it holds
        // now, which is 0 before any draw has run.
        strokePaint.setStrokeWidth(lineWidth);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setAlpha(100);
        strokePaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAlpha(100);
        circlePaint.setAntiAlias(true);

        selectedPaint = new Paint();
        // Selection colour, used for the ring around the magnifier.
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimeRulerYellow));
        selectedPaint.setStrokeWidth(6);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setAntiAlias(true);


        // Green stroke for the magnifier crosshair.
        paintForAim = new Paint();
        paintForAim.setColor(Color.GREEN);
        paintForAim.setStrokeWidth(3);
        paintForAim.setStyle(Paint.Style.STROKE);
        paintForAim.setAntiAlias(true);

        bluePaint = new Paint();
        bluePaint.setColor(Color.BLUE);
        bluePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bluePaint.setAntiAlias(true);

        greenFillPaint = new Paint();
        greenFillPaint.setColor(Color.GREEN);
        greenFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        greenFillPaint.setAntiAlias(true);

        // Draws the reference line and its end dots; onDraw sets its stroke width to lineWidth
        // each frame.
        blueTextPaint = new Paint();
        blueTextPaint.setColor(Color.BLUE);
        blueTextPaint.setStrokeWidth(3);
        blueTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        blueTextPaint.setAntiAlias(true);
        blueTextPaint.setTextAlign(Paint.Align.CENTER);
        blueTextPaint.setTextSize(15);

        greenTextPaint = new Paint();
        greenTextPaint.setColor(Color.GREEN);
        greenTextPaint.setStrokeWidth(3);
        greenTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        greenTextPaint.setAntiAlias(true);
        greenTextPaint.setTextAlign(Paint.Align.CENTER);
        greenTextPaint.setTextSize(15);

        greenLabelPaint = new Paint();
        greenLabelPaint.setColor(Color.GREEN);
        greenLabelPaint.setStrokeWidth(3);
        greenLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        greenLabelPaint.setAntiAlias(true);
        // textsize1 is set here so that greenTextPaint2 and blueTextPaint3 start at 30. onDraw
        // later replaces it with r * 3.5.
        textsize1 = 30f;
        greenLabelPaint.setTextSize(30f);

        blueLabelPaint = new Paint();
        blueLabelPaint.setColor(Color.BLUE);
        blueLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        blueLabelPaint.setAntiAlias(true);
        blueLabelPaint.setTextAlign(Paint.Align.CENTER);
        blueLabelPaint.setTextSize(15);

        blueTextPaint2 = new Paint();
        blueTextPaint2.setColor(Color.BLUE);
        blueTextPaint2.setAntiAlias(true);
        blueTextPaint2.setTextAlign(Paint.Align.CENTER);
        blueTextPaint2.setTextSize(30);

        greenTextPaint2 = new Paint();
        greenTextPaint2.setColor(Color.GREEN);
        greenTextPaint2.setAntiAlias(true);
        greenTextPaint2.setTextAlign(Paint.Align.CENTER);
        greenTextPaint2.setTextSize(textsize1);

        // Draws the selected object name along the reference line.
        blueTextPaint3 = new Paint();
        blueTextPaint3.setColor(Color.BLUE);
        blueTextPaint3.setAntiAlias(true);
        blueTextPaint3.setTextAlign(Paint.Align.CENTER);
        blueTextPaint3.setTextSize(textsize1);

        colorPaint = new Paint();
        colorPaint.setColor(accentColor);

        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);

        handleRect = new RectF();
        handleOuterRect = new RectF();
        touchRect = new Rect();
        clipRect = new Rect();
        // The magnifier starts hidden.
        zoom = false;


    }



    /**
     * Copies a window of the bitmap into a new ARGB_8888 bitmap; the arguments run left, top,
     * bottom, right. It returns null for a null bitmap, or for a window wider or taller than the
     * bitmap. Example: left 100, top 50, bottom 250, right 300 gives a 200x200 result.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int left, int top, int bottom, int right) {
        if (bitmap == null) {
            return null;
        }
        Bitmap rtnBitmap = null;
        int sizeX = bitmap.getWidth();
        int sizeY = bitmap.getHeight();
        int sizeRX = right - left;
        int sizeRY = bottom - top;
        // Only the window size is compared with the bitmap; its position is not checked here.
        if ((sizeX >= sizeRX) && (sizeY >= sizeRY)) {
            rtnBitmap = Bitmap.createBitmap(sizeRX, sizeRY, Bitmap.Config.ARGB_8888);
            Rect rectCrop = new Rect(0, 0, sizeRX, sizeRY);
            Rect rectOri = new Rect(left, top, right, bottom);
            Canvas canvas = new Canvas(rtnBitmap);
            // Source and destination rectangles have the same size, so pixels are copied at scale
            // 1.
            canvas.drawBitmap(bitmap, rectOri, rectCrop, new Paint());
        }
        return rtnBitmap;
    }

    /**
     * Refills objectList with the name column of every row in the Objects table, in query order,
     * then appends the localized add entry. Example: three rows give four entries, with the add
     * entry at index 3.
     */
    public void loadObjectNames(SQLiteDatabase database, ArrayList<String> objectList) {
        objectList.clear();
        Cursor cursorKey = database.query("Objects", null, null, null, null, null, null);
        // Throws if the query result has no name column.
        int index = cursorKey.getColumnIndexOrThrow("name");
        if (cursorKey.moveToFirst()) {
            do {
                objectList.add(cursorKey.getString(index));
            } while (cursorKey.moveToNext());

        }
        // The add entry is always last; createAddValueDialog and setDeleteBtn count back from
        // getCount() on that basis.
        objectList.add(getContext().getString(R.string.add));
    }
    /**
     * Keeps every point of all three pairs inside the visible image area held in lsc. Each
     * touch step calls this, so no handle can be dragged off the photo.
     */
    public void clampToBounds(){
        // Limits are originXLeft to originXLeft + localWidth and originYTopLeft to originYTopLeft
        // + localHeight. Example: origin (0, 555) with size 1080x810 turns y 400 into 555 and y
        // 1400 into 1365.
        if (x1 < lsc.originXLeft) x1 = lsc.originXLeft;
        if (x2 < lsc.originXLeft) x2 = lsc.originXLeft;
        if (x1 > lsc.originXLeft+lsc.localWidth) x1 = lsc.originXLeft+lsc.localWidth;
        if (x2 > lsc.originXLeft+lsc.localWidth) x2 = lsc.originXLeft+lsc.localWidth;

        if (y1 < lsc.originYTopLeft) y1 = lsc.originYTopLeft;
        if (y2 < lsc.originYTopLeft) y2 = lsc.originYTopLeft;
        if (y1 > lsc.originYTopLeft+lsc.localHeight) y1 = lsc.originYTopLeft+lsc.localHeight;
        if (y2 > lsc.originYTopLeft+lsc.localHeight) y2 = lsc.originYTopLeft+lsc.localHeight;

        // The Copy points and the second pair get the same limits, whichever point the touch
        // moved.
        if (x1Copy < lsc.originXLeft) x1Copy = lsc.originXLeft;
        if (x2Copy < lsc.originXLeft) x2Copy = lsc.originXLeft;
        if (x1Copy > lsc.originXLeft+lsc.localWidth) x1Copy = lsc.originXLeft+lsc.localWidth;
        if (x2Copy > lsc.originXLeft+lsc.localWidth) x2Copy = lsc.originXLeft+lsc.localWidth;

        if (y1Copy < lsc.originYTopLeft) y1Copy = lsc.originYTopLeft;
        if (y2Copy < lsc.originYTopLeft) y2Copy = lsc.originYTopLeft;
        if (y1Copy > lsc.originYTopLeft+lsc.localHeight) y1Copy = lsc.originYTopLeft+lsc.localHeight;
        if (y2Copy > lsc.originYTopLeft+lsc.localHeight) y2Copy = lsc.originYTopLeft+lsc.localHeight;

        if (x3 < lsc.originXLeft) x3 = lsc.originXLeft;
        if (x4 < lsc.originXLeft) x4 = lsc.originXLeft;
        if (x3 > lsc.originXLeft+lsc.localWidth) x3 = lsc.originXLeft+lsc.localWidth;
        if (x4 > lsc.originXLeft+lsc.localWidth) x4 = lsc.originXLeft+lsc.localWidth;

        if (y3 < lsc.originYTopLeft) y3 = lsc.originYTopLeft;
        if (y4 < lsc.originYTopLeft) y4 = lsc.originYTopLeft;
        if (y3 > lsc.originYTopLeft+lsc.localHeight) y3 = lsc.originYTopLeft+lsc.localHeight;
        if (y4 > lsc.originYTopLeft+lsc.localHeight) y4 = lsc.originYTopLeft+lsc.localHeight;

    }

    /**
     * Dialog for a new reference object with a name and a length. On OK, the length, read in the
     * current unit, is converted to centimeters into MainActivity.objectLength, and the object
     * is saved.
     */
    public void createAddValueDialog() {
        // Inflated with no parent because the view is handed to the dialog.
        final View addView = LayoutInflater.from(getContext()).inflate(R.layout.textfields, null);
        final EditText objectNameEditView = addView.findViewById(R.id.objname);
        objectNameEditView.setInputType(InputType.TYPE_CLASS_TEXT);
        final EditText objectLengthEditView = addView.findViewById(R.id.objlength);
        // Decimal numbers are allowed in the length field.
        objectLengthEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((TextView) addView.findViewById(R.id.textView1)).setText(R.string.name);
        // The length label ends with the current unit in brackets, e.g. " (in)" for unitmode 2. A
        // unitmode outside 0 to 4 would index past UNIT_NAMES and throw.
        String s = getContext().getString(R.string.length) + " (" + UNIT_NAMES[unitmode] + ")";
        ((TextView) addView.findViewById(R.id.textView2)).setText(s);
        // DialogButtonClickListener2 is replaced once the dialog is shown, so the OK button does
        // not close the dialog by itself.
        final AlertDialog addOK = new AlertDialog.Builder(new ContextThemeWrapper(PhotoViewer.instance, R.style.AlertDialogStyle)).setView(addView).setPositiveButton("OK", new DialogButtonClickListener2(1)).setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAddValueCancelled(addView, dialog, which);
            }
        }).create();
        // Back presses and outside taps do not close it; only Cancel or a successful OK does.
        addOK.setCancelable(false);
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows.
        addOK.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        addOK.show();
        // getButton returns the button only after show(). A listener set with setOnClickListener
        // keeps the dialog open until the explicit dismiss() below.
        Button positiveButton = addOK.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing name or length shows a hint and leaves the dialog open.
                if (objectLengthEditView.getText().toString().isEmpty() || objectNameEditView.getText().toString().isEmpty()) {
                    showNameLengthHint();
                    return;
                }
                try {
                    // Converts the typed length to centimeters in MainActivity.objectLength.
                    // Example: 2 with unitmode 3 (ft) gives 60.96, and 50 with unitmode 4 (mm)
                    // gives about 5. A unitmode outside 0 to 4 leaves objectLength unchanged.
                    switch (unitmode) {
                        case 0:
                            MainActivity.objectLength = Double.parseDouble(objectLengthEditView.getText().toString());
                            break;
                        case 1:
                            MainActivity.objectLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 100;
                            break;
                        case 2:
                            MainActivity.objectLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 2.54;
                            break;
                        case 3:
                            MainActivity.objectLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 30.48;
                            break;
                        case 4:
                            MainActivity.objectLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 0.1f;
                            break;
                    }
                    // Parsing has already succeeded at this point, so a bad number never reaches
                    // the table.
                    SQLiteDatabase db = new DatabaseHelper(getContext()).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // The stored name has single quotes turned into "ft" and double quotes into
                    // "in", so 6'2" is saved as 6ft2in.
                    values.put("name", objectNameEditView.getText().toString().replaceAll("'", "ft").replaceAll("\"", "in"));
                    // The length column keeps the text as typed, in the current unit, not the
                    // centimeter value.
                    values.put("length", objectLengthEditView.getText().toString());
                    db.insert("Objects", null, values);
                    // The spinner list is reloaded from the table before the database is closed.
                    loadObjectNames(db, MainActivity.objectNames);
                    db.close();
                    MainActivity.objectAdapter.notifyDataSetChanged();
                    // The selected name is the text as typed, not the quote-replaced form stored
                    // in the table.
                    MainActivity.previousObjectName = MainActivity.selectedObjectName = objectNameEditView.getText().toString();
                    // Selects the entry just before the trailing add item, which is where the new
                    // row lands when the query returns rows in insertion order.
                    MainActivity.selectedObjectPosition = MainActivity.objectAdapter.getCount() - 2;
                    objectNameEditView.setText("");
                    objectLengthEditView.setText("");
                    PhotoViewer.instance.analytics.referenceObjectSelect("CUSTOM");
                    // The reference line becomes the touch target again, the activation handle is
                    // shown and the view redraws.
                    PhotoViewer.activated = false;
                    referenceValueIsKnown = true;
                    PhotoViewer.rulerView.activationView.setVisibility(View.VISIBLE);
                    PhotoViewer.rulerView.invalidate();
                    PhotoViewer.rulerView.markersWereMoved = false;
                    // Hides the keyboard that the window settings below keep visible.
                    InputMethodManager imm = (InputMethodManager) PhotoViewer.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(addView.getWindowToken(), 0);
                    addOK.dismiss();
                    // The next reference step opens only after this dialog is gone.
                    PhotoViewer.instance.showReferenceDialog(PhotoViewer.instance);
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }
            }
        });
        Window window = addOK.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // Clearing these flags lets the dialog's fields take the soft keyboard, and the input mode
        // keeps it shown.
        addOK.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        addOK.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lets callers suspend all drawing.
        if (!drawEnabled) return;

        // First-frame setup needs the measured view size, so it runs here rather than in the
        // constructor.
        if (!initiated) {
            screenheight = getHeight();
            screenwidth = getWidth();
            rotationMatrix1.reset();
            rotationMatrix1.postRotate(180);
            baseBitmapCopy = baseBitmap;
            zoomBitmapCopy = zoomBitmap;
            leftBitmapCopy = leftBitmap;
            rightBitmapCopy = rightBitmap;
            // Default layout puts the reference line horizontally from 30% to 70% of the width at
            // 30% of the height, and the second pair along the same span at 70%. Example
            // 1080x1920: x from 324 to 756, y at 576 and 1344.
            x1 = screenwidth * 0.3f;
            x2 = screenwidth * 0.7f;
            x3 = x1;
            x4 = x2;
            y1 = screenheight * 0.3f;
            y2 = y1;
            y4 = screenheight * 0.7f;
            y3 = y4;
            // Line thickness, stroke width and text size all scale with view height. Example:
            // height 1920 gives 15.36 for r, 3.84 for the stroke and 53.76 for the
            // text.
            r = screenheight * 0.008f;
            // A saved state overrides the defaults. r is not restored and stays at 0.8% of the
            // current height.
            if (PhotoViewer.savedBlob != null) {
                x1 = PhotoViewer.savedBlob.x1;
                x2 = PhotoViewer.savedBlob.x2;
                x3 = PhotoViewer.savedBlob.x3;
                x4 = PhotoViewer.savedBlob.x4;
                x1Copy = PhotoViewer.savedBlob.x1Copy;
                x2Copy = PhotoViewer.savedBlob.x2Copy;
                y1 = PhotoViewer.savedBlob.y1;
                y2 = PhotoViewer.savedBlob.y2;
                y3 = PhotoViewer.savedBlob.y3;
                y4 = PhotoViewer.savedBlob.y4;
                y1Copy = PhotoViewer.savedBlob.y1Copy;
                y2Copy = PhotoViewer.savedBlob.y2Copy;
                l1 = PhotoViewer.savedBlob.l1;
            }
            // First-frame stroke and text sizes; the per-frame block repeats these assignments.
            lineWidth = r * 0.25f;
            textsize1 = r * 3.5f;
            blueTextPaint.setStrokeWidth(lineWidth);
            greenTextPaint.setStrokeWidth(lineWidth);
            greenTextPaint2.setTextSize(textsize1);
            blueTextPaint3.setTextSize(textsize1);
            // The magnifier first centres on the reference start.
            zoomX = x1;
            zoomY = y1;
            // Both handle views go into the photo layout rather than into this view.
            activationView = new ImageView(This.getContext());
            RelativeLayout mainLayout = (RelativeLayout) PhotoViewer.instance.findViewById(R.id.layout_photos);
            mainLayout.addView(activationView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
            // The handle starts as a 100x100 view centred on the line midpoint. With ends at x 324
            // and 756 and y 576, leftMargin is 490 and topMargin 526.
            layoutParams.leftMargin = (int) (x1 + x2 - 100) / 2;
            layoutParams.topMargin = (int) (y1 + y2 - 100) / 2;
            activationView.setLayoutParams(layoutParams);

            markersWereMoved = true;
            activationView.setVisibility(View.INVISIBLE);
            activationView.invalidate();
            // The end handle starts 100 px right of and below the start handle, and each frame
            // re-lays both views while not activated.
            endHandleView = new ImageView(This.getContext());
            mainLayout.addView(endHandleView);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(100, 100);
            layoutParams1.leftMargin = (int) (x1 + x2 + 100) / 2;
            layoutParams1.topMargin = (int) (y1 + y2 + 100) / 2;
            endHandleView.setLayoutParams(layoutParams1);
            endHandleView.invalidate();
            unitmode = MainActivity.selectedUnitIndex;
            // Label size follows the info button when one exists; otherwise it stays at 30.
            if (PhotoViewer.infoButton != null) {
                greenLabelPaint.setTextSize(PhotoViewer.infoButton.getTextSize());
            }
            marginX = 0.01f*screenwidth;
            marginY =  0.01f*screenwidth;
            handleOffset = screenheight*0.20f;
            // boxHeightPercent * screenheight / 100 and boxWidthPercent * screenwidth / 100 are
            // integer divisions. Example width 1080: 36720 / 100 = 367, so the box is 367x367 with
            // its corner at (10.8, 19.2).
            boxHeight = boxHeightPercent*screenheight/100;
            boxWidth = boxWidthPercent*screenwidth/100;
            boxHeight  =  boxWidth;
            boxLeft = 0.01f*screenwidth;
            boxTop =  0.01f*screenheight;
            handleRect.set(boxLeft, boxTop, boxLeft+ boxWidth, boxTop+ boxHeight);
            // The outer rect is 5 px larger than handleRect on every side.
            handleOuterRect.set(handleRect.left-5,handleRect.top-5,handleRect.right+5,handleRect.bottom+5);
            handleCenterX = boxLeft+ boxWidth*0.5f;
            handleCenterY = boxTop+ boxHeight*0.5f;
            // First-frame lengths, directions and offsets, so the upside-down test below has
            // values before the per-frame block runs.
            l1 = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            length2 = Math.sqrt((x3 - x4) * (x3 - x4) + (y3 - y4) * (y3 - y4));
            // The direction of the line scaled to r. perpX/perpY are just its
            // negation.
            dirX1 = (double) (-(x1 - x2)*r / l1);
            perpX1 = -dirX1;
            dirX2 = (double) (-(x3 - x4)*r / length2);
            perpX2 = -dirX2;
           
            dirY1 = (double) (-(y1 - y2)*r / l1);
            perpY1 = -dirY1;
            dirY2 = (double) (-(y3 - y4)*r / length2);
            perpY2 = -dirY2;
            
            // Offsets that center the label along the line. The text width is estimated as chars *
            // textsize1 / 1.7. Example: length 400, 10 chars, textsize1 28 gives a width of about
            // 164.7, and the start moves (400 - 164.7) / 2 = 117.6 px along the line.
            textOffsetX = -(x1 - x2) * (l1 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (l1);
            textOffsetY = -(y1 - y2) * (l1 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (l1);
            // The test reduces to: not upside down when x1 != x2 and (l1 - label width) / 2 >
            // lengthRatio * r, whichever way the line points, because both sides carry the sign of
            // x2 - x1. Example: l1 400, width 164.7 and r 8 give 117.6 > 28, so false. A vertical
            // line or a label wider than the line gives true.
            if ((textOffsetX > lengthRatio*dirX1 && lengthRatio*dirX1 > 0) || (-textOffsetX > -lengthRatio*dirX1 && lengthRatio*dirX1 < 0)) {
                isTextUpsideDown = false;
            } else
                isTextUpsideDown = true;

            initiated = true;
        }
        // Runs every frame, including the first one.
        if (initiated) {
            screenheight = getHeight();
            screenwidth = getWidth();
            // Fits the working bitmap into the view with upscaling allowed; lsc takes the result's
            // left, top, width and height.
            lscRect = calcCenter(screenwidth, screenheight, PhotoViewer.workingBitmap.getWidth(), PhotoViewer.workingBitmap.getHeight(), false, lscRect);
            // (screenwidth - width) / 2 gives the same left value calcCenter used, since both
            // halve the leftover space and round down.
            lsc.updateSizes((screenwidth - lscRect.width()) / 2,  (screenheight-lscRect.height())/2, lscRect.width(), lscRect.height());
            lineWidth = r * 0.25f;
            textsize1 = r * 3.5f;
            blueTextPaint.setStrokeWidth(lineWidth);
            greenTextPaint.setStrokeWidth(lineWidth);
            greenTextPaint2.setTextSize(textsize1);
            blueTextPaint3.setTextSize(textsize1);
            factorForZoom = (float) PhotoViewer.workingBitmap.getHeight() / lsc.localHeight;
            l1 = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            length2 = Math.sqrt((x3 - x4) * (x3 - x4) + (y3 - y4) * (y3 - y4));
            dirX1 = (double) (-(x1 - x2)*r / l1);
            perpX1 = -dirX1;
            dirX2 = (double) (-(x3 - x4)*r / length2);
            perpX2 = -dirX2;
            
            dirY1 = (double) (-(y1 - y2)*r / l1);
            perpY1 = -dirY1;
            dirY2 = (double) (-(y3 - y4)*r / length2);
            perpY2 = -dirY2;
            
            // textOffset* points from the start toward the end by half the room left beside the
            // label, and endTextOffset* is its negation, so the label span is centred. Example:
            // ends at x 324 and 756 with a label width of 100 give textOffsetX 166 and a span from
            // 490 to 590.
            textOffsetX = -(x1 - x2) * (l1 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (l1);
            endTextOffsetX = -textOffsetX;
            // The second pair uses the same width estimate, also based on the selected object
            // name.
            secondTextOffsetX = -(x3 - x4) * (length2 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetX = -secondTextOffsetX;
            textOffsetY = -(y1 - y2) * (l1 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (l1);
            endTextOffsetY = -textOffsetY;
            secondTextOffsetY = -(y3 - y4) * (length2 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetY = -secondTextOffsetY;
            // The tick offset is a vector of length r at right angles to the line.
            // segmentLength1 equals length / |dy|. Example: dx 30, dy 40, unit 8 gives 1.25 for
            // the segment, 6.4 for x and 4.8 for y. A horizontal line is handled apart from this
            // because of the division by dy.
            if (y1 != y2) {
                segmentLength1 = Math.sqrt((((x2 - x1) * (x2 - x1)) / ((y2 - y1) * (y2 - y1))) + 1);
                tickOffsetX = (double) r / segmentLength1;
                tickOffsetY = (double) (r * (x2 - x1) / (y2 - y1) / segmentLength1);
            } else {
                tickOffsetX = 0;
                tickOffsetY = r;
            }
            // The second pair uses the same formula; a horizontal second pair gets 0 and r.
            if (y3 != y4) {
                segmentLength2 = Math.sqrt((((x4 - x3) * (x4 - x3)) / ((y4 - y3) * (y4 - y3))) + 1);
                tickOffsetX2 = (double) r / segmentLength2;
                tickOffsetY2 = (double) (r * (x4 - x3) / (y4 - y3) / segmentLength2);
            } else {
                tickOffsetX2 = 0;
                tickOffsetY2 = r;
            }

            {
                // The handle views follow the reference line only while not activated.
                if (!PhotoViewer.activated) {
                    // Each view is half a line long, at least 50 px: a 432 px line gives 216.
                    int handleSize = (int) l1 / 2;
                    if (handleSize < 50) handleSize = 50;
                    // atan of dy/dx gives -90 to 90 degrees, so both directions of one line get
                    // the same rotation. A vertical line gives plus or minus 90 through float
                    // infinity.
                    float handleRotation = (float) (Math.atan((y1 - y2) / (x1 - x2)) * 360 / (2 * Math.PI));
                    activationView.setRotation(handleRotation);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(handleSize, 100);
                    double rotationRad = handleRotation * 2 * Math.PI / 360;
                    // Each view's centre lands handleSize/2 from the line midpoint along the
                    // rotation, the start view before it and the end view after it. With
                    // handleSize = l1/2 the centres sit at the quarter and three-quarter points.
                    // Example: a horizontal line from 324 to 756 gives a start view from 324 to
                    // 540 and an end view from 540 to 756, each 100 px tall and centred on y.
                    layoutParams1.topMargin = (int) (y1 + y2 - 100 - (float) Math.sin(rotationRad) * handleSize) / 2;
                    activationView.setX((x1 + x2 - handleSize - (float) Math.cos(rotationRad) * handleSize) / 2);
                    activationView.setLayoutParams(layoutParams1);
                    activationView.invalidate();
                    endHandleView.setRotation(handleRotation);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(handleSize, 100);
                    layoutParams2.topMargin = (int) (y1 + y2 - 100 + (float) Math.sin(rotationRad) * handleSize) / 2;
                    endHandleView.setX((x1 + x2 - handleSize * (1f - (float) Math.cos(rotationRad))) / 2);
                    endHandleView.setLayoutParams(layoutParams2);
                    endHandleView.invalidate();
                    activationView.setClickable(true);
                    // Both halves get a click listener built with code 1.
                    activationView.setOnClickListener(new DimensionsClickListener(this, 1));
                    endHandleView.setClickable(true);
                    endHandleView.setOnClickListener(new DimensionsClickListener(this, 1));
                    activationView.invalidate();

                }

                // Saved elements are drawn first and the selected ones after, so the selected ones
                // are painted on top.
                for (int i = 0; i < arrowItems.size(); i++) {
                    arrowItems.get(i).draw(canvas);
                }
                for (int i = 0; i < squareItems.size(); i++) {
                    squareItems.get(i).draw(canvas);
                }
                for (int i = 0; i < textItems.size(); i++) {
                    textItems.get(i).draw(canvas);
                }
                for (int i = 0; i < angleItems.size(); i++) {
                    angleItems.get(i).drawAngleWithHandles(canvas);
                }

                if (currentlySelectedArrow != null) {
                    currentlySelectedArrow.draw(canvas);
                }
                if (currentlySelectedSquare != null) {
                    currentlySelectedSquare.draw(canvas);
                }
                if (currentlySelectedAngle != null) {
                    currentlySelectedAngle.drawAngleWithHandles(canvas);
                }
                if (currentlySelectedText != null) currentlySelectedText.draw(canvas);

                // The reference line, its end rings (radius 25), its dots (radius 5) and the
                // object name show only while not activated.
                if (!PhotoViewer.activated) {
                    canvas.drawCircle(x1, y1, 25, circlePaint);
                    canvas.drawCircle(x2, y2, 25, circlePaint);
                    if ((textOffsetX > lengthRatio*dirX1 && lengthRatio*dirX1 > 0) || (-textOffsetX > -lengthRatio*dirX1 && lengthRatio*dirX1 < 0)) {
                        isTextUpsideDown = false;
                        blueTextPaint.setStrokeWidth(lineWidth);
                        canvas.drawLine(x1, y1, x2, y2, blueTextPaint);
                        Path path = new Path();
                        // The three cases give a single shift of 2r along (dy, -dx) / length; they
                        // are split by the sign of dy because tickOffsetY carries it. Example:
                        // start (0, 0), end (30, 40) and r 8 give a tick of (6.4, 4.8), so the
                        // baseline moves by (12.8, -9.6).
                        if (y2 > y1) {
                            path.moveTo((float) (x1 + textOffsetX + tickOffsetX * 2), (float) (y1 + textOffsetY - tickOffsetY * 2));
                            path.lineTo((float) (x2 + endTextOffsetX + tickOffsetX * 2), (float) (y2 + endTextOffsetY - tickOffsetY * 2));
                        }
                        if (y2 < y1) {
                            path.moveTo((float) (x1 + textOffsetX - tickOffsetX * 2), (float) (y1 + textOffsetY + tickOffsetY * 2));
                            path.lineTo((float) (x2 + endTextOffsetX - tickOffsetX * 2), (float) (y2 + endTextOffsetY + tickOffsetY * 2));
                        }
                        // A horizontal line moves the label 2r upward.
                        if (y2 == y1) {
                            path.moveTo((float) (x1 + textOffsetX), y1 - r * 2);
                            path.lineTo((float) (x2 + endTextOffsetX), y2 - r * 2);
                        }
                        // The text follows the path from start to end, so it reads in the
                        // direction from point 1 to point 2.
                        canvas.drawTextOnPath(MainActivity.selectedObjectName, path, 0, 0, blueTextPaint3);
                        canvas.drawCircle(x1, y1, 5, blueTextPaint);
                        canvas.drawCircle(x2, y2, 5, blueTextPaint);
                    } else {
                        isTextUpsideDown = true;
                        blueTextPaint.setStrokeWidth(lineWidth);
                        canvas.drawLine(x1, y1, x2, y2, blueTextPaint);
                        Path path = new Path();
                        if (y2 > y1) {
                            path.moveTo((float) (x1 + textOffsetX + tickOffsetX * 2), (float) (y1 + textOffsetY - tickOffsetY * 2));
                            path.lineTo((float) (x2 + endTextOffsetX + tickOffsetX * 2), (float) (y2 + endTextOffsetY - tickOffsetY * 2));
                        }
                        if (y2 < y1) {
                            path.moveTo((float) (x1 + textOffsetX - tickOffsetX * 2), (float) (y1 + textOffsetY + tickOffsetY * 2));
                            path.lineTo((float) (x2 + endTextOffsetX - tickOffsetX * 2), (float) (y2 + endTextOffsetY + tickOffsetY * 2));
                        }
                        if (y2 == y1) {
                            path.moveTo((float) (x1 + textOffsetX), y1 - r * 2);
                            path.lineTo((float) (x2 + endTextOffsetX), y2 - r * 2);
                        }
                        canvas.drawTextOnPath(MainActivity.selectedObjectName, path, 0, 0, blueTextPaint3);

                        canvas.drawCircle(x1, y1, 5, blueTextPaint);
                        canvas.drawCircle(x2, y2, 5, blueTextPaint);
                    }
                }
            }

            // acos of the normalized x component ignores the sign of y: directions (0, 8) and (0,
            // -8) both give 90 degrees, and (-8, 0) gives 180.
            angleDeg1 = Math.acos(dirX1/Math.sqrt(dirX1*dirX1+dirY1*dirY1))*360/ (2*Math.PI);
            angleDeg2 = Math.acos(dirX2/Math.sqrt(dirX2*dirX2+dirY2*dirY2))*360/ (2*Math.PI);
            measuredLength1 = l1;
            measuredLength2 = length2;
            // When objectLength comes from createAddValueDialog it is in centimeters, and so is
            // scaledLength.
            scaledLength = (MainActivity.objectLength * measuredLength2) / (measuredLength1);
            pendingText = "";
            // With an empty string the label width is 0, so these offsets point at the line
            // midpoints. Example: ends at 324 and 756 give textOffsetX 216. They replace the
            // values used above and hold until the next frame.
            textOffsetX = -(x1 - x2) * (l1 - ("".length() * textsize1 / 1.7f)) * (0.5f) / (l1);
            endTextOffsetX = -textOffsetX;
            secondTextOffsetX = -(x3 - x4) * (length2 - ("".length() * textsize1 / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetX = -secondTextOffsetX;
            textOffsetY = -(y1 - y2) * (l1 - ("".length() * textsize1 / 1.7f)) * (0.5f) / (l1);
            endTextOffsetY = -textOffsetY;
            secondTextOffsetY = -(y3 - y4) * (length2 - ("".length() * textsize1 / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetY = -secondTextOffsetY;

            // magnifier showing the picture around the last moved point
            {
                if (bmp != null && zoom) {

                    float mWidth = PhotoViewer.workingBitmap.getWidth(), mHeight = PhotoViewer.workingBitmap.getHeight();
                    bitmapAspect = mWidth / mHeight;
                    // Bitmap pixels per displayed pixel, the same ratio as factorForZoom.
                    float mScaleFactor = mHeight / lsc.localHeight;
                    // The crop is 2 * pixelGap displayed pixels wide and fills a box 8 * pixelGap
                    // wide, so the magnifier always shows the image at 4x its displayed size.
                    // Example: a 367 px box gives pixelGap 45.9, and at scale 2 the crop is about
                    // 183.5 bitmap pixels square.
                    float pixelGap = boxWidth/8f;
                    // Bitmaps of 40 px or less on either side skip the photo crop but still get
                    // the crosshair.
                    if (mWidth > 40 && mHeight > 40) {
                        float cropHalfSize = pixelGap * mScaleFactor;
                        // The window is centred on lsc.getGlobalX(zoomX) and
                        // lsc.getGlobalY(zoomY), cropHalfSize bitmap pixels each way. The
                        // arguments follow cropBitmap's left, top, bottom, right order.
                        Bitmap croppedBitmap = cropBitmap(PhotoViewer.workingBitmap, (int) (lsc.getGlobalX(zoomX) - cropHalfSize), (int) (lsc.getGlobalY(zoomY) - cropHalfSize), (int) (lsc.getGlobalY(zoomY) + cropHalfSize), (int) (lsc.getGlobalX(zoomX) + cropHalfSize));
                        drawRoundedBitmap(croppedBitmap,canvas);
                        // Ring 3 px inside the box edge, in the selection colour.
                        canvas.drawCircle(handleRect.centerX(), handleRect.centerY(), handleRect.height()/2-3,  selectedPaint);
                    }
                    // A 40 px crosshair at the box centre marks the magnified point.
                    canvas.drawLine(handleRect.centerX() - 20, handleRect.centerY(), handleRect.centerX() + 20, handleRect.centerY(), paintForAim);
                    canvas.drawLine(handleRect.centerX(), handleRect.centerY() + 20, handleRect.centerX(), handleRect.centerY() - 20, paintForAim);
                }
            }
        }
    }

    /**
     * Builds the settings dialog for the selected element. The field input, the title and the unit
     * spinner depend on currentlySelectedObjectType (0 length, 1 angle, 2 square, 3 text). It is only built, not
     * shown.
     */
    public void showArrowSettings() {
        final View arrowSettings = LayoutInflater.from(getContext()).inflate(R.layout.arrowsettings, null);
        // With scaleFactor 0 the colour label is collapsed to zero height.
        if (PhotoViewer.scaleFactor == 0) {
            ((TextView) arrowSettings.findViewById(R.id.textViewColour)).setHeight(0);

        }
        final EditText editText = (EditText) arrowSettings.findViewById(R.id.editMarkerTextETView);
        // Squares and texts take free text. Lengths and angles get a number keypad with no decimal
        // flag.
        if (currentlySelectedObjectType == 2 || currentlySelectedObjectType == 3) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Prefill uses the arrow's typed length when it has one, the angle's or square's custom
        // text, or the text element's text. A matching element that is null leaves the previous
        // customLengthValue.
        if (currentlySelectedObjectType == 0 && currentlySelectedArrow != null) {
            if (currentlySelectedArrow.hasCustomLength) {
                customLengthValue = currentlySelectedArrow.customLengthText;

            } else customLengthValue = "";
        }
        if (currentlySelectedObjectType == 1 && currentlySelectedAngle != null) {
            if(currentlySelectedAngle.customValue.length() != 0) customLengthValue = currentlySelectedAngle.customValue;
             else customLengthValue = "";
        }
        if (currentlySelectedObjectType == 2 && currentlySelectedSquare != null) {
            if(currentlySelectedSquare.userLabel.length() != 0) customLengthValue = currentlySelectedSquare.userLabel;
             else customLengthValue = "";
        }
        if (currentlySelectedObjectType == 3 && currentlySelectedText != null) {
            customLengthValue = currentlySelectedText.text;
        }
        ((EditText) arrowSettings.findViewById(R.id.editMarkerTextETView)).setText(customLengthValue);
        AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(getContext());
        ((ImageView) arrowSettings.findViewById(R.id.okButton)).setOnClickListener(new PhotoViewerClickListener(this, arrowSettings, 0));
        ((ImageView) arrowSettings.findViewById(R.id.deleteitembutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteButtonClicked(Dimensions.this, v);
            }
        });
        // With scaleFactor 1 the image OK is hidden and the dialog's own OK and Cancel buttons are
        // used instead.
        if (PhotoViewer.scaleFactor == 1) {
            ((ImageView) arrowSettings.findViewById(R.id.okButton)).setVisibility(View.GONE);
            settingsBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onOkButtonWithDialogClicked(Dimensions.this, arrowSettings, dialog, which);
                }
            });
            settingsBuilder.setNegativeButton(R.string.cancel, new DimensionsDialogCancelListener());

        }
        // The dialog is created and given its view but not shown here.
        arrowSettingsDialog = settingsBuilder.create();
        arrowSettingsDialog.setView(arrowSettings);
        // The heading follows the element type.
        if (currentlySelectedObjectType == 0) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.length);
        }
        if (currentlySelectedObjectType == 1) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.angle);
        }
        if (currentlySelectedObjectType == 3) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.text);
        }
        if (currentlySelectedObjectType == 2) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.square);
        }
        // Spinner events go to MainActivity.instance, and the selection is restored from
        // MainActivity.selectedObjectPosition.
        objectSpinner = (Spinner) arrowSettings.findViewById(R.id.spinner2);
        objectSpinner.setAdapter(MainActivity.objectAdapter);
        objectSpinner.setOnItemSelectedListener(MainActivity.instance);
        objectSpinner.setSelection(MainActivity.selectedObjectPosition);
        colorSpinner = (Spinner) arrowSettings.findViewById(R.id.spinner1);
        colorSpinner.setAdapter(MainActivity.unitAdapter);
        colorSpinner.setOnItemSelectedListener(MainActivity.instance);
        // Element unit index and spinner position differ for the first three: 0 maps to 1, 1 to 2
        // and 2 to 0, while 3 and 4 stay. Any other value keeps the spinner's default selection.
        if (currentlySelectedObjectType == 0 && currentlySelectedArrow != null) {
            if (currentlySelectedArrow.unitMode == 0) colorSpinner.setSelection(1);
            if (currentlySelectedArrow.unitMode == 1) colorSpinner.setSelection(2);
            if (currentlySelectedArrow.unitMode == 2) colorSpinner.setSelection(0);
            if (currentlySelectedArrow.unitMode == 3) colorSpinner.setSelection(3);
            if (currentlySelectedArrow.unitMode == 4) colorSpinner.setSelection(4);
        }
        // A square's unitIndex uses the same mapping.
        if (currentlySelectedObjectType == 2 && currentlySelectedSquare != null) {
            if (currentlySelectedSquare.unitIndex == 0) colorSpinner.setSelection(1);
            if (currentlySelectedSquare.unitIndex == 1) colorSpinner.setSelection(2);
            if (currentlySelectedSquare.unitIndex == 2) colorSpinner.setSelection(0);
            if (currentlySelectedSquare.unitIndex == 3) colorSpinner.setSelection(3);
            if (currentlySelectedSquare.unitIndex == 4) colorSpinner.setSelection(4);
        }
        // Each swatch handler applies its colour through setElementColor and closes the dialog;
        // the white swatch goes through DimensionsClickListener with code 0.
        ImageView colorRed = (ImageView) arrowSettings.findViewById(R.id.redColor);
        colorRed.setImageResource(R.drawable.redsquare);
        ImageView colorWhite = (ImageView) arrowSettings.findViewById(R.id.orangeColor);
        colorWhite.setImageResource(R.drawable.whitesquare);
        ImageView colorYellow = (ImageView) arrowSettings.findViewById(R.id.yellowColor);
        colorYellow.setImageResource(R.drawable.yellowsquare);
        ImageView colorGreen = (ImageView) arrowSettings.findViewById(R.id.greenColor);
        colorGreen.setImageResource(R.drawable.greensquare);
        ImageView colorBlue = (ImageView) arrowSettings.findViewById(R.id.blueColor);
        colorBlue.setImageResource(R.drawable.bluesquare);
        colorRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRedColorClicked(Dimensions.this, v);
            }
        });
        colorWhite.setOnClickListener(new DimensionsClickListener(this, 0));
        colorYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYellowColorClicked(Dimensions.this, v);
            }
        });
        colorGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGreenColorClicked(Dimensions.this, v);
            }
        });
        colorBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBlueColorClicked(Dimensions.this, v);
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only size and offset change.
        lp.copyFrom(arrowSettingsDialog.getWindow().getAttributes());


        // scaleFactor 0 makes a square window with the shorter display side, e.g. 1080x1080 on a
        // 1080x1920 screen.
        if (PhotoViewer.scaleFactor == 0) {

            if (PhotoViewer.displayMetrics.heightPixels > PhotoViewer.displayMetrics.widthPixels) {
                lp.width = PhotoViewer.displayMetrics.widthPixels;
                lp.height = PhotoViewer.displayMetrics.widthPixels;
            } else {
                lp.width = PhotoViewer.displayMetrics.heightPixels;
                lp.height = PhotoViewer.displayMetrics.heightPixels;
            }
        }
        // scaleFactor 1 uses the shorter side as width and the longer as height, so a landscape
        // screen still gets a portrait-shaped window.
        if (PhotoViewer.scaleFactor == 1) {
            if (PhotoViewer.displayMetrics.heightPixels > PhotoViewer.displayMetrics.widthPixels) {
                lp.width = PhotoViewer.displayMetrics.widthPixels;
                lp.height = PhotoViewer.displayMetrics.heightPixels;
            } else {
                lp.width = PhotoViewer.displayMetrics.heightPixels;
                lp.height = PhotoViewer.displayMetrics.widthPixels;
            }
        }
        // Vertical offset of -200 px for scaleFactor 0 and -100 px for scaleFactor 1.
        if (PhotoViewer.scaleFactor == 0) {
            lp.y = -200;
        }
        if (PhotoViewer.scaleFactor == 1) {
            lp.y = -100;
        }
        arrowSettingsDialog.getWindow().setAttributes(lp);


    }

    /**
     * Draws the crop as a circle scaled into handleRect.
     */
    public void drawRoundedBitmap(Bitmap croppedBitmap,Canvas canvas) {
        RoundedBitmapDrawable roundedDrawable =
                RoundedBitmapDrawableFactory.create(getResources(), croppedBitmap);
        roundedDrawable.setCircular(true);
        roundedDrawable.setBounds((int) handleRect.left, (int)handleRect.top, (int)handleRect.right, (int) handleRect.bottom);
        roundedDrawable.draw(canvas);
    }



    /**
     * Replaces any touch listener with one that routes to handleRulerTouch; resetListenerOnClick
     * calls this again.
     */
    public void attachTouchListener() {
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onRulerTouch(Dimensions.this, v, event);
            }
        });
    }

    /**
     * Static entry point that the touch listener calls.
     */
    public static boolean onRulerTouch(final Dimensions d, View v, MotionEvent event) {
        return d.handleRulerTouch(v, event);
    }

    /**
     * ACTION_DOWN picks the nearest point and ACTION_MOVE moves it by speed-scaled deltas. Pointer
     * down and up events swap roles between two fingers, and ACTION_UP hides the magnifier. Only
     * pointer indices 0 and 1 are read.
     */
    private boolean handleRulerTouch(View v, MotionEvent event) {
        {
            {
                int actionIndex = event.getActionIndex();
                // get pointer index from the event object
                int pointerIndex = event.getActionIndex();
                int action = event.getActionMasked();
                // pointer whose velocity is tracked
                int pointerId = event.getPointerId(pointerIndex);
                int maskedAction = event.getActionMasked();

                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN: {
                        if (velocityTracker == null) {
                            // Retrieve a new VelocityTracker object to watch the
                            // velocity of a motion.
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            // Reset the velocity tracker back to its initial state.
                            velocityTracker.clear();
                        }
                        // Add a user's movement to the tracker.
                        velocityTracker.addMovement(event);
                        Dimensions.this.pointerId = event.getPointerId(0);

                        distToStart = (Math.sqrt((event.getX(0) - x1) * (event.getX(0) - x1)
                                + (event.getY(0) - y1) * (event.getY(0) - y1)));
                        distToEnd = (Math.sqrt((event.getX(0) - x2) * (event.getX(0) - x2)
                                + (event.getY(0) - y2) * (event.getY(0) - y2)));
                        distToSecondStart = (Math.sqrt((event.getX(0) - x3) * (event.getX(0) - x3)
                                + (event.getY(0) - y3) * (event.getY(0) - y3)));
                        distToSecondEnd = (Math.sqrt((event.getX(0) - x4) * (event.getX(0) - x4)
                                + (event.getY(0) - y4) * (event.getY(0) - y4)));

                        // Before activation only the reference ends compete, and a tie goes to the
                        // start. After activation the second pair competes, and a tie goes to
                        // point 4.
                        if (!PhotoViewer.activated) {
                            if (distToStart <= distToEnd) {
                                activeHandle = 1;
                            }
                            else activeHandle = 2;
                        } else {
                            if (distToSecondStart < distToSecondEnd) {
                                activeHandle = 3;
                            }
                            else activeHandle = 4;
                            // For a selected square, all four points (the Copy pair and the second
                            // pair) compete, and a strict minimum overrides the choice above. If
                            // the nearest distance is tied, the second-pair choice stays. Example:
                            // distances 10, 40, 25 and 30 pick handle 1.
                            if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                distToStart = (Math.sqrt((event.getX(0) - x1Copy) * (event.getX(0) - x1Copy)
                                        + (event.getY(0) - y1Copy) * (event.getY(0) - y1Copy)));
                                distToEnd = (Math.sqrt((event.getX(0) - x2Copy) * (event.getX(0) - x2Copy)
                                        + (event.getY(0) - y2Copy) * (event.getY(0) - y2Copy)));

                                if (distToStart < distToEnd && distToStart < distToSecondStart && distToStart < distToSecondEnd) {
                                    activeHandle = 1;
                                }
                                if (distToEnd < distToStart && distToEnd < distToSecondStart && distToEnd < distToSecondEnd) {
                                    activeHandle = 2;
                                }
                                if (distToSecondStart < distToEnd && distToSecondStart < distToStart && distToSecondStart < distToSecondEnd) {
                                    activeHandle = 3;
                                }
                                if (distToSecondEnd < distToEnd && distToSecondEnd < distToSecondStart && distToSecondEnd < distToStart) {
                                    activeHandle = 4;
                                }
                            }
                            // Angles use the same four-way choice as squares.
                            if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                distToStart = (Math.sqrt((event.getX(0) - x1Copy) * (event.getX(0) - x1Copy)
                                        + (event.getY(0) - y1Copy) * (event.getY(0) - y1Copy)));
                                distToEnd = (Math.sqrt((event.getX(0) - x2Copy) * (event.getX(0) - x2Copy)
                                        + (event.getY(0) - y2Copy) * (event.getY(0) - y2Copy)));

                                if (distToStart < distToEnd && distToStart < distToSecondStart && distToStart < distToSecondEnd) {
                                    activeHandle = 1;
                                }
                                if (distToEnd < distToStart && distToEnd < distToSecondStart && distToEnd < distToSecondEnd) {
                                    activeHandle = 2;
                                }
                                if (distToSecondStart < distToEnd && distToSecondStart < distToStart && distToSecondStart < distToSecondEnd) {
                                    activeHandle = 3;
                                }
                                if (distToSecondEnd < distToEnd && distToSecondEnd < distToSecondStart && distToSecondEnd < distToStart) {
                                    activeHandle = 4;
                                }
                            }

                        }
                        // Later moves are measured from this position.
                        prevTouchX = event.getX(0);
                        prevTouchY = event.getY(0);
                    }
                    // Consuming ACTION_DOWN is what makes the rest of the gesture arrive here.
                    return true;

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        velocityTracker.addMovement(event);

                        // When the new finger takes index 0, the first finger shifts to index 1.
                        // Its last position moves to touchX/Y, the new finger's position goes to
                        // prevTouchX/Y, and activeHandle swaps to the partner point so each finger
                        // keeps its point.
                        if (actionIndex == 0) {
                            // the new pointer became the first one: swap the two pointers' positions
                            touchX = event.getX(0);
                            touchY = event.getY(0);
                            float temp1 = prevTouchX;
                            float temp2 = prevTouchY;
                            prevTouchX = touchX;
                            prevTouchY = touchY;
                            touchX = temp1;
                            touchY = temp2;
                            if (activeHandle == 1) {
                                activeHandle = 2;
                            } else if (activeHandle == 2) {
                                activeHandle = 1;
                            } else if (activeHandle == 3) {
                                activeHandle = 4;
                            } else if (activeHandle == 4) {
                                activeHandle = 3;
                            }
                        } else {
                            // Otherwise the new finger is index 1 and only its start is recorded.
                            touchX = event.getX(1);
                            touchY = event.getY(1);
                        }
                    }
                    return true;

                    case MotionEvent.ACTION_MOVE: {
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        // While activated, the magnifier shows only if a selected element is
                        // active; before activation every drag shows it.
                        if (PhotoViewer.activated) {
                            if (currentlySelectedArrow != null && !currentlySelectedArrow.inactive) {
                                zoom = true;
                            }
                            if (currentlySelectedAngle != null && !currentlySelectedAngle.deselected) {
                                zoom = true;
                            }
                            if (currentlySelectedText != null && !currentlySelectedText.hidden) {
                                zoom = true;
                            }
                            if (currentlySelectedSquare != null && !currentlySelectedSquare.deselected) {
                                zoom = true;
                            }
                        } else {
                            zoom = true;
                        }
                        // Velocities are in pixels per second, set by
                        // computeCurrentVelocity(1000).
                        float vX = velocityTracker.getXVelocity(pointerId);
                        float vY = velocityTracker.getYVelocity(pointerId);
                        float speed = (float) Math.sqrt(vX * vX + vY * vY);
                        Log.e("speed: ", Float.toString(speed));
                        // Sensitivity is 0.1 up to 100 px/s, speed / 1000 up to 1000 px/s, then 1.
                        // Example: 450 px/s gives 0.45, so a 20 px finger step moves the point 9
                        // px, and slow drags give finer placement.
                        if (speed <= 100) {
                            dragSensitivity = 0.1f;
                        }
                        if (speed > 100 && speed <= 1000) {
                            float mappedSpeed = speed / 1000;
                            dragSensitivity = mappedSpeed;
                        }
                        if (speed > 1000) {
                            dragSensitivity = 1f;
                        }

                        int pointerCount = event.getPointerCount();
                        // After activation handle 1 moves the Copy start (square corner 1, angle
                        // point 1); before activation it moves the reference start.
                        if (activeHandle == 1) {
                            if (PhotoViewer.activated) {
                                PhotoViewer.rulerView.markersWereMoved = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                // Moves are relative, so the point keeps its offset from the
                                // finger and does not jump under it on the first move.
                                y1Copy += (event.getY(0) - prevTouchY) * dragSensitivity;
                                x1Copy += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                // Clamping comes before zoomX/zoomY are stored, so the magnifier
                                // centers on the clamped point.
                                clampToBounds();
                                zoomX = x1Copy;
                                zoomY = y1Copy;
                                // The selected square or angle takes the clamped point.
                                if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                    currentlySelectedSquare.corner1X = x1Copy;
                                    currentlySelectedSquare.corner1Y = y1Copy;
                                }
                                if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                    currentlySelectedAngle.x1 = x1Copy;
                                    currentlySelectedAngle.y1 = y1Copy;
                                    currentlySelectedAngle.updateGeometry();
                                }

                                // A second finger drags the partner point, measured from its own
                                // last position.
                                if (pointerCount > 1) {
                                    y2Copy += (event.getY(1) - touchY) * dragSensitivity;
                                    x2Copy += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    zoomX = x2Copy;
                                    zoomY = y2Copy;
                                    if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                        currentlySelectedSquare.corner2X = x2Copy;
                                        currentlySelectedSquare.corner2Y = y2Copy;
                                    }
                                    if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                        currentlySelectedAngle.x2 = x2Copy;
                                        currentlySelectedAngle.y2 = y2Copy;
                                        currentlySelectedAngle.updateGeometry();
                                    }
                                }
                            } else {
                                // Before activation the reference line itself moves, and only the
                                // magnifier position follows.
                                PhotoViewer.rulerView.markersWereMoved = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                y1 += (event.getY(0) - prevTouchY) * dragSensitivity;
                                x1 += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                clampToBounds();
                                zoomX = x1;
                                zoomY = y1;
                                if (pointerCount > 1) {
                                    y2 += (event.getY(1) - touchY) * dragSensitivity;
                                    x2 += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    zoomX = x2;
                                    zoomY = y2;
                                }
                            }
                        } else if (activeHandle == 2) {
                            // Handle 2 mirrors handle 1 with start and end swapped.
                            if (PhotoViewer.activated) {
                                PhotoViewer.rulerView.markersWereMoved = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                y2Copy += (event.getY(0) - prevTouchY) * dragSensitivity;
                                x2Copy += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                clampToBounds();
                                zoomX = x2Copy;
                                zoomY = y2Copy;
                                if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                    currentlySelectedSquare.corner2X = x2Copy;
                                    currentlySelectedSquare.corner2Y = y2Copy;
                                }
                                if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                    currentlySelectedAngle.x2 = x2Copy;
                                    currentlySelectedAngle.y2 = y2Copy;
                                    currentlySelectedAngle.updateGeometry();
                                }
                                if (pointerCount > 1) {
                                    y1Copy += (event.getY(1) - touchY) * dragSensitivity;
                                    x1Copy += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    zoomX = x1Copy;
                                    zoomY = y1Copy;
                                    if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                        currentlySelectedSquare.corner1X = x1Copy;
                                        currentlySelectedSquare.corner1Y = y1Copy;
                                    }
                                    if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                        currentlySelectedAngle.x1 = x1Copy;
                                        currentlySelectedAngle.y1 = y1Copy;
                                        currentlySelectedAngle.updateGeometry();
                                    }
                                }
                            } else {
                                PhotoViewer.rulerView.markersWereMoved = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                y2 += (event.getY(0) - prevTouchY) * dragSensitivity;
                                x2 += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                clampToBounds();
                                zoomX = x2;
                                zoomY = y2;
                                if (pointerCount > 1) {
                                    y1 += (event.getY(1) - touchY) * dragSensitivity;
                                    x1 += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    zoomX = x1;
                                    zoomY = y1;
                                }
                            }
                        } else if (activeHandle == 3) {
                            // Handles 3 and 4 move the second pair whatever PhotoViewer.activated
                            // is. They feed arrow and text ends, square corners 4 and 3, and angle
                            // points 3 and 4.
                            rotationMatrix2.setRotate(0);
                            rotationMatrix2.postRotate((float) angleDeg2);
                            y3 += (event.getY(0) - prevTouchY) * dragSensitivity;
                            x3 += (event.getX(0) - prevTouchX) * dragSensitivity;
                            prevTouchX = event.getX(0);
                            prevTouchY = event.getY(0);
                            clampToBounds();
                            zoomX = x3;
                            zoomY = y3;
                            if (currentlySelectedArrow != null && PhotoViewer.rulerView.currentlySelectedObjectType == 0) {
                                currentlySelectedArrow.startX = x3;
                                currentlySelectedArrow.startY = y3;
                            }
                            if (currentlySelectedText != null && PhotoViewer.rulerView.currentlySelectedObjectType == 3) {
                                currentlySelectedText.startX = x3;
                                currentlySelectedText.startY = y3;
                                currentlySelectedText.updateGeometry();
                            }
                            if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                currentlySelectedSquare.corner4X = x3;
                                currentlySelectedSquare.corner4Y = y3;
                            }
                            if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                currentlySelectedAngle.x3 = x3;
                                currentlySelectedAngle.y3 = y3;
                                currentlySelectedAngle.updateGeometry();
                            }
                            if (pointerCount > 1) {
                                y4 += (event.getY(1) - touchY) * dragSensitivity;
                                x4 += (event.getX(1) - touchX) * dragSensitivity;
                                touchY = event.getY(1);
                                touchX = event.getX(1);
                                clampToBounds();
                                zoomX = x4;
                                zoomY = y4;
                                if (currentlySelectedArrow != null && PhotoViewer.rulerView.currentlySelectedObjectType == 0) {
                                    currentlySelectedArrow.endX = x4;
                                    currentlySelectedArrow.endY = y4;
                                }
                                if (currentlySelectedText != null && PhotoViewer.rulerView.currentlySelectedObjectType == 3) {
                                    currentlySelectedText.endX = x4;
                                    currentlySelectedText.endY = y4;
                                    currentlySelectedText.updateGeometry();
                                }
                                if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                    currentlySelectedSquare.corner3X = x4;
                                    currentlySelectedSquare.corner3Y = y4;
                                }
                                if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                    currentlySelectedAngle.x4 = x4;
                                    currentlySelectedAngle.y4 = y4;
                                    currentlySelectedAngle.updateGeometry();
                                }
                            }
                        } else if (activeHandle == 4) {
                            rotationMatrix2.setRotate(0);
                            rotationMatrix2.postRotate((float) angleDeg2);
                            y4 += (event.getY(0) - prevTouchY) * dragSensitivity;
                            x4 += (event.getX(0) - prevTouchX) * dragSensitivity;
                            prevTouchX = event.getX(0);
                            prevTouchY = event.getY(0);
                            clampToBounds();
                            zoomX = x4;
                            zoomY = y4;
                            if (currentlySelectedArrow != null && PhotoViewer.rulerView.currentlySelectedObjectType == 0) {
                                currentlySelectedArrow.endX = x4;
                                currentlySelectedArrow.endY = y4;
                            }
                            if (currentlySelectedText != null && PhotoViewer.rulerView.currentlySelectedObjectType == 3) {
                                currentlySelectedText.endX = x4;
                                currentlySelectedText.endY = y4;
                                currentlySelectedText.updateGeometry();
                            }
                            if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                currentlySelectedSquare.corner3X = x4;
                                currentlySelectedSquare.corner3Y = y4;
                            }
                            if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                currentlySelectedAngle.x4 = x4;
                                currentlySelectedAngle.y4 = y4;
                                currentlySelectedAngle.updateGeometry();
                            }
                            if (pointerCount > 1) {
                                y3 += (event.getY(1) - touchY) * dragSensitivity;
                                x3 += (event.getX(1) - touchX) * dragSensitivity;
                                touchY = event.getY(1);
                                touchX = event.getX(1);
                                clampToBounds();
                                zoomX = x3;
                                zoomY = y3;
                                if (currentlySelectedArrow != null && PhotoViewer.rulerView.currentlySelectedObjectType == 0) {
                                    currentlySelectedArrow.startX = x3;
                                    currentlySelectedArrow.startY = y3;
                                }
                                if (currentlySelectedText != null && PhotoViewer.rulerView.currentlySelectedObjectType == 3) {
                                    currentlySelectedText.startX = x3;
                                    currentlySelectedText.startY = y3;
                                    currentlySelectedText.updateGeometry();
                                }
                                if (currentlySelectedSquare != null && PhotoViewer.rulerView.currentlySelectedObjectType == 2) {
                                    currentlySelectedSquare.corner4X = x3;
                                    currentlySelectedSquare.corner4Y = y3;
                                }
                                if (currentlySelectedAngle != null && PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
                                    currentlySelectedAngle.x3 = x3;
                                    currentlySelectedAngle.y3 = y3;
                                    currentlySelectedAngle.updateGeometry();
                                }
                            }
                        }
                        // Every saved element is refreshed and the view redrawn after each move.
                        updateAllElements();
                    }
                    return true;
                    // The tracker is kept here and cleared on the next ACTION_DOWN.
                    case MotionEvent.ACTION_UP: {
                        int handle = activeHandle;
                        zoom = false;
                        invalidate();
                    }
                    return true;
                    // The tracker is recycled and reset to null.
                    case MotionEvent.ACTION_CANCEL: {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    // Returning false passes the cancel on to the view's own onTouchEvent.
                    return false;

                    // When the finger at index 0 lifts, the other finger becomes index 0: its last
                    // position becomes prevTouchX/Y and activeHandle swaps to its point.
                    case MotionEvent.ACTION_POINTER_UP: {
                        if (actionIndex == 0) {
                            prevTouchX = touchX;
                            prevTouchY = touchY;
                            if (activeHandle == 1) {
                                activeHandle = 2;
                            } else if (activeHandle == 2) {
                                activeHandle = 1;
                            } else if (activeHandle == 3) {
                                activeHandle = 4;
                            } else if (activeHandle == 4) {
                                activeHandle = 3;
                            }
                        }
                        zoom = false;
                        invalidate();
                    }
                    return true;
                }

                // Other actions are not consumed.
                return false;
            }
        }
    }

    public void setDeleteBtn(View arrowSettings) {
        // getPosition is always below getCount(), so the test passes only at getCount() - 2, the
        // last object before the add entry. Example: 5 entries allow only position 3. A name not
        // in the adapter gives -1, which fails for any adapter with two or more entries.
        if (MainActivity.objectAdapter.getPosition(MainActivity.selectedObjectName) >= MainActivity.objectAdapter.getCount() - 2 && MainActivity.objectAdapter.getPosition(MainActivity.selectedObjectName) != MainActivity.objectAdapter.getCount() - 1) {
            showPlusDialogDelete();
        } else showCannotDeleteDialog();
    }

    /**
     * Only the selected element of the current type changes colour.
     */
    public void setElementColor(final int color) {
        if (currentlySelectedArrow != null && currentlySelectedObjectType == 0) {
            currentlySelectedArrow.setColor(color);
        }
        if (currentlySelectedAngle != null && currentlySelectedObjectType == 1) {
            currentlySelectedAngle.setColor(color);
        }
        if (currentlySelectedSquare != null && currentlySelectedObjectType == 2) {
            currentlySelectedSquare.setColor(color);
        }
        if (currentlySelectedText != null && currentlySelectedObjectType == 3) {
            currentlySelectedText.setColor(color);
        }
        // The info button text takes the same colour; PhotoViewer.infoButton must be set when this
        // runs.
        PhotoViewer.infoButton.setTextColor(color);
        invalidate();
    }

    public void setOKBtn(View arrowSettings) {
        String valueStr = ((EditText) arrowSettings.findViewById(R.id.editMarkerTextETView)).getText().toString();
        if (!valueStr.isEmpty()) {
            // Only lengths are parsed as numbers; the other types keep the text as typed.
            if (currentlySelectedObjectType == 0) {
                userValue = Double.parseDouble(valueStr);
            }
            if (currentlySelectedObjectType == 0) {
                // Converts to centimeters with the global unitmode, not the arrow's own unit.
                // Example: 3 with unitmode 3 (ft) gives about 91.44, and 25 with unitmode 4 (mm)
                // gives 2.5.
                switch (unitmode) {
                    case 0:
                        userValue = userValue;
                        break;
                    case 1:
                        userValue = userValue * 100.0;
                        break;
                    case 2:
                        userValue = userValue * 2.54f;
                        break;
                    case 3:
                        userValue = userValue * 30.48f;
                        break;
                    case 4:
                        userValue = userValue / 10;
                        break;
                }
            }
            useCustomLengthValue = true;
            // The arrow keeps the centimeter value and the raw text; the raw text is what the
            // dialog prefills next time.
            if (currentlySelectedObjectType == 0 && currentlySelectedArrow != null) {
                currentlySelectedArrow.hasCustomLength = true;
                currentlySelectedArrow.customLength = (float) userValue;
                currentlySelectedArrow.customLengthText = valueStr;
                currentlySelectedArrow.updateLabel();
            }
            if (currentlySelectedObjectType == 1 && currentlySelectedAngle != null) {
                currentlySelectedAngle.customValue = valueStr;
                currentlySelectedAngle.updateGeometry();
            }
            if (currentlySelectedObjectType == 2 && currentlySelectedSquare != null) {
                currentlySelectedSquare.userLabel = valueStr;
                currentlySelectedSquare.recalculate();
            }
            if (currentlySelectedObjectType == 3 && currentlySelectedText != null) {
                currentlySelectedText.text = valueStr;
                currentlySelectedText.updateGeometry();
            }
        } else {
            // An empty field clears the custom value or text of the selected element.
            useCustomLengthValue = false;
            if (currentlySelectedObjectType == 0 && currentlySelectedArrow != null) {
                currentlySelectedArrow.hasCustomLength = false;
                currentlySelectedArrow.updateLabel();
            }
            if (currentlySelectedObjectType == 1 && currentlySelectedAngle != null) {
                currentlySelectedAngle.customValue = "";
                currentlySelectedAngle.updateGeometry();
            }
            if (currentlySelectedObjectType == 2 && currentlySelectedSquare != null) {
                currentlySelectedSquare.userLabel = "";
                currentlySelectedSquare.recalculate();
            }
            if (currentlySelectedObjectType == 3 && currentlySelectedText != null) {
                currentlySelectedText.text = "";
                currentlySelectedText.updateGeometry();
            }
        }

        // Redraws, then closes the dialog whatever was stored.
        invalidate();
        arrowSettingsDialog.cancel();
    }

    public void showNameLengthHint() {
        AlertDialog nameLength = new AlertDialog.Builder(new ContextThemeWrapper(PhotoViewer.instance, R.style.AlertDialogStyle)).setMessage(PhotoViewer.instance.getString(R.string.nameAndLength)).setPositiveButton("OK", new DimensionsDialogOkListener()).create();
        // Transparent window background, as in createAddValueDialog.
        nameLength.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        nameLength.show();
    }

    public void showCannotDeleteDialog() {
        // Shown when setDeleteBtn rejects the selection.
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotoViewer.instance);
        builder.setIcon(R.drawable.icon96new);
        builder.setTitle(PhotoViewer.instance.getString(R.string.delete));
        builder.setMessage(PhotoViewer.instance.getString(R.string.canNotDelete));
        builder.setPositiveButton(PhotoViewer.instance.getString(R.string.OK), new DimensionsDialogResetListener(0));
        builder.show();
    }

    public void showPlusDialogDelete() {
        // Asks about MainActivity.objectTitle, which is the entry removed below.
        String message = PhotoViewer.instance.getString(R.string.sureToDelete) + "\n\n" +
                MainActivity.objectTitle;

        AlertDialog alert = new AlertDialog.Builder(new ContextThemeWrapper(PhotoViewer.instance, R.style.AlertDialogStyleNotTransparent)).setMessage(message).setPositiveButton(PhotoViewer.instance.getString(R.string.plusYes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // The entry leaves the adapter before it leaves the table.
                    MainActivity.objectAdapter.remove(MainActivity.objectTitle);
                    SQLiteDatabase db = new DatabaseHelper(getContext()).getWritableDatabase();
                    // The localized default object is matched by a fixed length text rather than
                    // by name. Every other object is deleted by its name through a bound argument.
                    boolean isDefaultObject = MainActivity.objectTitle.contains(getContext().getString(R.string.uncleBob));
                    db.delete("Objects", isDefaultObject ? " length = '187.96'" : " name = ?", isDefaultObject ? null : new String[]{MainActivity.objectTitle});
                    db.close();
                    // Selection falls back to the first entry.
                    MainActivity.selectedObjectName = MainActivity.objectAdapter.getItem(0).toString();
                    MainActivity.selectedObjectPosition = 0;
                    MainActivity.objectSpinner.setSelection(0);
                    MainActivity.objectSpinner.invalidate();
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }

            }
        }).setNegativeButton(PhotoViewer.instance.getString(R.string.no), new DimensionsDialogDeleteListener()).create();

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alert.show();
    }

    /**
     * Each colour handler applies its colour and closes the settings dialog.
     */
    public static void onWhiteColorClicked(Dimensions d, View v) {
        d.setElementColor(Color.WHITE);
        d.arrowSettingsDialog.cancel();
    }

    public static void onRedColorClicked(Dimensions d, View v) {
        d.setElementColor(Color.RED);
        d.arrowSettingsDialog.cancel();
    }

    public static void onYellowColorClicked(Dimensions d, View v) {
        d.setElementColor(Color.YELLOW);
        d.arrowSettingsDialog.cancel();
    }

    public static void onGreenColorClicked(Dimensions d, View v) {
        d.setElementColor(Color.GREEN);
        d.arrowSettingsDialog.cancel();
    }

    public static void onBlueColorClicked(Dimensions d, View v) {
        d.setElementColor(Color.BLUE);
        d.arrowSettingsDialog.cancel();
    }

    public static void onOkButtonClicked(Dimensions d, View arrowSettings, View v) {
        d.setOKBtn(arrowSettings);
    }

    /**
     * dialog and which are ignored; only the settings view matters.
     */
    public static void onOkButtonWithDialogClicked(Dimensions d, View arrowSettings, DialogInterface dialog, int which) {
        d.setOKBtn(arrowSettings);
    }

    public static void onDeleteButtonClicked(Dimensions d, View v) {
        d.setDeleteBtn(v);
    }

    /**
     * Reinstalls the ruler touch listener on d.
     */
    public static void resetListenerOnClick(Dimensions d, View v) {
        d.attachTouchListener();
    }

    /**
     * Cancel only hides the keyboard; the dialog's button closes the dialog.
     */
    public static void onAddValueCancelled(View addView, DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) PhotoViewer.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addView.getWindowToken(), 0);
    }

    /**
     * Empty dialog callback: a click routed here changes nothing.
     */
    public static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    public static void ignoreDeleteDialogClick(DialogInterface dialog, int which) {
    }

    public static void ignoreLengthDialogClick(DialogInterface dialog, int which) {
    }

    public static void ignoreDialogButton(DialogInterface dialog, int which) {
    }

    public static void ignoreAddValueClick(DialogInterface dialog, int which) {
    }

    /**
     * Refresh order is arrows, squares, angles, texts, then a single invalidate.
     */
    public void updateAllElements() {
        for (int i = 0; i < arrowItems.size(); i++) {
            arrowItems.get(i).updateLabel();
        }
        for (int i = 0; i < squareItems.size(); i++) {
            squareItems.get(i).recalculate();
        }
        for (int i = 0; i < angleItems.size(); i++) {
            angleItems.get(i).updateGeometry();
        }
        for (int i = 0; i < textItems.size(); i++) {
            textItems.get(i).updateGeometry();
        }
        invalidate();
    }


    /**
     * Recomputes the reference line length, direction, label offsets and isTextUpsideDown without
     * drawing. The second pair and the ticks wait for the next frame.
     */
    public void updateControls() {
        l1 = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        dirX1 = (double) (-(x1 - x2)*r / l1);
        perpX1 = -dirX1;
        dirY1 = (double) (-(y1 - y2)*r / l1);
        perpY1 = -dirY1;
        
        // Same centring as in onDraw, sized for the selected object name: a 400 px line with a
        // 164.7 px label moves each label end 117.6 px inward.
        textOffsetX = -(x1 - x2) * (l1 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (l1);
        textOffsetY = -(y1 - y2) * (l1 - (MainActivity.selectedObjectName.length() * textsize1 / 1.7f)) * (0.5f) / (l1);
        if ((textOffsetX > lengthRatio*dirX1 && lengthRatio*dirX1 > 0) || (-textOffsetX > -lengthRatio*dirX1 && lengthRatio*dirX1 < 0)) {
            isTextUpsideDown = false;
        } else
            isTextUpsideDown = true;
    }
}
