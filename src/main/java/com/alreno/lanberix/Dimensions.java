package com.alreno.lanberix;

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

import analytics.EventLogger;
import model.AngleElement;
import model.ArrowItem;
import model.ObjectDatabaseHelper;
import model.SquareElement;
import model.TextElement;
import model.ViewBounds;

/**
 * Full-screen overlay that draws the reference line (start/end), the measured line
 * (secondStart/secondEnd) and the third pair used by squares and angles, and moves them by touch.
 * Most state is static, so only one live instance is expected; the constructor stores itself in
 * activeView and resets the shared element lists.
 */
public class Dimensions extends View {
    public static double angleDeg1 = 0.0, angleDeg2 = 0.0;
    public static float startX, endX, thirdStartX, thirdEndX;
    public static float startY, endY, thirdStartY, thirdEndY;
    public static Matrix rotationMatrix1 = new Matrix();
    public static Matrix rotationMatrix2 = new Matrix();
    private static float bitmapAspect;
    public static float secondStartX, secondEndX, secondStartY, secondEndY;
    public static double measuredLength1, measuredLength2;
    public  static int unitType = 0;
    public static double length1, length2, scaledLength;
    public static float lineWidthUnit;
    public static float lastX = 0, lastY = 0;
    public static float marginX, marginY, handleOffset;
    public static boolean hasCustomValue = false;
    public static ArrayList<ArrowItem> lengthElements;
    public static ArrayList<SquareElement> squareElements;
    public static ArrayList<TextElement> textElements;
    public static ArrayList<AngleElement> angleElements;
    public static String pendingText,defaultPath = "Some path";
    public static float textSize = 40f;
    public static float arrowThreshold = 3.5f, zoomScale = 1f;
    public static boolean dataChanged = false;

    public boolean drawEnabled = true;
    public int viewWidth;
    public int viewHeight;
    public int defaultSize1 = 20;
    public int defaultSize2 = 23;
    public int boxHeightPercent = 12, boxWidthPercent = 34;
    public boolean initialized = false;
    public int activeHandle = 1;
    public double userValue = 0;
    public  int elementType = 0;
    public String editedText = "";
    public ImageView startHandleView, endHandleView;
    public VelocityTracker velocityTracker;
    public  AlertDialog arrowSettingsDialog;
    public Canvas canvas;
    public boolean isFinished = false;
    final int maxHandleSize = 75;
    public int defaultRadius = 37;

    float prevTouchX, prevTouchY, touchX, touchY;
    public float initialTouchX = 0f, initialTouchY = 0f;
    public float touchPrevX = 0f, touchPrevY = 0f;
    public float zoomLevel = 2.0f, maxZoomLevel = zoomLevel-1f;
    public boolean isMoving = false;
    private boolean isTextUpsideDown = false;
    public boolean needsRedraw = false;

    public int accentColor = Color.rgb(255, 150, 0);

    public static View activeView;
    public static ArrowItem selectedLength;
    public static TextElement selectedText;
    public static SquareElement selectedSquare;
    public  static AngleElement selectedAngle;

    public static Spinner objectSpinner, colorSpinner;
    public static boolean isDragging;

    private float boxWidth, boxHeight, boxLeft, boxTop, handleCenterX, handleCenterY;
    private RectF handleRect, handleOuterRect;
    private double tickOffsetX, tickOffsetX2, tickOffsetY, tickOffsetY2,
            textOffsetX , textOffsetY, secondTextOffsetX, secondTextOffsetY, endTextOffsetX, endTextOffsetY,
            secondEndTextOffsetX, secondEndTextOffsetY,
            dirX1, dirX2, dirY1, dirY2, perpX1, perpY1, perpX2, perpY2, segmentLength1, segmentLength2;
    private int textPadding = 15;
    private double distToStart, distToEnd, distToSecondStart, distToSecondEnd;
    private float dragSensitivity = 1.5f;
public static ViewBounds viewBounds;
    public static float imageScale;
    public Rect visibleRect, clipRect, touchRect;
    private Bitmap baseBitmap, zoomBitmap, rightBitmap, leftBitmap;
    private Bitmap baseBitmapCopy, zoomBitmapCopy, rightBitmapCopy, leftBitmapCopy;
    private int pointerId;
    public static float strokeWidth;

    public Paint strokePaint, circlePaint, greenPaint, bluePaint, greenFillPaint, blueTextPaint,blueLabelPaint, blueTextPaint2,
            blueTextPaint3, greenTextPaint, greenLabelPaint, greenTextPaint2, colorPaint, blackPaint, selectedPaint;

    public static Bitmap loupeBitmap;

    // Scales the inner size to fit the outer one and centers it; with noUpscale a smaller inner size keeps its size.
    public static Rect computeFitRect(int outerW, int outerH, int innerW, int innerH, boolean noUpscale, Rect rectIn) {
        double factorDown = Math.min(outerW / (double) innerW, outerH / (double) innerH);
        int height = (int) ((!noUpscale || factorDown < 1) ? innerH * factorDown : innerH);
        int width = (int) ((!noUpscale || factorDown < 1) ? innerW * factorDown : innerW);
        // The shift by one halves the leftover space, so the rect sits centered in both axes.
        int left = (outerW - width) >> 1, top = (outerH - height) >> 1;
        // An existing rect is reused so that onDraw, which calls this every frame, does not
        // allocate a new one.
        if (rectIn == null) {
            rectIn = new Rect(left, top, left + width, top + height);
        }
        else
            rectIn.set(left, top, left + width, top + height);
        return rectIn;
    }

