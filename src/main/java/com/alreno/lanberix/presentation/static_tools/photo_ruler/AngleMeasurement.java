/*
 * Models one angle measurement drawn over a photo: a vertex (x3,y3), two arm ends (x1,y1) and
 * (x2,y2), and a fourth point (x4,y4) that only feeds the label average, the bounds clamp and the
 * values copied to Dimensions. The constructor builds paints and paths, adds five handle views and
 * an action button to the photo layout, selects the new angle and lays out its geometry.
 * drawAngleWithHandles draws in stored coordinates and moves the handle views and button to match.
 * drawAngle draws the same shape through Dimensions.lsc's global mapping. Both recompute the arc,
 * label path, degrees and label text on every call. Selection state lives in static fields of
 * Dimensions and PhotoViewer, so select() first releases whatever else is selected, and only a
 * selected angle can be dragged by its centre handle.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import app.callbacks.ActionRunnable;
import app.callbacks.DeferredRunnable;
import app.callbacks.MiscRunnable;
import app.callbacks.StartupActionRunnable;
import app.callbacks.UiRunnableDispatcher;
import app.platform.compat.DispatchRunnable;
import ruler.popup.RulerPopup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

/**
 * All geometry lives in public mutable fields; after any change to x1..y4, updateGeometry() has to
 * run before the next draw so the stored arm paths and the centre handle match the points, as the
 * touch listener does after each move.
 */
public final class AngleMeasurement {
    /**
     * x3,y3 is the vertex and x1,y1 and x2,y2 are the arm ends; x4,y4 is never drawn. lastTouchX
     * and lastTouchY hold the raw screen position of the previous touch event, which turns each
     * move into a delta.
     */
    public float x1, y1, x2, y2, x3, y3, x4, y4, lastTouchX, lastTouchY;
    public final float unitSize, textSize;
    /**
     * When non-empty, this text replaces the measured degrees in the label on every draw, with a
     * degree sign appended; when empty, the truncated measured angle is shown instead.
     */
    public String customValue;
    /**
     * Average of all four points, recomputed by the constructor and updateGeometry; only the
     * horizontal label segments built there use it, and both draw methods replace those segments
     * before drawing text.
     */
    public float labelX = 0, labelY = 0;
    public int color;
    /**
     * Besides blocking drags in the touch listener, a true value hides the three selection rings
     * and the filled circle behind the action button in drawAngleWithHandles.
     */
    public boolean deselected = false; // для того, чтобы уголок нельзя было двигать
    /**
     * Whole degrees between the arms, from the dot-product angle, written by each draw call; it
     * stays 0 until the first draw.
     */
    public int degrees = 0;
    /**
     * Text drawn on the canvas and copied into PhotoViewer.infoButton; the constructor's first
     * value is replaced on every draw.
     */
    public String label;
    public final Paint fillPaint, textPaint, shadowPaint;
    /**
     * Rebuilt by every drawAngle call with text size textSize times the current
     * Dimensions.factorForZoom, so zoom changes take effect on the next draw.
     */
    public Paint pathTextPaint;
    public final Paint circlePaint;
    /**
     * Paths in stored coordinates: arm1Path holds the first arm, arm2Path both arms, labelPath the
     * label baseline. arm1Global and arm1 hold mapped arms for drawAngle, which rebuilds them
     * before drawing.
     */
    public Path arm1Global, arm1, arm2Path, labelPath, arm1Path;
    /**
     * Label baseline in mapped coordinates, rebuilt by each drawAngle call.
     */
    public Path labelPathGlobal;
    /**
     * centerHandle is a 70x70 view centred on the vertex that receives drags; handle1 to handle4
     * are rotated strips, two per arm; actionButton opens the ruler popup. All six are added as
     * children of the photo layout.
     */
    public final ImageView centerHandle, handle1, handle2,
            handle3, handle4,
            actionButton;
    /**
     * Square of side 76 marking where the action button and its backing circle go; null until the
     * first drawAngleWithHandles call, which sets it in every sign case.
     */
    public RectF labelBounds = null;
    /**
     * Supplies the context for the dp conversion and is passed to the popup and to its two
     * viewer-bound runnables.
     */
    public final PhotoViewer viewer;

    /**
     * Takes points in the stored coordinate space that drawAngleWithHandles draws in. Reads
     * PhotoViewer.instance, rulerView and infoButton, Dimensions.This and Dimensions.lsc, so these
     * must be set beforehand. It adds views to a layout, so it belongs on the UI thread.
     */
    public AngleMeasurement(float x1, float y1, float x2, float y2, float x3, float y3,
                     float x4, float y4, float textSize, int color4, float unitSize,
                     String customValue, PhotoViewer viewer) {
        this.viewer = viewer;
        color = color4;
        this.unitSize = unitSize;
        this.textSize = textSize;
        this.customValue = customValue;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.x4 = x4;
        this.y4 = y4;
        // Points the shared zoom focus at the new vertex, the same value the touch listener writes
        // on each down and move event.
        Dimensions.zoomX = x3;
        Dimensions.zoomY = y3;

        // First label: absolute difference of the two atan2 bearings, each truncated to whole
        // degrees. Bearings 30 and 120 give 90°, while 170 and -170 give 340° because the
        // difference is not folded into 0..180; the first draw replaces it with the dot-product
        // value.
        double angle1 = (int) ((Math.atan2((y1 - y3), (x1 - x3)) * (180 / Math.PI)));
        double angle2 = (int) ((Math.atan2((y2 - y3), (x2 - x3)) * (180 / Math.PI)));
        label = (Integer.toString((int) (Math.abs(angle1 - angle2))) + "°");

        // fillPaint draws arms, arc and dots in drawAngleWithHandles; the arc code switches it to
        // STROKE and restores FILL_AND_STROKE before the dots are drawn.
        fillPaint = new Paint();
        fillPaint.setColor(this.color);
        fillPaint.setStrokeWidth(Dimensions.lineWidth);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        Paint kPaint = new Paint();
        kPaint.setColor(Color.WHITE);
        kPaint.setStrokeWidth(Dimensions.lineWidth);
        kPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        kPaint.setAlpha(100);
        kPaint.setAntiAlias(true);

        // Draws the translucent white rings of radius 25 around the three points while the angle
        // is selected.
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(3f);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAlpha(100);
        circlePaint.setAntiAlias(true);

        Paint stCirclePaint = new Paint();
        stCirclePaint.setColor(Color.BLUE);
        stCirclePaint.setStrokeWidth(3f);
        stCirclePaint.setStyle(Paint.Style.STROKE);
        stCirclePaint.setAlpha(100);
        stCirclePaint.setAntiAlias(true);

        // Alpha 50 is applied after setColor because Paint.setColor also sets alpha from the
        // colour; setColor() below repeats this order for the same reason.
        shadowPaint = new Paint();
        shadowPaint.setColor(this.color);
        shadowPaint.setStrokeWidth(3f);
        shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowPaint.setAlpha(50);
        shadowPaint.setAntiAlias(true);

        // textPaint both measures the label and draws it in drawAngleWithHandles, at the unscaled
        // textSize, while pathTextPaint handles the zoomed drawing.
        textPaint = new Paint();
        textPaint.setColor(this.color);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        pathTextPaint = new Paint();
        pathTextPaint.setColor(this.color);
        pathTextPaint.setAntiAlias(true);
        pathTextPaint.setTextAlign(Paint.Align.CENTER);
        pathTextPaint.setTextSize(textSize * Dimensions.factorForZoom);

        arm1Path = new Path();
        arm1Path.moveTo(x3, y3);
        arm1Path.lineTo(x1, y1);

        // The Path copy keeps the first arm and then appends the second, so arm2Path holds both
        // arms and drawing it alone shows the whole angle.
        arm2Path = new Path(arm1Path);
        arm2Path.moveTo(x3, y3);
        arm2Path.lineTo(x2, y2);

        // labelPath starts as a copy of both arms plus a 200-unit horizontal segment centred on
        // the four-point average; drawAngleWithHandles replaces it before any text is drawn on it.
        labelPath = new Path(arm2Path);

        labelX = (x2 + x3 + x1 + x4) / 4;
        labelY = (y2 + y3 + y1 + y4) / 4;

        labelPath.moveTo(labelX - 100, labelY);
        labelPath.lineTo(labelX + 100, labelY);

        // Mapped version of the same horizontal segment; drawAngle overwrites it in whichever sign
        // case runs.
        labelPathGlobal = new Path();
        labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX(labelX - 100), Dimensions.lsc.getGlobalY(labelY));
        labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX(labelX + 100), Dimensions.lsc.getGlobalY(labelY));

        // The four arm handles are added before centerHandle and the button, so those two sit
        // above them in the layout's drawing order and get touches first where they overlap.
        centerHandle = new ImageView(Dimensions.This.getContext());
        handle1 = new ImageView(Dimensions.This.getContext());
        // The host layout is found through the static PhotoViewer.instance rather than through the
        // viewer argument.
        RelativeLayout layout = PhotoViewer.instance.findViewById(R.id.layout_photos);
        layout.addView(handle1);
        handle2 = new ImageView(Dimensions.This.getContext());
        layout.addView(handle2);
        handle3 = new ImageView(Dimensions.This.getContext());
        layout.addView(handle3);
        handle4 = new ImageView(Dimensions.This.getContext());
        layout.addView(handle4);
        layout.addView(centerHandle);

        actionButton = new ImageView(Dimensions.This.getContext());
        // Insets the icon by 6 dp on each side inside the fixed 70x70 pixel button.
        int padding = MainActivity.dpToPx(6, viewer);
        actionButton.setPadding(padding, padding, padding, padding);
        layout.addView(actionButton);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(70, 70);
        actionButton.setLayoutParams(buttonLayoutParams);
        // действие нажатия на кнопку
        View.OnClickListener onClickListener = v -> RulerPopup.showRulerPopup(viewer, actionButton, color,
                new RulerPopup.Callbacks(
                        new DispatchRunnable(this, 8),
                        new ActionRunnable(this, 8),
                        new StartupActionRunnable(this, 7),
                        new UiRunnableDispatcher(this, 9),
                        null
                ),
                new MiscRunnable(viewer, 4),
                new DeferredRunnable(viewer, 8));

        // Only an exact match with Color.BLUE picks the second drawable; any other value,
        // including other shades of blue, gets the first. setColor() applies the same rule.
        if (this.color != Color.BLUE)
            actionButton.setImageResource(R.drawable.ruler_popup_button_style_sigma);
        else
            actionButton.setImageResource(R.drawable.ruler_popup_button_style_white_sigma);
        actionButton.setVisibility(View.VISIBLE);
        // Each click builds a fresh callback set: four runnables bound to this angle, a null fifth
        // slot, and two runnables bound to the viewer. The lambda reads the color field at click
        // time, so the popup sees any later setColor().
        actionButton.setOnClickListener(onClickListener);
        actionButton.bringToFront();

        double arm2Length = Math.sqrt((y2 - y3) * (y2 - y3) + (x2 - x3) * (x2 - x3));
        double arm1Length = Math.sqrt((y1 - y3) * (y1 - y3) + (x1 - x3) * (x1 - x3));
        double labelDistance = Math.sqrt(((double) x3 - labelX) * ((double) x3 - labelX) + ((double) y3 - labelY) * ((double) y3 - labelY));
        double labelDistance2 = Math.sqrt(((double) x3 - labelX) * ((double) x3 - labelX) + ((double) y3 - labelY) * ((double) y3 - labelY));

        // select() runs before touchListener is assigned, so the setOnTouchListener call inside it
        // passes null; the listener is attached explicitly a few steps below. select() also writes
        // label and textPaint's colour to infoButton, which is why both are set before this call.
        select();

        // Tapping any handle selects this angle. On centerHandle the click only fires while no
        // touch listener is attached, since a touch listener returning true keeps the view's own
        // click handling from running; deselect() removes the listener, so a tap on a deselected
        // vertex reselects it.
        centerHandle.setClickable(true);
        centerHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        handle1.setClickable(true);
        handle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        handle2.setClickable(true);
        handle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        handle3.setClickable(true);
        handle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });
        handle4.setClickable(true);
        handle4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });

        // сенсор отвечает за перемещение центра угла
        touchListener = new AngleTouchListener();
        // The inner class reads and writes this angle's fields directly; select() and deselect()
        // attach and detach this single instance.
        centerHandle.setOnTouchListener(touchListener);

        // добавляем прямоугольник со смещенным Margin ( центр картинки совпадает с центром прямоугольника)
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(70, 70);
        // Subtracting half the 70-pixel size centres the handle on the vertex: a vertex at (200,
        // 300) gives margins 165 and 265. The int cast happens before the subtraction, so
        // fractional coordinates are truncated.
        rlp.leftMargin = (int) x3 - 35;
        rlp.topMargin = (int) y3 - 35;
        centerHandle.setLayoutParams(rlp);
        centerHandle.invalidate();

        // Builds the final arm paths and puts the label into infoButton, since select() above has
        // already made this the selected angle of type 1.
        updateGeometry();
    }

    /**
     * Rebuilds the stored-coordinate arm paths, moves centerHandle onto the vertex and refreshes
     * infoButton when this is the selected angle. It requests no redraw, so callers invalidate
     * afterwards, as the touch listener does.
     */
    public final void updateGeometry() {

        arm1Path = new Path();
        arm1Path.moveTo(x3, y3);
        arm1Path.lineTo(x1, y1);

        arm2Path = new Path(arm1Path);
        arm2Path.moveTo(x3, y3);
        arm2Path.lineTo(x2, y2);

        // arm1Global and arm1 copy the local arm path and then append mapped segments, so they
        // hold both coordinate spaces; drawAngle builds fresh versions before it draws them.
        arm1Global = new Path(arm2Path);
        arm1Global.moveTo(Dimensions.lsc.getGlobalX(x3), Dimensions.lsc.getGlobalY(y3));
        arm1Global.lineTo(Dimensions.lsc.getGlobalX(x1), Dimensions.lsc.getGlobalY(y1));

        arm1 = new Path(arm1Global);
        arm1.moveTo(Dimensions.lsc.getGlobalX(x3), Dimensions.lsc.getGlobalY(y3));
        arm1.lineTo(Dimensions.lsc.getGlobalX(x2), Dimensions.lsc.getGlobalY(y2));

        // The labelPath built here is replaced by drawAngleWithHandles before any text is drawn on
        // it.
        labelPath = new Path(arm1);

        labelX = (x2 + x3 + x1 + x4) / 4;
        labelY = (y2 + y3 + y1 + y4) / 4;

        labelPath.moveTo(labelX - 100, labelY);
        labelPath.lineTo(labelX + 100, labelY);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(70, 70);
        rlp.leftMargin = (int) x3 - 35;
        rlp.topMargin = (int) y3 - 35;
        centerHandle.setLayoutParams(rlp);
        centerHandle.invalidate();

        // infoButton is shared by all measurement types, so it is written only when type 1 is the
        // selected kind and this is the selected angle.
        if (PhotoViewer.rulerView.currentlySelectedObjectType == 1)
            if (Dimensions.currentlySelectedAngle == this)
                PhotoViewer.infoButton.setText(label);
    }

    /**
     * Draws the angle through Dimensions.lsc's global mapping, with line width and text size
     * scaled by Dimensions.factorForZoom, and with no handles, rings or button. Like
     * drawAngleWithHandles it picks the arc and label placement from the signs of the two
     * bearings, then updates degrees and label.
     */
    public final void drawAngle(Canvas canvas) {//Отрисовка уголка
        // A new paint per call lets the stroke width follow the current zoom factor without
        // changing fillPaint.
        Paint fillPaintAngle = new Paint();
        fillPaintAngle.setColor(color);
        fillPaintAngle.setStrokeWidth(Dimensions.factorForZoom * Dimensions.lineWidth);
        fillPaintAngle.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaintAngle.setAntiAlias(true);

        pathTextPaint = new Paint();
        pathTextPaint.setColor(color);
        pathTextPaint.setAntiAlias(true);
        pathTextPaint.setTextAlign(Paint.Align.CENTER);
        pathTextPaint.setTextSize(textSize * Dimensions.factorForZoom);
        arm1Global = new Path();
        arm1Global.moveTo(Dimensions.lsc.getGlobalX(x3), Dimensions.lsc.getGlobalY(y3));
        arm1Global.lineTo(Dimensions.lsc.getGlobalX(x1), Dimensions.lsc.getGlobalY(y1));

        arm1 = new Path(arm1Global);
        arm1.moveTo(Dimensions.lsc.getGlobalX(x3), Dimensions.lsc.getGlobalY(y3));
        arm1.lineTo(Dimensions.lsc.getGlobalX(x2), Dimensions.lsc.getGlobalY(y2));
        // arm1 already holds the first arm, copied from arm1Global, plus the second; close() ends
        // the second contour by returning to the vertex along the same line.
        arm1.close();

        canvas.drawPath(arm1Global, fillPaintAngle);
        canvas.drawPath(arm1, fillPaintAngle);

        canvas.drawCircle(Dimensions.lsc.getGlobalX(x1), Dimensions.lsc.getGlobalY(y1), 5 * Dimensions.factorForZoom, fillPaintAngle); // угол 2
        canvas.drawCircle(Dimensions.lsc.getGlobalX(x2), Dimensions.lsc.getGlobalY(y2), 5 * Dimensions.factorForZoom, fillPaintAngle); // угол 1
        canvas.drawCircle(Dimensions.lsc.getGlobalX(x3), Dimensions.lsc.getGlobalY(y3), 5 * Dimensions.factorForZoom, fillPaintAngle); // центр

        // The arc box is 100 stored units square around the vertex, mapped corner by corner, so
        // the arc scales with the mapping.
        float cx = x3, cy = y3, radius = 50;
        RectF rectF = new RectF(Dimensions.lsc.getGlobalX(cx - radius), Dimensions.lsc.getGlobalY(cy - radius), Dimensions.lsc.getGlobalX(cx + radius), Dimensions.lsc.getGlobalY(cy + radius));

        // STROKE makes drawArc outline the wedge instead of filling it; the style is restored at
        // the end of the method.
        fillPaintAngle.setStyle(Paint.Style.STROKE);

        // atan2 bearings in degrees, in -180..180. With y growing downward they follow the same
        // clockwise-from-+x convention as drawArc, so they go straight in as start angles.
        float startAngle = (float) (Math.atan2((double) (y1 - y3), (double) (x1 - x3)) * (180 / Math.PI)); // начальный угол (первый)
        float endAngle = (float) (Math.atan2((double) (y2 - y3), (double) (x2 - x3)) * (180 / Math.PI)); // конечный угол (второй)


        // нахождение угла между двумя векторами ((x1-x3);(y1-y3)) и ((x2-x3);(y2-y3))
        float l = x1 - x3;
        float q = y1 - y3;
        float z = x2 - x3;
        float w = y2 - y3;
        // Dot product over the two lengths gives the cosine, and acos maps it to 0..180 degrees,
        // truncated: arms (100, 0) and (0, 100) give dot 0, cosine 0, 90°. A zero-length arm makes
        // this 0/0, acos returns NaN and the int cast turns that into 0.
        float straight = l * z + q * w;
        double vector1Len = Math.sqrt(l * l + q * q);
        double vector2Len = Math.sqrt(z * z + w * w);
        double COS = straight / (vector1Len * vector2Len);
        double angleRadian = Math.acos(COS);
        float angleDegree = (int) (angleRadian * (180 / Math.PI));

        // The four sign tests cover every pair of bearings. A bearing of exactly 0 passes two
        // tests, so more than one block can run; each draws its arc and the last one to run sets
        // the label path.
        if (startAngle <= 0 && endAngle <= 0) {
            // Both bearings in -180..0, above the vertex on screen: the arc starts at the smaller
            // one and sweeps the difference, so -90 and -30 give start -90, sweep 60.
            if (startAngle < endAngle) {
                canvas.drawArc(rectF, startAngle, (Math.abs(startAngle - endAngle)), true, fillPaintAngle);
            } else {
                canvas.drawArc(rectF, endAngle, Math.abs((startAngle - endAngle)), true, fillPaintAngle);
            }

            float angleCount1 = Math.abs((startAngle - endAngle));
            double angleCount2;
            double sinTilta;
            double cosTitlta;

            // The bisector is the larger bearing minus half the sweep; -90 and -30 give -60. Since
            // it is negative, -sin(|a|) equals sin(a) and cos(|a|) equals cos(a), so (cosTitlta,
            // sinTilta) is the unit vector along the bisector, (0.5, -0.866) here.
            if (startAngle > endAngle) {
                angleCount2 = (startAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = -Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            } else {
                angleCount2 = (endAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = -Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            }

            // Height of one digit measured with textPaint, used by the below-vertex cases to push
            // the label further out; the label's measured width sets the length of its baseline.
            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int sampleWidth = bounds.width();

            labelPathGlobal = new Path();

            // The baseline runs perpendicular to the bisector, 70 units out from the vertex,
            // reaching the full label width to each side; drawAngleWithHandles uses half the width
            // instead.
            labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitlta - Math.abs(sampleWidth * sinTilta))), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTilta - sampleWidth * cosTitlta)));
            labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitlta + Math.abs(sampleWidth * sinTilta))), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTilta + sampleWidth * cosTitlta)));
        }
        // Both bearings in 0..180, below the vertex: same arc rule, but the sine is already
        // positive, the baseline sits sampleHeight + 70 units out, and it runs the other way
        // across the bisector.
        if (startAngle >= 0 && endAngle >= 0) {
            if (startAngle < endAngle) {
                canvas.drawArc(rectF, startAngle, (Math.abs(startAngle - endAngle)), true, fillPaintAngle);
            } else {
                canvas.drawArc(rectF, endAngle, Math.abs((startAngle - endAngle)), true, fillPaintAngle);
            }

            float angleCount1 = Math.abs((startAngle - endAngle));
            double angleCount2;
            double sinTilta;
            double cosTitlta;

            if (startAngle > endAngle) {
                angleCount2 = (startAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            } else {
                angleCount2 = (endAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            }

            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int sampleWidth = bounds.width();

            labelPathGlobal = new Path();
            labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitlta - Math.abs(sampleWidth * sinTilta))), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTilta + sampleWidth * cosTitlta)));
            labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitlta + Math.abs(sampleWidth * sinTilta))), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTilta - sampleWidth * cosTitlta)));
        }
        // Start above, end below: the wedge that is drawn is the smaller one, crossing either
        // bearing 0 or bearing 180, and sampleHeight is measured once for both sub-cases.
        if (startAngle <= 0 && endAngle >= 0) {
            labelPathGlobal = new Path();

            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int sampleWidth = bounds.width();

            // With |start| + |end| <= 180 the wedge crosses 0, so the arc sweeps end - start from
            // start: -30 and 60 sweep 90 with bisector 15.
            if ((Math.abs(startAngle) + Math.abs(endAngle)) <= 180) {
                canvas.drawArc(rectF, startAngle, Math.abs(startAngle - endAngle), true, fillPaintAngle);
                float angleCount1 = Math.abs(startAngle - endAngle);
                double angleCount2Big = (endAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                // sinTiltaBig keeps the bisector's sign here, so one formula serves bisectors
                // above and below the vertex.
                double sinTiltaBig = Math.sin(angleCount2Big);
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                // Here the bisector equals (start + end) / 2, so a positive sum means it points
                // below the vertex and the label goes sampleHeight + 70 out; otherwise 70.
                if (startAngle + endAngle > 0) {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                } else {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                }
            } else {
                // Otherwise the wedge crosses 180: -150 and 150 give sweep 360 - 150 - 150 = 60
                // from 150, bisector 180. The bisector is 180 + (start + end) / 2, so a positive
                // sum now means it points above and the shorter 70 offset is used.
                float sweep = 360 - Math.abs(startAngle) - Math.abs(endAngle);
                canvas.drawArc(rectF, endAngle, sweep, true, fillPaintAngle);
                double angleCount2Big = (sweep / 2 + endAngle) * Math.PI * 2 / 360;
                double sinTiltaBig = Math.sin(Math.abs(angleCount2Big));
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                if (startAngle + endAngle > 0) {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                } else {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                }
            }
        }
        // Start below, end above, mirroring the previous case: with |start| + |end| <= 180 the arc
        // runs from end through 0 (40 and -20 sweep 60, bisector 10); otherwise from start through
        // 180 (170 and -170 sweep 20, bisector 180).
        if (startAngle >= 0 && endAngle <= 0) {
            double angleCount2 = (Math.abs(startAngle - endAngle - 360) / 2 + startAngle) * Math.PI * 2 / 360;
            Math.sin(Math.abs(angleCount2));
            Math.cos(Math.abs(angleCount2));

            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int sampleWidth = bounds.width();

            labelPathGlobal = new Path();

            if ((Math.abs(startAngle) + Math.abs(endAngle)) <= 180) {
                canvas.drawArc(rectF, endAngle, Math.abs(startAngle) + Math.abs(endAngle), true, fillPaintAngle);
                float sweep = Math.abs(startAngle) + Math.abs(endAngle);
                double angleCount2Big = (startAngle - sweep / 2) * Math.PI * 2 / 360;
                double sinTiltaBig = Math.sin(angleCount2Big);
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                if (startAngle + endAngle > 0) {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                } else {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                }
            } else {
                float sweep = 360 - Math.abs(startAngle) - Math.abs(endAngle);
                canvas.drawArc(rectF, startAngle, sweep, true, fillPaintAngle);
                double angleCount2Big = (sweep / 2 + startAngle) * Math.PI * 2 / 360;
                double sinTiltaBig = Math.sin(Math.abs(angleCount2Big));
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                if (startAngle + endAngle > 0) {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + 70 * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + 70 * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                } else {
                    labelPathGlobal.moveTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig - sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(sampleWidth * cosTitltaBig))));
                    labelPathGlobal.lineTo(Dimensions.lsc.getGlobalX((float) (x3 + (sampleHeight + 70) * cosTitltaBig + sampleWidth * sinTiltaBig)), Dimensions.lsc.getGlobalY((float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(sampleWidth * cosTitltaBig))));
                }
            }
        }
        // degrees comes from the dot-product angle on every draw; the label shows it unless
        // customValue is non-empty, so customValue "12.5" shows "12.5°".
        degrees = (int) angleDegree;
        if (customValue.length() == 0) label = (Integer.toString((int) angleDegree) + "°");
        else label = customValue + "°";

        // Drawn with pathTextPaint, whose size follows the zoom factor, along the mapped baseline.
        canvas.drawTextOnPath(label, labelPathGlobal, 0, 0, pathTextPaint);
        fillPaintAngle.setStyle(Paint.Style.FILL_AND_STROKE); //востановление Стиля
    }

    /**
     * Draws the angle in stored coordinates and lays out the four arm handles and the action
     * button to match. It draws arm1Path and arm2Path as updateGeometry left them, so point
     * changes must go through that method first.
     */
    public final void drawAngleWithHandles(Canvas canvas) {
        // Each arm gets two handles of width half the arm length minus 60, at least 30: an arm of
        // 300 gives 90, an arm of 100 gives -10, raised to 30. Height is a fixed 100.
        double distanceOffsetNormal = Math.sqrt(((double) x3 - x1) * ((double) x3 - x1) + ((double) y3 - y1) * ((double) y3 - y1));
        int distanceOffset = (int) distanceOffsetNormal / 2 - 60;
        if (distanceOffset < 30) {
            distanceOffset = 30;
        }
        int handleHeight = 100;

        // ПЕРВЫЙ
        float angle1 = (float) (Math.atan((y3 - y1) / (x3 - x1)) * 360 / (Math.PI * 2));
        int handleWidth1 = distanceOffset;
        // atan of the slope gives the arm's direction in -90..90 degrees; for a vertical arm the
        // float division by zero gives ±Infinity, which atan turns into ±90.
        handle1.setRotation(angle1);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(handleWidth1, handleHeight);
        double offsetAngle1 = angle1 * Math.PI * 2 / 360;
        // Working back from the margins, handle1's centre is the arm midpoint minus half its width
        // along the arm. The views rotate about their centres, the default pivot, so the strip
        // lies on the arm. Vertex (0, 0), end (200, 0), width 40: top (0 - 100 - 0) / 2 = -50,
        // left (200 - 40 - 40) / 2 = 60, centre (80, 0). The vertical offset goes into topMargin,
        // the horizontal one through setX.
        int topMargin1 = (int) (y3 + y1 - handleHeight - (float) Math.sin(offsetAngle1) * handleWidth1) / 2;
        layoutParams1.topMargin = topMargin1;
        float leftMargin1 = (x3 + x1 - handleWidth1 - (float) Math.cos(offsetAngle1) * handleWidth1) / 2;
        handle1.setX(leftMargin1);
        handle1.setLayoutParams(layoutParams1);
        handle1.invalidate();

        // ВТОРОЙ
        handle2.setRotation(angle1);
        // handle2 mirrors handle1 on the other side of the midpoint, so the two strips meet there:
        // in the same example its left is (200 - 40 + 40) / 2 = 100 and its centre (120, 0).
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(handleWidth1, handleHeight);
        int topMargin2 = (int) (y3 + y1 - handleHeight + (float) Math.sin(offsetAngle1) * handleWidth1) / 2;
        layoutParams2.topMargin = topMargin2;
        float leftMargin2 = (x3 + x1 - (1 - (float) Math.cos(offsetAngle1)) * handleWidth1) / 2;
        handle2.setX(leftMargin2);
        handle2.setLayoutParams(layoutParams2);
        handle2.invalidate();

        // ТРЕТИЙ
        double distanceOffsetNormal2 = Math.sqrt(((double) x3 - x2) * ((double) x3 - x2) + ((double) y3 - y2) * ((double) y3 - y2));
        // Same sizing and placement for the second arm, with handle3 and handle4.
        int distanceOffset2 = (int) distanceOffsetNormal2 / 2 - 60;
        if (distanceOffset2 < 30) {
            distanceOffset2 = 30;
        }
        float angle2 = (float) (Math.atan((y3 - y2) / (x3 - x2)) * 360 / (Math.PI * 2));
        int handleWidth3 = distanceOffset2;
        handle3.setRotation(angle2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(handleWidth3, handleHeight);
        double offsetAngle3 = angle2 * Math.PI * 2 / 360;
        int topMargin3 = (int) (y3 + y2 - handleHeight - (float) Math.sin(offsetAngle3) * handleWidth3) / 2;
        layoutParams3.topMargin = topMargin3;
        float leftMargin3 = (x3 + x2 - handleWidth3 - (float) Math.cos(offsetAngle3) * handleWidth3) / 2;
        handle3.setX(leftMargin3);
        handle3.setLayoutParams(layoutParams3);
        handle3.invalidate();

        // ЧЕТВЕРТЫЙ
        handle4.setRotation(angle2);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(handleWidth3, handleHeight);
        int topMargin4 = (int) (y3 + y2 - handleHeight + (float) Math.sin(offsetAngle3) * handleWidth3) / 2;
        layoutParams4.topMargin = topMargin4;
        float leftMargin4 = (x3 + x2 - (1 - (float) Math.cos(offsetAngle3)) * handleWidth3) / 2;
        handle4.setX(leftMargin4);
        handle4.setLayoutParams(layoutParams4);
        handle4.invalidate();

        // Arm lines come from the paths updateGeometry built; the rings around the three points
        // show only while the angle is selected.
        canvas.drawPath(arm1Path, fillPaint);
        canvas.drawPath(arm2Path, fillPaint);
        float circleRadius = 25f;
        if (!deselected) {
            canvas.drawCircle(x3, y3, circleRadius, circlePaint);
            canvas.drawCircle(x2, y2, circleRadius, circlePaint);
            canvas.drawCircle(x1, y1, circleRadius, circlePaint);
        }

        // Same arc box and sign cases as drawAngle, but in stored coordinates, with half the label
        // width for the baseline, and each case also sets labelBounds.
        float cx = x3, cy = y3, radius = 50;
        RectF rectF = new RectF();
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);

        fillPaint.setStyle(Paint.Style.STROKE);

        float startAngle = (float) (Math.atan2((double) (y1 - y3), (double) (x1 - x3)) * (180 / Math.PI)); // начальный угол (первый)
        float endAngle = (float) (Math.atan2((double) (y2 - y3), (double) (x2 - x3)) * (180 / Math.PI)); // конечный угол (второй)


        // нахождение угла между двумя векторами ((x1-x3);(y1-y3)) and ((x2-x3);(y2-y3))
        float l = (x1 - x3);
        float q = (y1 - y3);
        float z = (x2 - x3);
        float w = (y2 - y3);
        float straight = (l) * z + q * w;
        double vector1Len = Math.sqrt(l * l + q * q);
        double vector2Len = Math.sqrt(z * z + w * w);
        double COS = straight / (vector1Len * vector2Len);
        double angleRadian = Math.acos(COS);
        float angleDegree = (int) (angleRadian * (180 / Math.PI));

        Log.e("angle1", Integer.toString((int) startAngle));
        Log.e("angle2", Integer.toString((int) endAngle));

        if (startAngle <= 0 && endAngle <= 0) {
            if (startAngle < endAngle) {
                canvas.drawArc(rectF, startAngle, (Math.abs(startAngle - endAngle)), true, fillPaint);
            } else {
                canvas.drawArc(rectF, endAngle, Math.abs((startAngle - endAngle)), true, fillPaint);
            }

            float angleCount1 = Math.abs((startAngle - endAngle));
            double angleCount2;
            double sinTilta;
            double cosTitlta;

            if (startAngle > endAngle) {
                angleCount2 = (startAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = -Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            } else {
                angleCount2 = (endAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = -Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            }

            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int halfWidth = bounds.width() / 2;

            labelPath = new Path();

            // Baseline perpendicular to the bisector, 70 units out, reaching half the label width
            // to each side.
            labelPath.moveTo((float) (x3 + 70 * cosTitlta - Math.abs(halfWidth * sinTilta)), (float) (y3 + 70 * sinTilta - halfWidth * cosTitlta));
            labelPath.lineTo((float) (x3 + 70 * cosTitlta + Math.abs(halfWidth * sinTilta)), (float) (y3 + 70 * sinTilta + halfWidth * cosTitlta));

            // labelBounds is centred 70 units from the vertex on the far side from the label, then
            // nudged 25 further down. For bisector (0.5, -0.866) and vertex (200, 300) the centre
            // is (165, 385.6).
            double labelCenterX = x3 - 70 * cosTitlta;
            double labelCenterY = y3 - 70 * sinTilta + 25;
            labelBounds = new RectF((float) (labelCenterX - 38), (float) (labelCenterY - 38), (float) (labelCenterX + 38), (float) (labelCenterY + 38));
        }
        if (startAngle >= 0 && endAngle >= 0) {
            if (startAngle < endAngle) {
                canvas.drawArc(rectF, startAngle, (Math.abs(startAngle - endAngle)), true, fillPaint);
            } else {
                canvas.drawArc(rectF, endAngle, Math.abs((startAngle - endAngle)), true, fillPaint);
            }

            float angleCount1 = Math.abs((startAngle - endAngle));
            double angleCount2;
            double sinTilta;
            double cosTitlta;

            if (startAngle > endAngle) {
                angleCount2 = (startAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            } else {
                angleCount2 = (endAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                sinTilta = Math.sin(Math.abs(angleCount2));
                cosTitlta = Math.cos(Math.abs(angleCount2));
            }

            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int halfWidth = bounds.width() / 2;

            labelPath = new Path();
            labelPath.moveTo((float) (x3 + (sampleHeight + 70) * cosTitlta - Math.abs(halfWidth * sinTilta)), (float) (y3 + (sampleHeight + 70) * sinTilta + halfWidth * cosTitlta));
            labelPath.lineTo((float) (x3 + (sampleHeight + 70) * cosTitlta + Math.abs(halfWidth * sinTilta)), (float) (y3 + (sampleHeight + 70) * sinTilta - halfWidth * cosTitlta));

            double labelCenterX = x3 - 70 * cosTitlta;
            // Here the box lies above the vertex, so the 25-unit nudge is upward, moving it
            // further away.
            double labelCenterY = y3 - 70 * sinTilta - 25;
            labelBounds = new RectF((float) (labelCenterX - 38), (float) (labelCenterY - 38), (float) (labelCenterX + 38), (float) (labelCenterY + 38));
        }
        if (startAngle <= 0 && endAngle >= 0) {
            labelPath = new Path();

            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int halfWidth = bounds.width() / 2;

            if ((Math.abs(startAngle) + Math.abs(endAngle)) <= 180) {
                canvas.drawArc(rectF, startAngle, Math.abs(startAngle - endAngle), true, fillPaint);
                float angleCount1 = Math.abs(startAngle - endAngle);
                double angleCount2Big = (endAngle - angleCount1 / 2) * Math.PI * 2 / 360;
                double sinTiltaBig = Math.sin(angleCount2Big);
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                if (startAngle + endAngle > 0) {
                    labelPath.moveTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                } else {
                    labelPath.moveTo((float) (x3 + 70 * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + 70 * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                }

                // In the sign-mixed cases the nudge is horizontal: -25 when the wedge crosses 0,
                // +25 when it crosses 180.
                double labelCenterX = x3 - 70 * cosTitltaBig - 25;
                double labelCenterY = y3 - 70 * sinTiltaBig;
                labelBounds = new RectF((float) (labelCenterX - 38), (float) (labelCenterY - 38), (float) (labelCenterX + 38), (float) (labelCenterY + 38));
            } else {
                float sweep = 360 - Math.abs(startAngle) - Math.abs(endAngle);
                canvas.drawArc(rectF, endAngle, sweep, true, fillPaint);
                double angleCount2Big = (sweep / 2 + endAngle) * Math.PI * 2 / 360;
                double sinTiltaBig = Math.sin(Math.abs(angleCount2Big));
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                if (startAngle + endAngle > 0) {
                    labelPath.moveTo((float) (x3 + 70 * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + 70 * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                } else {
                    labelPath.moveTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                }

                double labelCenterX = x3 - 70 * cosTitltaBig + 25;
                double labelCenterY = y3 - 70 * sinTiltaBig;
                labelBounds = new RectF((float) (labelCenterX - 38), (float) (labelCenterY - 38), (float) (labelCenterX + 38), (float) (labelCenterY + 38));
            }
        }
        if (startAngle >= 0 && endAngle <= 0) {
            double angleCount2 = (Math.abs(startAngle - endAngle - 360) / 2 + startAngle) * Math.PI * 2 / 360;
            Math.sin(Math.abs(angleCount2));
            Math.cos(Math.abs(angleCount2));

            Rect boundsH = new Rect();// функция по подсчету минимальных ширины высоты строки для разных размеров текста
            String sample = "9";
            textPaint.getTextBounds(sample, 0, sample.length(), boundsH);
            final int sampleHeight = boundsH.height();

            Rect bounds = new Rect();
            String sampleMy = label;
            textPaint.getTextBounds(sampleMy, 0, sampleMy.length(), bounds);
            final int halfWidth = bounds.width() / 2;

            labelPath = new Path();

            if ((Math.abs(startAngle) + Math.abs(endAngle)) <= 180) {
                canvas.drawArc(rectF, endAngle, Math.abs(startAngle) + Math.abs(endAngle), true, fillPaint);
                float sweep = Math.abs(startAngle) + Math.abs(endAngle);
                double angleCount2Big = (startAngle - sweep / 2) * Math.PI * 2 / 360;
                double sinTiltaBig = Math.sin(angleCount2Big);
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                if (startAngle + endAngle > 0) {
                    labelPath.moveTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                } else {
                    labelPath.moveTo((float) (x3 + 70 * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + 70 * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                }

                double labelCenterX = x3 - 70 * cosTitltaBig - 25;
                double labelCenterY = y3 - 70 * sinTiltaBig;
                labelBounds = new RectF((float) (labelCenterX - 38), (float) (labelCenterY - 38), (float) (labelCenterX + 38), (float) (labelCenterY + 38));
            } else {
                float sweep = 360 - Math.abs(startAngle) - Math.abs(endAngle);
                canvas.drawArc(rectF, startAngle, sweep, true, fillPaint);
                double angleCount2Big = (sweep / 2 + startAngle) * Math.PI * 2 / 360;
                double sinTiltaBig = Math.sin(Math.abs(angleCount2Big));
                double cosTitltaBig = Math.cos(Math.abs(angleCount2Big));

                if (startAngle + endAngle > 0) {
                    labelPath.moveTo((float) (x3 + 70 * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + 70 * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + 70 * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                } else {
                    labelPath.moveTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig - halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig - Math.abs(halfWidth * cosTitltaBig)));
                    labelPath.lineTo((float) (x3 + (sampleHeight + 70) * cosTitltaBig + halfWidth * sinTiltaBig), (float) (y3 + (sampleHeight + 70) * sinTiltaBig + Math.abs(halfWidth * cosTitltaBig)));
                }

                double labelCenterX = x3 - 70 * cosTitltaBig + 25;
                double labelCenterY = y3 - 70 * sinTiltaBig;
                labelBounds = new RectF((float) (labelCenterX - 38), (float) (labelCenterY - 38), (float) (labelCenterX + 38), (float) (labelCenterY + 38));
            }
        }
        // Same label rule as drawAngle, drawn with textPaint at the unscaled size.
        degrees = (int) angleDegree;

        if (customValue.length() == 0) label = (Integer.toString((int) angleDegree) + "°");
        else label = customValue + "°";

        canvas.drawTextOnPath(label, labelPath, 0, 0, textPaint);

        // Back to FILL_AND_STROKE so the three points are drawn as solid dots of radius 5.
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(x3, y3, 5, fillPaint);

        canvas.drawCircle(x2, y2, 5, fillPaint); // угол 1
        canvas.drawCircle(x1, y1, 5, fillPaint); // угол 2
        // Filled circle of radius 35 behind the 70-pixel action button, drawn only while selected.
        if (labelBounds != null && !deselected)
            canvas.drawCircle(labelBounds.centerX(), labelBounds.centerY(), 35, fillPaint);


        if (PhotoViewer.rulerView.currentlySelectedObjectType == 1) {
            if (Dimensions.currentlySelectedAngle == this) {
                PhotoViewer.infoButton.setText(label);
            }
        }

        // Centres the 70x70 action button on labelBounds; setX and setY move it through its
        // translation without a new layout pass.
        if (labelBounds != null) {
            actionButton.setX(labelBounds.centerX() - 35);
            actionButton.setY(labelBounds.centerY() - 35);
        }
    }

    /**
     * Makes the angle passive: drags are ignored, the rings and button disappear, and the shared
     * selection is cleared. With its touch listener removed, a tap on the centre handle reaches
     * its click listener and calls select().
     */
    public final void deselect() {
        deselected = true;
        Dimensions.currentlySelectedAngle = null;
        // убираем кнопку
        actionButton.setVisibility(View.INVISIBLE);

        centerHandle.setOnTouchListener(null);
        Dimensions.This.invalidate();
    }

    /**
     * Releases any selected arrow, angle and square and hides any selected text, then makes this
     * the selected angle of type 1. If this angle was already selected, that loop deselects it and
     * the steps below restore it, so others must be released before the flags are set.
     */
    public final void select() {
        if (Dimensions.currentlySelectedArrow!=null) Dimensions.currentlySelectedArrow.deselect();
        if (Dimensions.currentlySelectedAngle!=null) Dimensions.currentlySelectedAngle.deselect();
        if (Dimensions.currentlySelectedSquare!=null) Dimensions.currentlySelectedSquare.deselect();
        if (Dimensions.currentlySelectedText!=null) Dimensions.currentlySelectedText.hide();

        deselected = false;
        Dimensions.currentlySelectedAngle = this;
        PhotoViewer.rulerView.currentlySelectedObjectType = 1;

        PhotoViewer.infoButton.setText(label);

        PhotoViewer.infoButton.setTextColor(textPaint.getColor());

        // Copies the points into Dimensions' shared fields; vertex and fourth point keep their
        // names there, while the arm ends go to x1Copy..y2Copy.
        Dimensions.x3 = x3;
        Dimensions.x4 = x4;
        Dimensions.y3 = y3;
        Dimensions.y4 = y4;
        Dimensions.x1Copy = x1;
        Dimensions.x2Copy = x2;
        Dimensions.y1Copy = y1;
        Dimensions.y2Copy = y2;

        // Reattached on every selection because deselect() removes it.
        centerHandle.setOnTouchListener(touchListener);
        Dimensions.This.invalidate();

        // возвращаем кнопку
        actionButton.setVisibility(View.VISIBLE);
        actionButton.bringToFront();
    }

    public final View.OnTouchListener touchListener;

    /**
     * Moves only the vertex while the angle is selected; the arm ends stay put, so dragging
     * changes the angle rather than moving the whole figure. Returning true for every event keeps
     * the rest of the gesture coming to this view.
     */
    private class AngleTouchListener implements View.OnTouchListener{
        public float downX, downY;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()){
                    case MotionEvent.ACTION_DOWN: // Если только коснулись экрана

                        // Raw screen coordinates keep the deltas steady even though the handle
                        // itself moves under the finger as the vertex follows.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        float centerX = centerHandle.getX();
                        float centerY = centerHandle.getY();
                        Button infoButton = PhotoViewer.infoButton;

                        if (Dimensions.zoom)infoButton.setVisibility(View.INVISIBLE);

                        // The zoom focus follows the vertex from the first touch onward.
                        Dimensions.zoomX = x3;
                        Dimensions.zoomY = y3;

                        lastTouchY = downY;
                        lastTouchX = downX;

                        PhotoViewer.rulerView.invalidate();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!deselected) {

                            // The screen delta is scaled into stored units by factorForZoomMove: a
                            // 10-pixel move with factor 0.5 shifts the vertex 5 units.
                            x3 = x3 + ((event.getRawX() - lastTouchX) * Dimensions.factorForZoomMove);
                            y3 = y3 + ((event.getRawY() - lastTouchY) * Dimensions.factorForZoomMove);
                            Dimensions.zoomX = x3;
                            Dimensions.zoomY = y3;

                            // Storing the latest position makes each move incremental, so no part
                            // of the drag is applied twice.
                            lastTouchY = event.getRawY();
                            lastTouchX = event.getRawX();

                            // Clamps all four points, not only the moved vertex, into the
                            // rectangle from (originXLeft, originYTopLeft) spanning localWidth by
                            // localHeight; a vertex dragged to originXLeft - 20 is held at
                            // originXLeft.
                            if (x1 < Dimensions.lsc.originXLeft) x1 = Dimensions.lsc.originXLeft;
                            if (x2 < Dimensions.lsc.originXLeft) x2 = Dimensions.lsc.originXLeft;
                            if (x3 < Dimensions.lsc.originXLeft) x3 = Dimensions.lsc.originXLeft;
                            if (x4 < Dimensions.lsc.originXLeft) x4 = Dimensions.lsc.originXLeft;

                            if (x1 > (Dimensions.lsc.originXLeft + Dimensions.lsc.localWidth))
                                x1 = Dimensions.lsc.originXLeft + Dimensions.lsc.localWidth;
                            if (x2 > (Dimensions.lsc.originXLeft + Dimensions.lsc.localWidth))
                                x2 = Dimensions.lsc.originXLeft + Dimensions.lsc.localWidth;
                            if (x3 > (Dimensions.lsc.originXLeft + Dimensions.lsc.localWidth))
                                x3 = Dimensions.lsc.originXLeft +Dimensions. lsc.localWidth;
                            if (x4 > (Dimensions.lsc.originXLeft + Dimensions.lsc.localWidth))
                                x4 = Dimensions.lsc.originXLeft + Dimensions.lsc.localWidth;

                            if (y1 < Dimensions.lsc.originYTopLeft) y1 = Dimensions.lsc.originYTopLeft;
                            if (y2 < Dimensions.lsc.originYTopLeft) y2 = Dimensions.lsc.originYTopLeft;
                            if (y3 < Dimensions.lsc.originYTopLeft) y3 = Dimensions.lsc.originYTopLeft;
                            if (y4 < Dimensions.lsc.originYTopLeft) y4 = Dimensions.lsc.originYTopLeft;

                            if (y1 > (Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight))
                                y1 = Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight;
                            if (y2 > (Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight))
                                y2 = Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight;
                            if (y3 > (Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight))
                                y3 = Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight;
                            if (y4 > (Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight))
                                y4 = Dimensions.lsc.originYTopLeft + Dimensions.lsc.localHeight;

                            // Rebuilds the paths and the centre handle position before the redraw
                            // request.
                            updateGeometry();// обновление внешнего вида линии
                            Dimensions.This.invalidate();
                        } else {
                            PhotoViewer.rulerView.invalidate();
                        }

                        break;
                    // A second finger lifting is ignored; every other action, such as the final
                    // up, redraws the ruler view.
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    default:
                        PhotoViewer.rulerView.invalidate();
                        break;
                }
                return true;
        }

    }

    /**
     * Applies a new colour to each coloured paint, the button icon and infoButton's text, then
     * redraws; circlePaint stays white, and drawAngle also recreates pathTextPaint from color on
     * every call.
     */
    public final void setColor(int color) {//Измения цвета
        this.color = color;
        shadowPaint.setColor(this.color);
        textPaint.setColor(this.color);
        pathTextPaint.setColor(this.color);
        fillPaint.setColor(this.color);

        //Измения картинки на кнопке по цвету
        if(this.color != Color.BLUE)
            actionButton.setImageResource(R.drawable.ruler_popup_button_style_sigma);
        else
            actionButton.setImageResource(R.drawable.ruler_popup_button_style_white_sigma);
        actionButton.invalidate();

        // Paint.setColor overwrote the alpha with the colour's own, so the shadow's 50 is set
        // again here.
        shadowPaint.setAlpha(50);
        PhotoViewer.infoButton.setTextColor(textPaint.getColor());

        Dimensions.This.invalidate();
    }
}