    public Dimensions(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        activeView = this;
        showArrowSettings();
        attachTouchListener();

        hasCustomValue = false;
        userValue = 0;
        viewBounds = new ViewBounds();

        visibleRect = new Rect();

        lengthElements = new ArrayList<ArrowItem>();
        squareElements = new ArrayList<SquareElement>();
        textElements = new ArrayList<TextElement>();
        angleElements = new ArrayList<AngleElement>();

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);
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
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimeRulerYellow));
        selectedPaint.setStrokeWidth(6);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setAntiAlias(true);


        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setStrokeWidth(3);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setAntiAlias(true);

        bluePaint = new Paint();
        bluePaint.setColor(Color.BLUE);
        bluePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bluePaint.setAntiAlias(true);

        greenFillPaint = new Paint();
        greenFillPaint.setColor(Color.GREEN);
        greenFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        greenFillPaint.setAntiAlias(true);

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
        textSize = 30f;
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
        greenTextPaint2.setTextSize(textSize);

        blueTextPaint3 = new Paint();
        blueTextPaint3.setColor(Color.BLUE);
        blueTextPaint3.setAntiAlias(true);
        blueTextPaint3.setTextAlign(Paint.Align.CENTER);
        blueTextPaint3.setTextSize(textSize);

        colorPaint = new Paint();
        colorPaint.setColor(accentColor);

        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);

        handleRect = new RectF();
        handleOuterRect = new RectF();
        touchRect = new Rect();
        clipRect = new Rect();
        isDragging = false;


    }



    /**
     * Copies the region [left, right) x [top, bottom) into a new ARGB_8888 bitmap. Returns null
     * for a null source, or when the region is wider or taller than the source. Only the size is
     * checked, not the offset, so a region that runs past an edge is still drawn and the uncovered
     * part stays transparent.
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
        if ((sizeX >= sizeRX) && (sizeY >= sizeRY)) {
            rtnBitmap = Bitmap.createBitmap(sizeRX, sizeRY, Bitmap.Config.ARGB_8888);
            Rect rectCrop = new Rect(0, 0, sizeRX, sizeRY);
            Rect rectOri = new Rect(left, top, right, bottom);
            Canvas canvas = new Canvas(rtnBitmap);
            canvas.drawBitmap(bitmap, rectOri, rectCrop, new Paint());
        }
        return rtnBitmap;
    }

    /**
     * Refills objectList from the Objects table and always appends the localized "add" entry last.
     * An empty table leaves just that entry, and spinners depend on it being the final item.
     */
    public void loadObjectNames(SQLiteDatabase database, ArrayList<String> objectList) {
        objectList.clear();
        // The cursor is not closed here.
        Cursor cursorKey = database.query("Objects", null, null, null, null, null, null);
        int index = cursorKey.getColumnIndexOrThrow("name");
        if (cursorKey.moveToFirst()) {
            do {
                objectList.add(cursorKey.getString(index));
            } while (cursorKey.moveToNext());

        }
        objectList.add(getContext().getString(R.string.add));
    }
    /**
     * Keeps every point of all three pairs inside the visible image area held in viewBounds. Each
     * touch step calls this, so no handle can be dragged off the photo.
     */
    public void clampToBounds(){
        if (startX < viewBounds.left) startX = viewBounds.left;
        if (endX < viewBounds.left) endX = viewBounds.left;
        if (startX > viewBounds.left+viewBounds.width) startX = viewBounds.left+viewBounds.width;
        if (endX > viewBounds.left+viewBounds.width) endX = viewBounds.left+viewBounds.width;

        if (startY < viewBounds.top) startY = viewBounds.top;
        if (endY < viewBounds.top) endY = viewBounds.top;
        if (startY > viewBounds.top+viewBounds.height) startY = viewBounds.top+viewBounds.height;
        if (endY > viewBounds.top+viewBounds.height) endY = viewBounds.top+viewBounds.height;

        if (thirdStartX < viewBounds.left) thirdStartX = viewBounds.left;
        if (thirdEndX < viewBounds.left) thirdEndX = viewBounds.left;
        if (thirdStartX > viewBounds.left+viewBounds.width) thirdStartX = viewBounds.left+viewBounds.width;
        if (thirdEndX > viewBounds.left+viewBounds.width) thirdEndX = viewBounds.left+viewBounds.width;

        if (thirdStartY < viewBounds.top) thirdStartY = viewBounds.top;
        if (thirdEndY < viewBounds.top) thirdEndY = viewBounds.top;
        if (thirdStartY > viewBounds.top+viewBounds.height) thirdStartY = viewBounds.top+viewBounds.height;
        if (thirdEndY > viewBounds.top+viewBounds.height) thirdEndY = viewBounds.top+viewBounds.height;

        if (secondStartX < viewBounds.left) secondStartX = viewBounds.left;
        if (secondEndX < viewBounds.left) secondEndX = viewBounds.left;
        if (secondStartX > viewBounds.left+viewBounds.width) secondStartX = viewBounds.left+viewBounds.width;
        if (secondEndX > viewBounds.left+viewBounds.width) secondEndX = viewBounds.left+viewBounds.width;

        if (secondStartY < viewBounds.top) secondStartY = viewBounds.top;
        if (secondEndY < viewBounds.top) secondEndY = viewBounds.top;
        if (secondStartY > viewBounds.top+viewBounds.height) secondStartY = viewBounds.top+viewBounds.height;
        if (secondEndY > viewBounds.top+viewBounds.height) secondEndY = viewBounds.top+viewBounds.height;

    }

    /**
     * Dialog for a new reference object with a name and a length. On OK, the length, read in the
     * current unit, is converted to centimeters into MainActivity.referenceLength, and the object
     * is saved.
     */
    public void showAddObjectDialog() {
        final View addView = LayoutInflater.from(getContext()).inflate(R.layout.textfields, null);
        final EditText objectNameEditView = addView.findViewById(R.id.objname);
        objectNameEditView.setInputType(InputType.TYPE_CLASS_TEXT);
        final EditText objectLengthEditView = addView.findViewById(R.id.objlength);
        objectLengthEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((TextView) addView.findViewById(R.id.textView1)).setText(R.string.name);
        String s = getContext().getString(R.string.length) + " (" + MainActivity.unitName + ")";
        ((TextView) addView.findViewById(R.id.textView2)).setText(s);
        // The positive listener is left empty here and replaced after show(), so a failed check
        // can keep the dialog open instead of dismissing it.
        final AlertDialog addOK = new AlertDialog.Builder(new ContextThemeWrapper(PhotoViewer.activity, R.style.AlertDialogStyle)).setView(addView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) PhotoViewer.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(addView.getWindowToken(), 0);
                 ((PhotoViewer)PhotoViewer.activity).onAddObjectCanceled();
            }
        }).create();
        addOK.setCancelable(false);
        addOK.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        addOK.show();
        // getButton only returns a button once the dialog has been shown, so this must come after
        // show().
        Button positiveButton = addOK.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name or length only shows a hint. The dialog stays open.
                if (objectLengthEditView.getText().toString().isEmpty() || objectNameEditView.getText().toString().isEmpty()) {
                    showNameLengthHint();
                    return;
                }
                try {
                    // Unit factors to centimeters: 0 cm x1, 1 m x100, 2 in x2.54, 3 ft x30.48, 4
                    // mm x0.1. Example: 6 in becomes 15.24.
                    switch (unitType) {
                        case 0:
                            MainActivity.referenceLength = Double.parseDouble(objectLengthEditView.getText().toString());
                            break;
                        case 1:
                            MainActivity.referenceLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 100;
                            break;
                        case 2:
                            MainActivity.referenceLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 2.54;
                            break;
                        case 3:
                            MainActivity.referenceLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 30.48;
                            break;
                        case 4:
                            MainActivity.referenceLength = Double.parseDouble(objectLengthEditView.getText().toString()) * 0.1f;
                            break;
                    }
                    SQLiteDatabase db = new ObjectDatabaseHelper(getContext()).getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // Quote marks in the name are replaced by the words ft and in before storing.
                    values.put("name", objectNameEditView.getText().toString().replaceAll("'", "ft").replaceAll("\"", "in"));
                    // The raw text is stored, not the converted centimeter value.
                    values.put("length", objectLengthEditView.getText().toString());
                    db.insert("Objects", null, values);
                    loadObjectNames(db, MainActivity.objectNames);
                    db.close();
                    MainActivity.objectAdapter.notifyDataSetChanged();
                    MainActivity.lastObjectName = MainActivity.selectedObjectName = objectNameEditView.getText().toString();
                    // The "add" entry is always last, so the row just inserted is taken to be
                    // second to last.
                    MainActivity.selectedObjectPosition = MainActivity.objectAdapter.getCount() - 2;
                    objectNameEditView.setText("");
                    objectLengthEditView.setText("");
                    MainActivity.objectsChanged = true;
                    new EventLogger().logEvent("CUSTOM");
                    PhotoViewer.locked = false;
                    dataChanged = true;
                    PhotoViewer.dimensionsView.startHandleView.setVisibility(View.VISIBLE);
                    PhotoViewer.dimensionsView.invalidate();
                    PhotoViewer.dimensionsView.needsRedraw = false;
                    PhotoViewer.galleryView.setVisibility(View.INVISIBLE);
                    InputMethodManager imm = (InputMethodManager) PhotoViewer.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(addView.getWindowToken(), 0);
                    addOK.dismiss();
                    PhotoViewer.showHelpDialog();
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }
            }
        });
        Window window = addOK.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // Clearing these flags and forcing the soft input visible lets the keyboard open for the
        // edit fields right away.
        addOK.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        addOK.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When drawing is disabled, nothing is drawn at all, including the magnifier.
        if (!drawEnabled) return;

        // First draw only: the view size is known from here on. This sets default positions at
        // 30%/70% of the view and overrides them with saved projectData when present. It also
        // creates the two handle ImageViews.
        if (!initialized) {
            viewHeight = getHeight();
            viewWidth = getWidth();
            rotationMatrix1.reset();
            rotationMatrix1.postRotate(180);
            baseBitmapCopy = baseBitmap;
            zoomBitmapCopy = zoomBitmap;
            leftBitmapCopy = leftBitmap;
            rightBitmapCopy = rightBitmap;
            startX = viewWidth * 0.3f;
            endX = viewWidth * 0.7f;
            secondStartX = startX;
            secondEndX = endX;
            startY = viewHeight * 0.3f;
            endY = startY;
            secondEndY = viewHeight * 0.7f;
            secondStartY = secondEndY;
            // Line thickness, stroke width and text size all scale with view height. Example:
            // height 1920 gives 15.36 for lineWidthUnit, 3.84 for the stroke and 53.76 for the
            // text.
            lineWidthUnit = viewHeight * 0.008f;
            if (PhotoViewer.projectData != null) {
                startX = PhotoViewer.projectData.startX;
                endX = PhotoViewer.projectData.endX;
                secondStartX = PhotoViewer.projectData.secondStartX;
                secondEndX = PhotoViewer.projectData.secondEndX;
                thirdStartX = PhotoViewer.projectData.thirdStartX;
                thirdEndX = PhotoViewer.projectData.thirdEndX;
                startY = PhotoViewer.projectData.startY;
                endY = PhotoViewer.projectData.endY;
                secondStartY = PhotoViewer.projectData.secondStartY;
                secondEndY = PhotoViewer.projectData.secondEndY;
                thirdStartY = PhotoViewer.projectData.thirdStartY;
                thirdEndY = PhotoViewer.projectData.thirdEndY;
                length1 = PhotoViewer.projectData.lineLength;
            }
            strokeWidth = lineWidthUnit * 0.25f;
            textSize = lineWidthUnit * 3.5f;
            blueTextPaint.setStrokeWidth(strokeWidth);
            greenTextPaint.setStrokeWidth(strokeWidth);
            greenTextPaint2.setTextSize(textSize);
            blueTextPaint3.setTextSize(textSize);
            lastX = startX;
            lastY = startY;
            startHandleView = new ImageView(activeView.getContext());
            RelativeLayout mainLayout = (RelativeLayout) PhotoViewer.activity.findViewById(R.id.mainLayout);
            mainLayout.addView(startHandleView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
            layoutParams.leftMargin = (int) (startX + endX - 100) / 2;
            layoutParams.topMargin = (int) (startY + endY - 100) / 2;
            startHandleView.setLayoutParams(layoutParams);

            needsRedraw = true;
            PhotoViewer.locked = true;
            startHandleView.setVisibility(View.INVISIBLE);
            startHandleView.invalidate();
            endHandleView = new ImageView(activeView.getContext());
            mainLayout.addView(endHandleView);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(100, 100);
            layoutParams1.leftMargin = (int) (startX + endX + 100) / 2;
            layoutParams1.topMargin = (int) (startY + endY + 100) / 2;
            endHandleView.setLayoutParams(layoutParams1);
            endHandleView.invalidate();
            unitType = MainActivity.unitIndex;
            if (PhotoViewer.valueButton != null) {
                greenLabelPaint.setTextSize(PhotoViewer.valueButton.getTextSize());
            }
            marginX = 0.01f*viewWidth;
            marginY =  0.01f*viewWidth;
            handleOffset = viewHeight*0.20f;
            boxHeight = boxHeightPercent*viewHeight/100;
            boxWidth = boxWidthPercent*viewWidth/100;
            // The magnifier box is square, as wide as 34% of the view width. The height computed
            // from boxHeightPercent is overwritten.
            boxHeight  =  boxWidth;
            boxLeft = 0.01f*viewWidth;
            boxTop =  0.01f*viewHeight;
            handleRect.set(boxLeft, boxTop, boxLeft+ boxWidth, boxTop+ boxHeight);
            handleOuterRect.set(handleRect.left-5,handleRect.top-5,handleRect.right+5,handleRect.bottom+5);
            handleCenterX = boxLeft+ boxWidth*0.5f;
            handleCenterY = boxTop+ boxHeight*0.5f;
            // If start and end are the same point, the length is 0 and the direction values below
            // become NaN.
            length1 = Math.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));
            length2 = Math.sqrt((secondStartX - secondEndX) * (secondStartX - secondEndX) + (secondStartY - secondEndY) * (secondStartY - secondEndY));
            // The direction of the line scaled to lineWidthUnit. perpX/perpY are just its
            // negation.
            dirX1 = (double) (-(startX - endX)*lineWidthUnit / length1);
            perpX1 = -dirX1;
            dirX2 = (double) (-(secondStartX - secondEndX)*lineWidthUnit / length2);
            perpX2 = -dirX2;
           
            dirY1 = (double) (-(startY - endY)*lineWidthUnit / length1);
            perpY1 = -dirY1;
            dirY2 = (double) (-(secondStartY - secondEndY)*lineWidthUnit / length2);
            perpY2 = -dirY2;
            
            // Offsets that center the label along the line. The text width is estimated as chars *
            // textSize / 1.7. Example: length 400, 10 chars, textSize 28 gives a width of about
            // 164.7, and the start moves (400 - 164.7) / 2 = 117.6 px along the line.
            textOffsetX = -(startX - endX) * (length1 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length1);
            textOffsetY = -(startY - endY) * (length1 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length1);
            // The label counts as upright when the along-line offset is larger than 3.5 line units
            // in the line's own x direction.
            if ((textOffsetX > arrowThreshold*dirX1 && arrowThreshold*dirX1 > 0) || (-textOffsetX > -arrowThreshold*dirX1 && arrowThreshold*dirX1 < 0)) {
                isTextUpsideDown = false;
            } else
                isTextUpsideDown = true;

            initialized = true;
        }
        // Runs every frame, since the image fit and the point positions can change between draws.
        if (initialized) {
            viewHeight = getHeight();
            viewWidth = getWidth();
            // workingBitmap must already be set before the first draw.
            visibleRect = computeFitRect(viewWidth, viewHeight, PhotoViewer.workingBitmap.getWidth(), PhotoViewer.workingBitmap.getHeight(), false, visibleRect);
            viewBounds.set((viewWidth - visibleRect.width()) / 2,  (viewHeight-visibleRect.height())/2, visibleRect.width(), visibleRect.height());
            strokeWidth = lineWidthUnit * 0.25f;
            textSize = lineWidthUnit * 3.5f;
            blueTextPaint.setStrokeWidth(strokeWidth);
            greenTextPaint.setStrokeWidth(strokeWidth);
            greenTextPaint2.setTextSize(textSize);
            blueTextPaint3.setTextSize(textSize);
            // Image pixels per screen pixel, used to map the magnifier crop back to the photo.
            imageScale = (float) PhotoViewer.workingBitmap.getHeight() / viewBounds.height;
            length1 = Math.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));
            length2 = Math.sqrt((secondStartX - secondEndX) * (secondStartX - secondEndX) + (secondStartY - secondEndY) * (secondStartY - secondEndY));
            dirX1 = (double) (-(startX - endX)*lineWidthUnit / length1);
            perpX1 = -dirX1;
            dirX2 = (double) (-(secondStartX - secondEndX)*lineWidthUnit / length2);
            perpX2 = -dirX2;
            
            dirY1 = (double) (-(startY - endY)*lineWidthUnit / length1);
            perpY1 = -dirY1;
            dirY2 = (double) (-(secondStartY - secondEndY)*lineWidthUnit / length2);
            perpY2 = -dirY2;
            
            textOffsetX = -(startX - endX) * (length1 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length1);
            endTextOffsetX = -textOffsetX;
            secondTextOffsetX = -(secondStartX - secondEndX) * (length2 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetX = -secondTextOffsetX;
            textOffsetY = -(startY - endY) * (length1 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length1);
            endTextOffsetY = -textOffsetY;
            secondTextOffsetY = -(secondStartY - secondEndY) * (length2 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetY = -secondTextOffsetY;
            // The tick offset is a vector of length lineWidthUnit at right angles to the line.
            // segmentLength1 equals length / |dy|. Example: dx 30, dy 40, unit 8 gives 1.25 for
            // the segment, 6.4 for x and 4.8 for y. A horizontal line is handled apart from this
            // because of the division by dy.
            if (startY != endY) {
                segmentLength1 = Math.sqrt((((endX - startX) * (endX - startX)) / ((endY - startY) * (endY - startY))) + 1);
                tickOffsetX = (double) lineWidthUnit / segmentLength1;
                tickOffsetY = (double) (lineWidthUnit * (endX - startX) / (endY - startY) / segmentLength1);
            } else {
                tickOffsetX = 0;
                tickOffsetY = lineWidthUnit;
            }
            if (secondStartY != secondEndY) {
                segmentLength2 = Math.sqrt((((secondEndX - secondStartX) * (secondEndX - secondStartX)) / ((secondEndY - secondStartY) * (secondEndY - secondStartY))) + 1);
                tickOffsetX2 = (double) lineWidthUnit / segmentLength2;
                tickOffsetY2 = (double) (lineWidthUnit * (secondEndX - secondStartX) / (secondEndY - secondStartY) / segmentLength2);
            } else {
                tickOffsetX2 = 0;
                tickOffsetY2 = lineWidthUnit;
            }

            if (!PhotoViewer.sessionFlag) {
                if (!PhotoViewer.locked) {
                    // The handle views are half the line length, at least 50 px, and rotated along
                    // the line. Each view is shifted half its length toward its own end, so the
                    // two views together cover the line.
                    int handleSize = (int) length1 / 2;
                    if (handleSize < 50) handleSize = 50;
                    // atan of dy/dx gives an angle within ±90°, so the handles take the same
                    // rotation whichever end is on the left. A vertical line gives an infinite
                    // ratio, and atan returns ±90°.
                    float handleRotation = (float) (Math.atan((startY - endY) / (startX - endX)) * 360 / (2 * Math.PI));
                    startHandleView.setRotation(handleRotation);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(handleSize, 100);
                    double rotationRad = handleRotation * 2 * Math.PI / 360;
                    layoutParams1.topMargin = (int) (startY + endY - 100 - (float) Math.sin(rotationRad) * handleSize) / 2;
                    startHandleView.setX((startX + endX - handleSize - (float) Math.cos(rotationRad) * handleSize) / 2);
                    startHandleView.setLayoutParams(layoutParams1);
                    startHandleView.invalidate();
                    endHandleView.setRotation(handleRotation);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(handleSize, 100);
                    layoutParams2.topMargin = (int) (startY + endY - 100 + (float) Math.sin(rotationRad) * handleSize) / 2;
                    endHandleView.setX((startX + endX - handleSize * (1f - (float) Math.cos(rotationRad))) / 2);
                    endHandleView.setLayoutParams(layoutParams2);
                    endHandleView.invalidate();
                    startHandleView.setClickable(true);
                    startHandleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachTouchListener();
                        }
                    });
                    endHandleView.setClickable(true);
                    endHandleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachTouchListener();
                        }
                    });
                    startHandleView.invalidate();

                }

                // Saved elements are drawn first, then the selected ones of each type on top.
                for (int i = 0; i < lengthElements.size(); i++) {
                    lengthElements.get(i).draw(canvas);
                }
                for (int i = 0; i < squareElements.size(); i++) {
                    squareElements.get(i).draw(canvas);
                }
                for (int i = 0; i < textElements.size(); i++) {
                    textElements.get(i).draw(canvas);
                }
                for (int i = 0; i < angleElements.size(); i++) {
                    angleElements.get(i).draw(canvas);
                }

                if (selectedLength != null) {
                    selectedLength.draw(canvas);
                }
                if (selectedSquare != null) {
                    selectedSquare.draw(canvas);
                }
                if (selectedAngle != null) {
                    selectedAngle.draw(canvas);
                }
                if (selectedText != null) selectedText.draw(canvas);

                // The reference line with its object name is only drawn while not locked. Once
                // locked, only the measured elements are shown.
                if (!PhotoViewer.locked) {
                    canvas.drawCircle(startX, startY, 25, circlePaint);
                    canvas.drawCircle(endX, endY, 25, circlePaint);
                    if ((textOffsetX > arrowThreshold*dirX1 && arrowThreshold*dirX1 > 0) || (-textOffsetX > -arrowThreshold*dirX1 && arrowThreshold*dirX1 < 0)) {
                        isTextUpsideDown = false;
                        blueTextPaint.setStrokeWidth(strokeWidth);
                        canvas.drawLine(startX, startY, endX, endY, blueTextPaint);
                        Path path = new Path();
                        // The text path is pushed two tick offsets to one side of the line. The
                        // sign depends on which end is lower, so the text keeps to the same side
                        // of the line.
                        if (endY > startY) {
                            path.moveTo((float) (startX + textOffsetX + tickOffsetX * 2), (float) (startY + textOffsetY - tickOffsetY * 2));
                            path.lineTo((float) (endX + endTextOffsetX + tickOffsetX * 2), (float) (endY + endTextOffsetY - tickOffsetY * 2));
                        }
                        if (endY < startY) {
                            path.moveTo((float) (startX + textOffsetX - tickOffsetX * 2), (float) (startY + textOffsetY + tickOffsetY * 2));
                            path.lineTo((float) (endX + endTextOffsetX - tickOffsetX * 2), (float) (endY + endTextOffsetY + tickOffsetY * 2));
                        }
                        if (endY == startY) {
                            path.moveTo((float) (startX + textOffsetX), startY - lineWidthUnit * 2);
                            path.lineTo((float) (endX + endTextOffsetX), endY - lineWidthUnit * 2);
                        }
                        canvas.drawTextOnPath(MainActivity.selectedObjectName, path, 0, 0, blueTextPaint3);
                        canvas.drawCircle(startX, startY, 5, blueTextPaint);
                        canvas.drawCircle(endX, endY, 5, blueTextPaint);
                    } else {
                        isTextUpsideDown = true;
                        blueTextPaint.setStrokeWidth(strokeWidth);
                        canvas.drawLine(startX, startY, endX, endY, blueTextPaint);
                        Path path = new Path();
                        if (endY > startY) {
                            path.moveTo((float) (startX + textOffsetX + tickOffsetX * 2), (float) (startY + textOffsetY - tickOffsetY * 2));
                            path.lineTo((float) (endX + endTextOffsetX + tickOffsetX * 2), (float) (endY + endTextOffsetY - tickOffsetY * 2));
                        }
                        if (endY < startY) {
                            path.moveTo((float) (startX + textOffsetX - tickOffsetX * 2), (float) (startY + textOffsetY + tickOffsetY * 2));
                            path.lineTo((float) (endX + endTextOffsetX - tickOffsetX * 2), (float) (endY + endTextOffsetY + tickOffsetY * 2));
                        }
                        if (endY == startY) {
                            path.moveTo((float) (startX + textOffsetX), startY - lineWidthUnit * 2);
                            path.lineTo((float) (endX + endTextOffsetX), endY - lineWidthUnit * 2);
                        }
                        canvas.drawTextOnPath(MainActivity.selectedObjectName, path, 0, 0, blueTextPaint3);

                        canvas.drawCircle(startX, startY, 5, blueTextPaint);
                        canvas.drawCircle(endX, endY, 5, blueTextPaint);
                    }
                }
            }

            // The angle of each line against the x axis, in degrees, from 0 to 180. The touch
            // handler reads it back to set the rotation matrices.
            angleDeg1 = Math.acos(dirX1/Math.sqrt(dirX1*dirX1+dirY1*dirY1))*360/ (2*Math.PI);
            angleDeg2 = Math.acos(dirX2/Math.sqrt(dirX2*dirX2+dirY2*dirY2))*360/ (2*Math.PI);
            measuredLength1 = length1;
            measuredLength2 = length2;
            // The measured length in the units of the reference. Example: reference 20 cm over 200
            // px and a measured line of 350 px gives 35 cm.
            scaledLength = (MainActivity.referenceLength * measuredLength2) / (measuredLength1);
            pendingText = "";
            // The offsets are recomputed for an empty label, so the text spans the whole line
            // until the next frame recomputes them with the object name.
            textOffsetX = -(startX - endX) * (length1 - ("".length() * textSize / 1.7f)) * (0.5f) / (length1);
            endTextOffsetX = -textOffsetX;
            secondTextOffsetX = -(secondStartX - secondEndX) * (length2 - ("".length() * textSize / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetX = -secondTextOffsetX;
            textOffsetY = -(startY - endY) * (length1 - ("".length() * textSize / 1.7f)) * (0.5f) / (length1);
            endTextOffsetY = -textOffsetY;
            secondTextOffsetY = -(secondStartY - secondEndY) * (length2 - ("".length() * textSize / 1.7f)) * (0.5f) / (length2);
            secondEndTextOffsetY = -secondTextOffsetY;

            // magnifier showing the picture around the last moved point
            if (!PhotoViewer.sessionFlag) {
                // The magnifier is only shown while a point is being dragged.
                if (loupeBitmap != null && isDragging) {

                    float mWidth = PhotoViewer.workingBitmap.getWidth(), mHeight = PhotoViewer.workingBitmap.getHeight();
                    bitmapAspect = mWidth / mHeight;
                    float mScaleFactor = mHeight / viewBounds.height;
                    float pixelGap = boxWidth/8f;
                    if (mWidth > 40 && mHeight > 40) {
                        // The crop covers half of one eighth of the box, in screen pixels, scaled
                        // to image pixels. Example: a box of 360 px gives a 45 px gap. At 2.0
                        // image pixels per screen pixel, that is a 90 px half size and a 180x180
                        // crop.
                        float cropHalfSize = pixelGap * mScaleFactor;
                        // Note the argument order of cropBitmap: left, top, bottom, right.
                        Bitmap croppedBitmap = cropBitmap(PhotoViewer.workingBitmap, (int) (viewBounds.toImageX(lastX) - cropHalfSize), (int) (viewBounds.toImageY(lastY) - cropHalfSize), (int) (viewBounds.toImageY(lastY) + cropHalfSize), (int) (viewBounds.toImageX(lastX) + cropHalfSize));
                        drawRoundedBitmap(croppedBitmap,canvas);
                        canvas.drawCircle(handleRect.centerX(), handleRect.centerY(), handleRect.height()/2-3,  selectedPaint);
                    }
                    canvas.drawLine(handleRect.centerX() - 20, handleRect.centerY(), handleRect.centerX() + 20, handleRect.centerY(), greenPaint);
                    canvas.drawLine(handleRect.centerX(), handleRect.centerY() + 20, handleRect.centerX(), handleRect.centerY() - 20, greenPaint);
                }
            }
        }
    }

    /**
     * Builds the settings dialog for the selected element. The field input, the title and the unit
     * spinner depend on elementType (0 length, 1 angle, 2 square, 3 text). It is only built, not
     * shown.
     */
    public void showArrowSettings() {
        final View arrowSettings = LayoutInflater.from(getContext()).inflate(R.layout.arrowsettings, null);
        if (PhotoViewer.scaleFactor == 0) {
            ((TextView) arrowSettings.findViewById(R.id.textViewColour)).setHeight(0);

        }
        final EditText editText = (EditText) arrowSettings.findViewById(R.id.editMarkerTextETView);
        // Squares and text take free text. Lengths and angles take numbers only.
        if (elementType == 2 || elementType == 3) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (elementType == 0 && selectedLength != null) {
            if (selectedLength.hasValue) {
                editedText = selectedLength.valueText;

            } else editedText = "";
        }
        if (elementType == 1 && selectedAngle != null) {
            if(selectedAngle.text.length() != 0) editedText = selectedAngle.text;
             else editedText = "";
        }
        if (elementType == 2 && selectedSquare != null) {
            if(selectedSquare.text.length() != 0) editedText = selectedSquare.text;
             else editedText = "";
        }
        if (elementType == 3 && selectedText != null) {
            editedText = selectedText.text;
        }
        ((EditText) arrowSettings.findViewById(R.id.editMarkerTextETView)).setText(editedText);
        AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(getContext());
        ((ImageView) arrowSettings.findViewById(R.id.okButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOKBtn(arrowSettings);
            }
        });
        ((ImageView) arrowSettings.findViewById(R.id.deleteitembutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeleteBtn(arrowSettings);
            }
        });
        // With scaleFactor 1 the image OK button is hidden, and the dialog uses standard OK/Cancel
        // buttons instead.
        if (PhotoViewer.scaleFactor == 1) {
            ((ImageView) arrowSettings.findViewById(R.id.okButton)).setVisibility(View.GONE);
            settingsBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setOKBtn(arrowSettings);
                }
            });
            settingsBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

        }
        arrowSettingsDialog = settingsBuilder.create();
        arrowSettingsDialog.setView(arrowSettings);
        if (elementType == 0) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.length);
        }
        if (elementType == 1) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.angle);
        }
        if (elementType == 3) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.text);
        }
        if (elementType == 2) {
            ((TextView) arrowSettings.findViewById(R.id.arrowSettingsLength)).setText(R.string.square);
        }
        objectSpinner = (Spinner) arrowSettings.findViewById(R.id.spinner2);
        objectSpinner.setAdapter(MainActivity.objectAdapter);
        objectSpinner.setOnItemSelectedListener(MainActivity.spinnerListener);
        objectSpinner.setSelection(MainActivity.selectedObjectPosition);
        colorSpinner = (Spinner) arrowSettings.findViewById(R.id.spinner1);
        colorSpinner.setAdapter(MainActivity.unitAdapter);
        colorSpinner.setOnItemSelectedListener(MainActivity.spinnerListener);
        // Element unit indexes map to spinner positions: 0 to 1, 1 to 2, 2 to 0, 3 to 3 and 4 to
        // 4. The spinner's order differs from the stored one for the first three.
        if (elementType == 0 && selectedLength != null) {
            if (selectedLength.unitIndex == 0) colorSpinner.setSelection(1);
            if (selectedLength.unitIndex == 1) colorSpinner.setSelection(2);
            if (selectedLength.unitIndex == 2) colorSpinner.setSelection(0);
            if (selectedLength.unitIndex == 3) colorSpinner.setSelection(3);
            if (selectedLength.unitIndex == 4) colorSpinner.setSelection(4);
        }
        if (elementType == 2 && selectedSquare != null) {
            if (selectedSquare.unitIndex == 0) colorSpinner.setSelection(1);
            if (selectedSquare.unitIndex == 1) colorSpinner.setSelection(2);
            if (selectedSquare.unitIndex == 2) colorSpinner.setSelection(0);
            if (selectedSquare.unitIndex == 3) colorSpinner.setSelection(3);
            if (selectedSquare.unitIndex == 4) colorSpinner.setSelection(4);
        }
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
                setElementColor(Color.RED);
                arrowSettingsDialog.cancel();
            }
        });
        colorWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.WHITE);
                arrowSettingsDialog.cancel();
            }
        });
        colorYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.YELLOW);
                arrowSettingsDialog.cancel();
            }
        });
        colorGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.GREEN);
                arrowSettingsDialog.cancel();
            }
        });
        colorBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.BLUE);
                arrowSettingsDialog.cancel();

            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(arrowSettingsDialog.getWindow().getAttributes());


        // scaleFactor 0 gives a square window sized to the short screen side. With scaleFactor 1
        // the window takes the full screen, oriented by the larger side.
        if (PhotoViewer.scaleFactor == 0) {

            if (PhotoViewer.displayMetrics.heightPixels > PhotoViewer.displayMetrics.widthPixels) {
                lp.width = PhotoViewer.displayMetrics.widthPixels;
                lp.height = PhotoViewer.displayMetrics.widthPixels;
            } else {
                lp.width = PhotoViewer.displayMetrics.heightPixels;
                lp.height = PhotoViewer.displayMetrics.heightPixels;
            }
        }
        if (PhotoViewer.scaleFactor == 1) {
            if (PhotoViewer.displayMetrics.heightPixels > PhotoViewer.displayMetrics.widthPixels) {
                lp.width = PhotoViewer.displayMetrics.widthPixels;
                lp.height = PhotoViewer.displayMetrics.heightPixels;
            } else {
                lp.width = PhotoViewer.displayMetrics.heightPixels;
                lp.height = PhotoViewer.displayMetrics.widthPixels;
            }
        }
        if (PhotoViewer.scaleFactor == 0) {
            lp.y = -200;
        }
        if (PhotoViewer.scaleFactor == 1) {
            lp.y = -100;
        }
        arrowSettingsDialog.getWindow().setAttributes(lp);


    }

    /**
     * Draws the crop as a circle inside handleRect, so the magnifier fills the round frame drawn
     * over it.
     */
    public void drawRoundedBitmap(Bitmap croppedBitmap,Canvas canvas) {
        RoundedBitmapDrawable roundedDrawable =
                RoundedBitmapDrawableFactory.create(getResources(), croppedBitmap);
        roundedDrawable.setCircular(true);
        roundedDrawable.setBounds((int) handleRect.left, (int)handleRect.top, (int)handleRect.right, (int) handleRect.bottom);
        roundedDrawable.draw(canvas);
    }



    /**
     * Touch handling. A single finger moves the point nearest to it (activeHandle 1/2 for the
     * reference or third pair, 3/4 for the measured pair). A second finger moves the other point
     * of the same pair.
     */
    public void attachTouchListener() {
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

                        // The distances from the first finger to each point decide which handle is
                        // grabbed.
                        distToStart = (Math.sqrt((event.getX(0) - startX) * (event.getX(0) - startX)
                                + (event.getY(0) - startY) * (event.getY(0) - startY)));
                        distToEnd = (Math.sqrt((event.getX(0) - endX) * (event.getX(0) - endX)
                                + (event.getY(0) - endY) * (event.getY(0) - endY)));
                        distToSecondStart = (Math.sqrt((event.getX(0) - secondStartX) * (event.getX(0) - secondStartX)
                                + (event.getY(0) - secondStartY) * (event.getY(0) - secondStartY)));
                        distToSecondEnd = (Math.sqrt((event.getX(0) - secondEndX) * (event.getX(0) - secondEndX)
                                + (event.getY(0) - secondEndY) * (event.getY(0) - secondEndY)));

                        // While unlocked, only the reference line (1/2) can be grabbed. Once
                        // locked, the measured pair (3/4) is the default.
                        if (!PhotoViewer.locked) {
                            if (distToStart <= distToEnd) {
                                activeHandle = 1;
                            }
                            else activeHandle = 2;
                        } else {
                            if (distToSecondStart < distToSecondEnd) {
                                activeHandle = 3;
                            }
                            else activeHandle = 4;
                            // For squares and angles the third pair is included too, and the
                            // nearest of the four points wins. When two distances tie, no branch
                            // matches, and the earlier 3/4 choice stays.
                            if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                distToStart = (Math.sqrt((event.getX(0) - thirdStartX) * (event.getX(0) - thirdStartX)
                                        + (event.getY(0) - thirdStartY) * (event.getY(0) - thirdStartY)));
                                distToEnd = (Math.sqrt((event.getX(0) - thirdEndX) * (event.getX(0) - thirdEndX)
                                        + (event.getY(0) - thirdEndY) * (event.getY(0) - thirdEndY)));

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
                            if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                distToStart = (Math.sqrt((event.getX(0) - thirdStartX) * (event.getX(0) - thirdStartX)
                                        + (event.getY(0) - thirdStartY) * (event.getY(0) - thirdStartY)));
                                distToEnd = (Math.sqrt((event.getX(0) - thirdEndX) * (event.getX(0) - thirdEndX)
                                        + (event.getY(0) - thirdEndY) * (event.getY(0) - thirdEndY)));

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
                                    activeHandle = 3;
                                }
                            }

                        }
                        // The last finger position. Every move adds only the change since this
                        // point.
                        prevTouchX = event.getX(0);
                        prevTouchY = event.getY(0);
                    }
                    return true;

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        velocityTracker.addMovement(event);

                        // When the new finger lands at index 0, the old finger moves to index 1.
                        // The stored positions and handles are swapped so that each handle keeps
                        // following its own finger.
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
                            touchX = event.getX(1);
                            touchY = event.getY(1);
                        }
                    }
                    return true;

                    case MotionEvent.ACTION_MOVE: {
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        if (PhotoViewer.locked) {
                            if (selectedLength != null && !selectedLength.locked) {
                                isDragging = true;
                            }
                            if (selectedAngle != null && !selectedAngle.locked) {
                                isDragging = true;
                            }
                            if (selectedText != null && !selectedText.locked) {
                                isDragging = true;
                            }
                            if (selectedSquare != null && !selectedSquare.locked) {
                                isDragging = true;
                            }
                        } else {
                            isDragging = true;
                        }
                        float vX = velocityTracker.getXVelocity(pointerId);
                        float vY = velocityTracker.getYVelocity(pointerId);
                        float speed = (float) Math.sqrt(vX * vX + vY * vY);
                        Log.e("speed: ", Float.toString(speed));
                        // Slower drags move points less than the finger, for fine placement. Speed
                        // is in px/s: up to 100 gives 0.1, 100 to 1000 gives speed/1000 (for
                        // example 500 gives 0.5), and above 1000 gives 1.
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
                        if (activeHandle == 1) {
                            if (PhotoViewer.locked) {
                                PhotoViewer.dimensionsView.needsRedraw = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                // Locked: handle 1 moves the third start point, which the selected
                                // square or angle copies as its point1.
                                thirdStartY += (event.getY(0) - prevTouchY) * dragSensitivity;
                                thirdStartX += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                // Clamping comes before lastX/lastY are stored, so the magnifier
                                // centers on the clamped point.
                                clampToBounds();
                                lastX = thirdStartX;
                                lastY = thirdStartY;
                                if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                    selectedSquare.point1X = thirdStartX;
                                    selectedSquare.point1Y = thirdStartY;
                                }
                                if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                    selectedAngle.point1X = thirdStartX;
                                    selectedAngle.point1Y = thirdStartY;
                                    selectedAngle.update();
                                }

                                // The second finger moves the other end, from its own previous
                                // position in touchX/touchY.
                                if (pointerCount > 1) {
                                    thirdEndY += (event.getY(1) - touchY) * dragSensitivity;
                                    thirdEndX += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    lastX = thirdEndX;
                                    lastY = thirdEndY;
                                    if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                        selectedSquare.point2X = thirdEndX;
                                        selectedSquare.point2Y = thirdEndY;
                                    }
                                    if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                        selectedAngle.point2X = thirdEndX;
                                        selectedAngle.point2Y = thirdEndY;
                                        selectedAngle.update();
                                    }
                                }
                            } else {
                                PhotoViewer.dimensionsView.needsRedraw = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                startY += (event.getY(0) - prevTouchY) * dragSensitivity;
                                startX += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                clampToBounds();
                                lastX = startX;
                                lastY = startY;
                                if (pointerCount > 1) {
                                    endY += (event.getY(1) - touchY) * dragSensitivity;
                                    endX += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    lastX = endX;
                                    lastY = endY;
                                }
                            }
                        } else if (activeHandle == 2) {
                            if (PhotoViewer.locked) {
                                PhotoViewer.dimensionsView.needsRedraw = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                thirdEndY += (event.getY(0) - prevTouchY) * dragSensitivity;
                                thirdEndX += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                clampToBounds();
                                lastX = thirdEndX;
                                lastY = thirdEndY;
                                if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                    selectedSquare.point2X = thirdEndX;
                                    selectedSquare.point2Y = thirdEndY;
                                }
                                if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                    selectedAngle.point2X = thirdEndX;
                                    selectedAngle.point2Y = thirdEndY;
                                    selectedAngle.update();
                                }
                                if (pointerCount > 1) {
                                    thirdStartY += (event.getY(1) - touchY) * dragSensitivity;
                                    thirdStartX += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    lastX = thirdStartX;
                                    lastY = thirdStartY;
                                    if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                        selectedSquare.point1X = thirdStartX;
                                        selectedSquare.point1Y = thirdStartY;
                                    }
                                    if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                        selectedAngle.point1X = thirdStartX;
                                        selectedAngle.point1Y = thirdStartY;
                                        selectedAngle.update();
                                    }
                                }
                            } else {
                                PhotoViewer.dimensionsView.needsRedraw = true;
                                rotationMatrix1.setRotate(0);
                                rotationMatrix1.postRotate((float) angleDeg1);
                                endY += (event.getY(0) - prevTouchY) * dragSensitivity;
                                endX += (event.getX(0) - prevTouchX) * dragSensitivity;
                                prevTouchX = event.getX(0);
                                prevTouchY = event.getY(0);
                                clampToBounds();
                                lastX = endX;
                                lastY = endY;
                                if (pointerCount > 1) {
                                    startY += (event.getY(1) - touchY) * dragSensitivity;
                                    startX += (event.getX(1) - touchX) * dragSensitivity;
                                    touchY = event.getY(1);
                                    touchX = event.getX(1);
                                    clampToBounds();
                                    lastX = startX;
                                    lastY = startY;
                                }
                            }
                        } else if (activeHandle == 3) {
                            // The measured pair is moved whether or not the view is locked, and is
                            // copied into whichever element type is selected.
                            rotationMatrix2.setRotate(0);
                            rotationMatrix2.postRotate((float) angleDeg2);
                            secondStartY += (event.getY(0) - prevTouchY) * dragSensitivity;
                            secondStartX += (event.getX(0) - prevTouchX) * dragSensitivity;
                            prevTouchX = event.getX(0);
                            prevTouchY = event.getY(0);
                            clampToBounds();
                            lastX = secondStartX;
                            lastY = secondStartY;
                            if (selectedLength != null && PhotoViewer.dimensionsView.elementType == 0) {
                                selectedLength.startX = secondStartX;
                                selectedLength.startY = secondStartY;
                            }
                            if (selectedText != null && PhotoViewer.dimensionsView.elementType == 3) {
                                selectedText.startX = secondStartX;
                                selectedText.startY = secondStartY;
                                selectedText.update();
                            }
                            if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                selectedSquare.point3X = secondStartX;
                                selectedSquare.point3Y = secondStartY;
                            }
                            if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                selectedAngle.point3X = secondStartX;
                                selectedAngle.point3Y = secondStartY;
                                selectedAngle.update();
                            }
                            if (pointerCount > 1) {
                                secondEndY += (event.getY(1) - touchY) * dragSensitivity;
                                secondEndX += (event.getX(1) - touchX) * dragSensitivity;
                                touchY = event.getY(1);
                                touchX = event.getX(1);
                                clampToBounds();
                                lastX = secondEndX;
                                lastY = secondEndY;
                                if (selectedLength != null && PhotoViewer.dimensionsView.elementType == 0) {
                                    selectedLength.endX = secondEndX;
                                    selectedLength.endY = secondEndY;
                                }
                                if (selectedText != null && PhotoViewer.dimensionsView.elementType == 3) {
                                    selectedText.endX = secondEndX;
                                    selectedText.endY = secondEndY;
                                    selectedText.update();
                                }
                                if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                    selectedSquare.point4X = secondEndX;
                                    selectedSquare.point4Y = secondEndY;
                                }
                                if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                    selectedAngle.point4X = secondEndX;
                                    selectedAngle.point4Y = secondEndY;
                                    selectedAngle.update();
                                }
                            }
                        } else if (activeHandle == 4) {
                            rotationMatrix2.setRotate(0);
                            rotationMatrix2.postRotate((float) angleDeg2);
                            secondEndY += (event.getY(0) - prevTouchY) * dragSensitivity;
                            secondEndX += (event.getX(0) - prevTouchX) * dragSensitivity;
                            prevTouchX = event.getX(0);
                            prevTouchY = event.getY(0);
                            clampToBounds();
                            lastX = secondEndX;
                            lastY = secondEndY;
                            if (selectedLength != null && PhotoViewer.dimensionsView.elementType == 0) {
                                selectedLength.endX = secondEndX;
                                selectedLength.endY = secondEndY;
                            }
                            if (selectedText != null && PhotoViewer.dimensionsView.elementType == 3) {
                                selectedText.endX = secondEndX;
                                selectedText.endY = secondEndY;
                                selectedText.update();
                            }
                            if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                selectedSquare.point4X = secondEndX;
                                selectedSquare.point4Y = secondEndY;
                            }
                            if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                selectedAngle.point4X = secondEndX;
                                selectedAngle.point4Y = secondEndY;
                                selectedAngle.update();
                            }
                            if (pointerCount > 1) {
                                secondStartY += (event.getY(1) - touchY) * dragSensitivity;
                                secondStartX += (event.getX(1) - touchX) * dragSensitivity;
                                touchY = event.getY(1);
                                touchX = event.getX(1);
                                clampToBounds();
                                lastX = secondStartX;
                                lastY = secondStartY;
                                if (selectedLength != null && PhotoViewer.dimensionsView.elementType == 0) {
                                    selectedLength.startX = secondStartX;
                                    selectedLength.startY = secondStartY;
                                }
                                if (selectedText != null && PhotoViewer.dimensionsView.elementType == 3) {
                                    selectedText.startX = secondStartX;
                                    selectedText.startY = secondStartY;
                                    selectedText.update();
                                }
                                if (selectedSquare != null && PhotoViewer.dimensionsView.elementType == 2) {
                                    selectedSquare.point3X = secondStartX;
                                    selectedSquare.point3Y = secondStartY;
                                }
                                if (selectedAngle != null && PhotoViewer.dimensionsView.elementType == 1) {
                                    selectedAngle.point3X = secondStartX;
                                    selectedAngle.point3Y = secondStartY;
                                    selectedAngle.update();
                                }
                            }
                        }
                        // Every element refreshes on each move, not just the selected one.
                        refreshAllElements();
                    }
                    return true;
                    case MotionEvent.ACTION_UP: {
                        int handle = activeHandle;
                        isDragging = false;
                        invalidate();
                    }
                    return true;
                    // The tracker is recycled and not reset to null.
                    case MotionEvent.ACTION_CANCEL: {
                        velocityTracker.recycle();
                    }
                    return false;

                    case MotionEvent.ACTION_POINTER_UP: {
                        // When the first finger lifts, the second becomes index 0. Its last
                        // position becomes the base and the handle switches to the other end, so
                        // the remaining finger keeps dragging its own point.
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
                        isDragging = false;
                        invalidate();
                    }
                    return true;
                }

                return false;
            }
        });
    }

    public void setDeleteBtn(View arrowSettings) {
        // Only the entry just before the trailing "add" item can be deleted. Any other position,
        // or the "add" item itself, shows the cannot-delete message.
        if (MainActivity.objectAdapter.getPosition(MainActivity.selectedObjectName) >= MainActivity.objectAdapter.getCount() - 2 && MainActivity.objectAdapter.getPosition(MainActivity.selectedObjectName) != MainActivity.objectAdapter.getCount() - 1) {
            showDeleteConfirmDialog();
        } else showCannotDeleteDialog();
    }

    public void setElementColor(final int color) {
        if (selectedLength != null && elementType == 0) {
            selectedLength.setColor(color);
        }
        if (selectedAngle != null && elementType == 1) {
            selectedAngle.setColor(color);
        }
        if (selectedSquare != null && elementType == 2) {
            selectedSquare.setColor(color);
        }
        if (selectedText != null && elementType == 3) {
            selectedText.setColor(color);
        }
        // The value button takes the chosen color as well, whatever the element type.
        PhotoViewer.valueButton.setTextColor(color);
        invalidate();
    }

    /**
     * Applies the entered text to the selected element. An empty field clears the value or text.
     * For lengths the number is parsed and converted to centimeters with the same factors as when
     * an object is added.
     */
    public void setOKBtn(View arrowSettings) {
        String valueStr = ((EditText) arrowSettings.findViewById(R.id.editMarkerTextETView)).getText().toString();
        if (!valueStr.isEmpty()) {
            if (elementType == 0) {
                // Number input limits the field to digits, so the parse does not get letters from
                // the keyboard.
                userValue = Double.parseDouble(valueStr);
            }
            if (elementType == 0) {
                switch (unitType) {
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
            hasCustomValue = true;
            if (elementType == 0 && selectedLength != null) {
                selectedLength.hasValue = true;
                selectedLength.value = (float) userValue;
                selectedLength.valueText = valueStr;
                selectedLength.update();
            }
            if (elementType == 1 && selectedAngle != null) {
                selectedAngle.text = valueStr;
                selectedAngle.update();
            }
            if (elementType == 2 && selectedSquare != null) {
                selectedSquare.text = valueStr;
                selectedSquare.update();
            }
            if (elementType == 3 && selectedText != null) {
                selectedText.text = valueStr;
                selectedText.update();
            }
        } else {
            hasCustomValue = false;
            if (elementType == 0 && selectedLength != null) {
                selectedLength.hasValue = false;
                selectedLength.update();
            }
            if (elementType == 1 && selectedAngle != null) {
                selectedAngle.text = "";
                selectedAngle.update();
            }
            if (elementType == 2 && selectedSquare != null) {
                selectedSquare.text = "";
                selectedSquare.update();
            }
            if (elementType == 3 && selectedText != null) {
                selectedText.text = "";
                selectedText.update();
            }
        }

        invalidate();
        arrowSettingsDialog.cancel();
    }

    public void showNameLengthHint() {
        AlertDialog nameLength = new AlertDialog.Builder(new ContextThemeWrapper(PhotoViewer.activity, R.style.AlertDialogStyle)).setMessage(PhotoViewer.activity.getString(R.string.nameAndLength)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        nameLength.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        nameLength.show();
    }

    public void showCannotDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PhotoViewer.activity);
        builder.setIcon(R.drawable.icon96new);
        builder.setTitle(PhotoViewer.activity.getString(R.string.delete));
        builder.setMessage(PhotoViewer.activity.getString(R.string.canNotDelete));
        builder.setPositiveButton(PhotoViewer.activity.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public void showDeleteConfirmDialog() {
        String message = PhotoViewer.activity.getString(R.string.sureToDelete) + "\n\n" +
                MainActivity.objectToDelete;

        AlertDialog alert = new AlertDialog.Builder(new ContextThemeWrapper(PhotoViewer.activity, R.style.AlertDialogStyleNotTransparent)).setMessage(message).setPositiveButton(PhotoViewer.activity.getString(R.string.plusYes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    MainActivity.objectAdapter.remove(MainActivity.objectToDelete);
                    SQLiteDatabase db = new ObjectDatabaseHelper(getContext()).getWritableDatabase();
                    // The built-in default object is found by its length. Any other object is
                    // deleted by name, passed as a bound argument.
                    boolean isDefaultObject = MainActivity.objectToDelete.contains(getContext().getString(R.string.uncleBob));
                    db.delete("Objects", isDefaultObject ? " length = '187.96'" : " name = ?", isDefaultObject ? null : new String[]{MainActivity.objectToDelete});
                    db.close();
                    // The selection moves back to the first entry after a delete.
                    MainActivity.selectedObjectName = MainActivity.objectAdapter.getItem(0).toString();
                    MainActivity.selectedObjectPosition = 0;
                    MainActivity.objectSpinner.setSelection(0);
                    MainActivity.objectSpinner.invalidate();
                    MainActivity.objectsChanged = true;
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }

            }
        }).setNegativeButton(PhotoViewer.activity.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alert.show();
    }

    public void refreshAllElements() {
        for (int i = 0; i < lengthElements.size(); i++) {
            lengthElements.get(i).update();
        }
        for (int i = 0; i < squareElements.size(); i++) {
            squareElements.get(i).update();
        }
        for (int i = 0; i < angleElements.size(); i++) {
            angleElements.get(i).update();
        }
        for (int i = 0; i < textElements.size(); i++) {
            textElements.get(i).update();
        }
        invalidate();
    }


    /**
     * Recomputes only the reference line's length, direction, label offsets and label orientation,
     * the same way as onDraw, without drawing.
     */
    public void updateGeometry() {
        length1 = Math.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY));
        dirX1 = (double) (-(startX - endX)*lineWidthUnit / length1);
        perpX1 = -dirX1;
        dirY1 = (double) (-(startY - endY)*lineWidthUnit / length1);
        perpY1 = -dirY1;
        
        textOffsetX = -(startX - endX) * (length1 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length1);
        textOffsetY = -(startY - endY) * (length1 - (MainActivity.selectedObjectName.length() * textSize / 1.7f)) * (0.5f) / (length1);
        if ((textOffsetX > arrowThreshold*dirX1 && arrowThreshold*dirX1 > 0) || (-textOffsetX > -arrowThreshold*dirX1 && arrowThreshold*dirX1 < 0)) {
            isTextUpsideDown = false;
        } else
            isTextUpsideDown = true;
    }
}
