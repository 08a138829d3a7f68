/*
 * Models one straight measurement between two photo points. It turns the pixel distance into a
 * length label through a reference scale and builds Android paths for the line, arrowheads and
 * label. It also keeps three ImageViews in the photo layout: two strips along the line for
 * tapping, and a handle that opens an edit popup. updateLabel() does the geometry and text; the
 * constructor, select() and deselect() call it, and draw() and drawMeasure() only read what it
 * leaves behind. Selection lives in static Dimensions fields, whose slot holds one arrow at a
 * time, so select() first deselects whatever arrow, angle or square held a slot. Paths exist both
 * in local screen coordinates and in zoomed global coordinates mapped through Dimensions.lsc.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

import app.callbacks.DeferredRunnable;
import app.callbacks.MiscRunnable;
import app.callbacks.ObjectTaskRunnable;
import app.dispatch.SwitchRunnable;
import ruler.popup.RulerPopup;

public final class RulerArrow
{
    public final PhotoViewer viewer;

    /**
     * Half of the 70 px handle view: draw() adds it to the view's top-left corner to find the
     * handle centre and uses it as the disc radius, and updateLabel() subtracts it when placing
     * the view.
     */
    public final int handleSize = 35;

    public Path linePath;   // the line of the arrow object

    public Path guidePath;  // the line of the arrow object in global (zoomed) coordinates

    /**
     * Built only in the flipped branch of updateLabel(). Each one copies the path before it and
     * adds one segment, so extensionPath5 ends up holding every earlier contour plus both end
     * ticks.
     */
    public Path extensionPath1;
    public Path extensionPath2;
    public Path extensionPath3;
    public Path extensionPath4;
    public Path extensionPath5;

    /**
     * Arrowhead triangles: 1 and 2 are local, 3 and 4 are mapped through Dimensions.lsc. Each
     * copies the previous path, so outlinePath4 holds all four triangles.
     */
    public Path outlinePath1;
    public Path outlinePath2;
    public Path outlinePath3;
    public Path outlinePath4;

    public Path labelPath;  // path along which the label is drawn
    public Path textPath;   // label path in global (zoomed) coordinates

    public Path centerPath; // line between the endpoints, drawn in flipped mode

    /**
     * Rewritten by every updateLabel() call; draw() also stores it back with decimal commas turned
     * into dots.
     */
    public String label;    // the length value of the object

    public int color;

    /**
     * Factors on spacing inside updateLabel()'s endpoint bounds: strokeScale in the flipped
     * branch, minScale otherwise.
     */
    public final float strokeScale = 2;
    public final float minScale = 1;

    // The start point of the line_path
    public float startX;
    public float startY;

    // The end point of the line_path
    public float endX;
    public float endY;

    /**
     * Multiplier on the arrowLength-long direction vector. For a positive value, each arrowhead
     * base sits spacing * arrowLength from its tip: inside the segment when not flipped, beyond
     * the endpoint when flipped.
     */
    public final float spacing;
    /**
     * Length of the direction and perpendicular vectors in updateLabel(). select() sets it to
     * Dimensions.r * 1.3 and deselect() to Dimensions.r.
     */
    public float arrowLength;
    /**
     * Perpendicular vector of length arrowLength, recomputed on each updateLabel() call and reused
     * for the arrowheads, end ticks, label shift and handle shift.
     */
    public double offsetX, offsetY;

    /**
     * Base label size; the zoomed paint multiplies it by Dimensions.factorForZoom.
     */
    public final float textSize;

    public boolean flipped = false; // selects the drawing mode, set by updateLabel()

    /**
     * textPaint draws the label in local coordinates. textPaint2 is the zoomed counterpart, which
     * drawMeasure() replaces on every call.
     */
    public final Paint textPaint;
    public Paint textPaint2;
    /**
     * linePaint draws the line, end dots and handle disc at Dimensions.lineWidth times 1 or 1.3.
     * linePaint2 switches between width 1 and 1.3. fillPaint is the zoomed line paint.
     */
    public final Paint linePaint;
    public final Paint linePaint2;
    public final Paint fillPaint;
    public final Paint fillPaint2;
    /**
     * Semi-transparent white ring paint for the endpoint circles shown while the arrow is active;
     * setColor() leaves it white.
     */
    public final Paint handlePaint;

    // Clickable areas along the line
    public final ImageView img1;
    public final ImageView img2;

    // Central handle that opens the popup
    public final ImageView centerImg;

    /**
     * Set by deselect() and cleared by select(). While true, draw() leaves out the endpoint rings
     * and the handle disc.
     */
    public boolean inactive = false;

    /**
     * When set, updateLabel() shows customLength or customLengthText instead of the measured
     * value. customLength is converted to each unit exactly as the centimetre ratio is, so it is
     * read as centimetres.
     */
    public boolean hasCustomLength = false;
    public float customLength = 0;
    public String customLengthText="";
    /**
     * Unit index read by updateLabel(): 0 cm, 1 m, 2 inches, 3 feet, 4 mm. Any other value leaves
     * the label empty unless it becomes "?" or bare custom text.
     */
    public int unitMode = Dimensions.unitmode;

    /**
     * Adds three image views to layout_photos, so each instance has to go through
     * remove() to detach them again. It ends by making itself the selected arrow and building all
     * paths. customLength starts at 0 here, so a user-edited arrow without customLengthText labels itself
     * with that 0.
     */
    public RulerArrow(float x1, float y1, float x2, float y2, String text, float textSizeRaw, int color, float length, float spacing, int unitm, boolean hasCustomLength, String customLengthText, PhotoViewer viewer) {
        this.viewer = viewer;

        // Initialize label and color
        label = text;
        this.color = color; // Color of drawn items

        this.spacing = spacing;
        // select(), run at the end of the constructor, overwrites this with Dimensions.r * 1.3
        // before any path is built from it.
        arrowLength = length;   // size of the arrow heads

        // Set text size
        textSize = textSizeRaw;

        // Store the coordinates of the endpoints
        startX = x1;
        endX = x2;
        startY = y1;
        endY = y2;

        this.hasCustomLength = hasCustomLength;
        this.customLengthText = customLengthText;


        Dimensions.zoomX = x1;
        Dimensions.zoomY = y1;

        img1 = new ImageView(Dimensions.This.getContext());
        RelativeLayout relativeLayout = PhotoViewer.instance.findViewById(R.id.layout_photos);
        relativeLayout.addView(img1);

        img2 = new ImageView(Dimensions.This.getContext());
        relativeLayout.addView(img2);

        // 70 x 70 px is twice handleSize, so the handle centre is getX() + handleSize on each
        // axis.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(70, 70);

        ImageView handle = new ImageView(Dimensions.This.getContext());
        centerImg = handle;

        // Six dp of padding on every side shrinks the drawable inside the 70 px box.
        int temp = MainActivity.dpToPx(6, viewer);
        handle.setPadding(temp, temp, temp, temp);

        relativeLayout.addView(centerImg);
        // Keeps the handle above img1 and img2, which were added to the same layout before it.
        handle.bringToFront();

        // Only Color.BLUE gets the blue handle drawable; every other colour uses the default one.
        // setColor repeats this rule.
        if (this.color != Color.BLUE)
            handle.setImageResource(R.drawable.one_more_resize);
        else
            handle.setImageResource(R.drawable.one_more_resize_blue);

        handle.setVisibility(View.VISIBLE);
        handle.setOnClickListener(v -> {
            // Colour and unit are read at tap time, not when the listener is created, so the popup
            // reflects later setColor() calls or unitMode changes.
            ImageView currentImageView = RulerArrow.this.centerImg;
            Integer currentColor = RulerArrow.this.color;

            // Colour, edit value, deselect, delete, delete all.
            RulerPopup.Callbacks callbacks = new RulerPopup.Callbacks(
                    new app.callbacks.DispatchRunnable(RulerArrow.this, 6),
                    new SwitchRunnable(RulerArrow.this, 3),
                    new ObjectTaskRunnable(RulerArrow.this, 8),
                    new app.platform.compat.DispatchRunnable(RulerArrow.this, 9),
                    viewer::deleteAllObjects
            );

            Runnable onShown = new MiscRunnable(viewer, 4);
            Runnable onDismiss = new DeferredRunnable(viewer, 8);
            LengthUnit currentUnit = LengthUnit.fromIndex(RulerArrow.this.unitMode);

            RulerPopup.showRulerPopupWithUnit(
                    viewer, currentImageView, currentColor, callbacks, onShown, onDismiss, currentUnit
            );
        });

        // A provisional position only; updateLabel() moves the handle next to the midpoint.
        handle.setX(x1 - 70);
        handle.setY(y1 - handleSize);
        handle.setLayoutParams(layoutParams);

        // Must be assigned before updateLabel() below, otherwise the label is built with the
        // field's initial value Dimensions.unitmode.
        unitMode = unitm;
        Log.e("unitinit2", Integer.toString(unitm));

        // Set current object type
        PhotoViewer.rulerView.currentlySelectedObjectType = 0;

        // Initialize text paint
        textPaint = new Paint();
        textPaint.setColor(this.color);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStrokeWidth(Dimensions.lineWidth);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAlpha(100);
        backgroundPaint.setAntiAlias(true);

        handlePaint = new Paint();
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(3);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setAlpha(100);
        handlePaint.setAntiAlias(true);

        // Initialize text paint for the zoomed view
        this.textPaint2 = new Paint();
        textPaint2.setColor(this.color);
        textPaint2.setAntiAlias(true);
        textPaint2.setTextAlign(Paint.Align.CENTER);
        // Scaled by the zoom factor current at construction; drawMeasure() builds a fresh paint
        // with the factor current at each draw.
        textPaint2.setTextSize(textSize * Dimensions.factorForZoom);

        // Initialize line_path paint
        this.linePaint = new Paint();
        linePaint.setColor(this.color);
        linePaint.setStrokeWidth(Dimensions.lineWidth);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);

        this.linePaint2 = new Paint();
        linePaint2.setColor(this.color);
        linePaint2.setStrokeWidth(1);
        linePaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint2.setAntiAlias(true);

        // Initialize line_path paint for the zoomed view
        this.fillPaint = new Paint();
        fillPaint.setColor(this.color);
        fillPaint.setStrokeWidth(Dimensions.lineWidth * Dimensions.factorForZoom);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        this.fillPaint2 = new Paint();
        fillPaint2.setColor(this.color);
        fillPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint2.setAntiAlias(true);

        // Needs every paint above to exist first, because select() reads textPaint for the info
        // button and runs updateLabel(), which reads unitMode and the three image views.
        select(); // mark arrow item as the currently selected one

        img1.setClickable(true);
        // Tapping either strip along the line makes this arrow the selected one.
        img1.setOnClickListener(v -> select());

        img2.setClickable(true);
        img2.setOnClickListener(v -> select());

        Log.e("beforeua", Integer.toString(unitMode));

        // Builds the paths once more after the click listeners are attached; draw() needs linePath
        // and labelPath to be non-null.
        updateLabel();

        Log.e("afterua", Integer.toString(unitMode));
    }


    /**
     * Takes the arrow out of Dimensions.arrowItems and detaches its three views. It also clears
     * the selection slot and hides the info button whichever arrow was selected, turns zoom off
     * and resets factorForZoomMove to 1 before the redraw.
     */
    public void remove()    // remove the item
    {
        Dimensions.arrowItems.remove(this);

        RelativeLayout fl = viewer.findViewById(R.id.layout_photos);
        fl.removeView(img1);
        fl.removeView(img2);
        fl.removeView(centerImg);

        Dimensions.zoom = false;
        Dimensions.factorForZoomMove = 1;

        PhotoViewer.infoButton.setVisibility(View.INVISIBLE);

        Dimensions.currentlySelectedArrow = null;
        Dimensions.This.invalidate();
    }


    /**
     * guidePath is rebuilt here with the current lsc mapping, but textPath is only built in
     * updateLabel(). After a zoom change the label follows only once updateLabel() has run
     * again.
     */
    public void drawMeasure(Canvas canvas)    // draw the line + text in global (zoomed) coordinates
    {
        // The paint is reset on each call so the latest colour and zoom factor both apply.
        fillPaint.setColor(color);
        fillPaint.setStrokeWidth(Dimensions.factorForZoom * Dimensions.lineWidth);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        // Both endpoints are mapped into global coordinates; closing a two-point path only adds a
        // return stroke over the same segment.
        guidePath = new Path();
        guidePath.moveTo(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY));
        guidePath.lineTo(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY));
        guidePath.close();
        canvas.drawPath(guidePath, fillPaint);

        // Endpoint dots scale with zoom: radius 5 at factor 1, radius 10 at factor 2.
        canvas.drawCircle(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY), Dimensions.factorForZoom * 5, fillPaint);
        canvas.drawCircle(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY), Dimensions.factorForZoom * 5, fillPaint);

        textPaint2 = new Paint();
        textPaint2.setColor(color);
        textPaint2.setAntiAlias(true);
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setTextSize(Dimensions.factorForZoom * textSize);

        Log.e("text", label);
        Log.e("size", Float.toString(textSize * Dimensions.factorForZoom));

        // textPath is never null here, since the constructor always runs updateLabel() before any
        // draw.
        canvas.drawTextOnPath(label, textPath, 0, 0, textPaint2);
    }

    /**
     * Relies on paths built by updateLabel(). linePath is used when not flipped. centerPath is
     * set only in the flipped branch, so flipped drawing needs updateLabel() to have taken that
     * branch.
     */
    public void draw(Canvas canvas)   // paints all arrow's parts over the canvas
    {
        if (!flipped) {
            if (!inactive) {
                // Radius-25 rings mark the draggable endpoints only while the arrow is selected.
                canvas.drawCircle(startX, startY, 25, handlePaint);
                canvas.drawCircle(endX, endY, 25, handlePaint);

                // Filled disc behind the handle image, centred in its 70 px view.
                canvas.drawCircle(centerImg.getX() + handleSize, centerImg.getY() + handleSize, handleSize, linePaint);
            }

            canvas.drawPath(linePath, linePaint);   // draw the arrow's middle part - line_path

            // String.format in updateLabel() follows the default locale and can produce a decimal
            // comma. The dot form is written back into label, so later readers of the field see it
            // too.
            label = label.replace(',','.');

            canvas.drawTextOnPath(label, labelPath, 0, 0, textPaint);

            canvas.drawCircle(startX, startY, 5, linePaint);
            canvas.drawCircle(endX, endY, 5, linePaint);
        }
        else {
            if (!inactive) {
                canvas.drawCircle(startX, startY, 25, handlePaint);
                canvas.drawCircle(endX, endY, 25, handlePaint);
            }
            canvas.drawCircle(startX, startY, 5, linePaint);
            canvas.drawCircle(endX, endY, 5, linePaint);

            // centerPath began as a copy of outlinePath4, so besides the segment it carries the
            // arrowhead triangle contours, which linePaint fills and strokes.
            canvas.drawPath(centerPath, linePaint);

            if (!inactive) {
                canvas.drawCircle(centerImg.getX() + handleSize, centerImg.getY() + handleSize, handleSize, linePaint);
            }

            label = label.replace(',','.');

            canvas.drawTextOnPath(label, labelPath, 0, 0, textPaint);
        }
    }

    /**
     * Deactivates the arrow. The arrowheads and stroke go back to 1x size, the handle is hidden
     * and the global selection is cleared.
     */
    public void deselect()    // make the arrow inactive and hide its handle
    {
        inactive = true;
        // Arrowheads and strokes return from the 1.3x size that select() sets. updateLabel() then
        // rebuilds the paths, label shift and handle position at that size.
        arrowLength = Dimensions.r * 1;
        float width = Dimensions.lineWidth * 1;
        linePaint.setStrokeWidth(width);
        float width2 = 1;
        linePaint2.setStrokeWidth(width2);

        updateLabel();

        // Cleared here so that select() on another arrow can then claim the slot for itself.
        Dimensions.currentlySelectedArrow = null;
        // Hides the handle view; draw() separately skips the handle disc because inactive is now
        // true.
        centerImg.setVisibility(View.INVISIBLE);

        Dimensions.This.invalidate();
    }

    /**
     * Order matters. The previous arrow's deselect() runs first and nulls currentlySelectedArrow,
     * and only after that is this arrow assigned.
     */
    public void select()     // make this arrow the selected one, deselecting any other object
    {
        Log.e("unitbefore", Integer.toString(unitMode));
        Log.e("unitbefore", Integer.toString(Dimensions.unitmode));

        // If this arrow is already the selected one, it deselects itself here first. updateLabel()
        // then runs twice, and the handle is hidden and shown again within the same call.
        RulerArrow arrow = Dimensions.currentlySelectedArrow;
        if (arrow != null) arrow.deselect();

        AngleMeasurement angle = Dimensions.currentlySelectedAngle;
        if (angle != null) angle.deselect();

        SquareMeasure square = Dimensions.currentlySelectedSquare;
        if (square != null) square.deselect();

        TextItem text = Dimensions.currentlySelectedText;
        if (text != null) text.hide();

        inactive = false;

        Dimensions.currentlySelectedArrow = this;

        float r = Dimensions.r;
        // Selected arrows get 1.3x arrowheads and stroke; for example, r = 20 gives arrowLength
        // 26.
        arrowLength = r * 1.3f;

        Log.e("Dimensions.r", Double.toString(r));

        float w = Dimensions.lineWidth * 1.3f;
        linePaint.setStrokeWidth(w);
        float width2 = 1.3f;
        linePaint2.setStrokeWidth(width2);

            Log.e("unitmode", Integer.toString(unitMode));

        // Rebuilds the label before the info button copies its text below.
        updateLabel();

            Log.e("uniafterupdate", Integer.toString(unitMode));

        PhotoViewer.rulerView.currentlySelectedObjectType = 0;
        Dimensions.currentlySelectedArrow = this;

        PhotoViewer.infoButton.setText(label);
        PhotoViewer.infoButton.setTextColor(textPaint.getColor());
        centerImg.setVisibility(View.VISIBLE);
        centerImg.bringToFront();

        // Copies this arrow's endpoints into the shared x3, x4, y3 and y4 fields.
        Dimensions.x3 = startX;
        Dimensions.x4 = endX;
        Dimensions.y3 = startY;
        Dimensions.y4 = endY;

        Log.e("unitafter", Integer.toString(unitMode));
        Log.e("unitafter", Integer.toString(Dimensions.unitmode));

        Dimensions.This.invalidate();
        Log.e("unitafter", Integer.toString(unitMode));
        Log.e("unitafter", Integer.toString(Dimensions.unitmode));
    }


    /**
     * Recolours every paint except handlePaint, which stays white, and reapplies the constructor's
     * rule of a blue drawable only for Color.BLUE. The info button colour changes whether or not
     * this arrow is the selected one.
     */
    public void setColor(int c) {
        color = c;
        textPaint.setColor(c);
        linePaint.setColor(c);
        textPaint2.setColor(c);
        linePaint2.setColor(c);
        fillPaint.setColor(c);
        fillPaint2.setColor(c);
        int color = this.color;
        if (color != Color.BLUE)
            centerImg.setImageResource(R.drawable.one_more_resize);
        else
            centerImg.setImageResource(R.drawable.one_more_resize_blue);
        centerImg.invalidate();
        PhotoViewer.infoButton.setTextColor(textPaint.getColor());
        Dimensions.This.invalidate();
    }


    // Update label and geometry parameters
    public void updateLabel()
    {
        // Recomputes everything that depends on the endpoints, arrowLength, spacing, unit and
        // custom length: the strip and handle view positions, the perpendicular offset, the label
        // text, the flipped mode and every path. Any change to those inputs needs a call here
        // before the next draw. The two locals below feed the endpoint bounds.
        float strokeWidthLocal = strokeScale;
        float localLineWidthFactor = minScale;

        // Compute the parameters of the ImageViews along the line

        // Absolute direction parameters
        double dxAbsolute = (double) startX - endX;
        double dyAbsolute = (double) startY - endY;
        double lengthAbsolute = Math.sqrt(dyAbsolute * dyAbsolute + dxAbsolute * dxAbsolute);

        // sizeX and sizeY stand for
        // imageView width and height
        int sizeX = (int)(lengthAbsolute) / 2 - 60;
        if (sizeX < 30) {
            sizeX = 30;
        }
        int sizeY = 100;
        // the angle of the line_path direction in degrees
        float angle = (float) (Math.atan((startY - endY) / (startX - endX)) * 360.0 / (2 * Math.PI));
        double angleRad = angle * (2 * Math.PI) / 360.0;

        img1.setRotation(angle);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeX, sizeY);
        // With its centre at x0 - cos * sizeX / 2 and y0 - sin * sizeX / 2, img1 ends at the
        // midpoint. Its X is set with setX but its Y through topMargin.
        params.topMargin = (int) ((startY + endY) - sizeY - (float) Math.sin(angleRad) * sizeX) / 2;
        img1.setX((startX + endX - sizeX - (float) Math.cos(angleRad) * sizeX) / 2.0f);
        img1.setLayoutParams(params);
        img1.invalidate();

        img2.setRotation(angle);
        params = new RelativeLayout.LayoutParams(sizeX, sizeY);
        // Mirror image of img1: the centre sits at x0 + cos * sizeX / 2 and y0 + sin * sizeX / 2.
        // The two rotated strips meet at the midpoint and together cover about the line length
        // minus 120 px.
        params.topMargin = (int) ((float) Math.sin(angleRad) * sizeX + (startY + endY - sizeY)) / 2;
        img2.setX((startX + endX - (1.0f - (float) Math.cos(angleRad)) * sizeX) / 2.0f);
        img2.setLayoutParams(params);
        img2.invalidate();

        img1.invalidate();

        // Direction vector scaled to the arrow head size
        double nx = -(startX - endX) * arrowLength / lengthAbsolute;
        double ny = -(startY - endY) * arrowLength / lengthAbsolute;

        double mx = -nx;
        double my = -ny;

        // Middle point
        double x0 = (startX + endX) / 2.0f;
        double y0 = (startY + endY) / 2.0f;

        // Calculate corner cases to handle undefined values of offsetX and offsetY
        if (startY != endY) {

            // c is length / |dy|, so offsetX = arrowLength * |dy| / length and offsetY = offsetX *
            // dx / dy. For (0,0) to (30,40) with arrowLength 10: c = 1.25, offsetX = 8, offsetY =
            // 6, and (offsetX, -offsetY) = (8, -6) is perpendicular to the line.
            double c = Math.sqrt((endX - startX) * (endX - startX) / ((endY - startY) * (endY - startY)) + 1.0f);
            offsetX = arrowLength / c;
            offsetY = (endX - startX) * arrowLength / (endY - startY) / c;
        }
        else {

            // A horizontal line would make c divide by zero, so the offset is set straight along
            // the y axis with length arrowLength.
            offsetX = 0;
            offsetY = arrowLength;
        }

        // Generating label
        Button infoButton = PhotoViewer.infoButton;
        // ratio is used as centimetres in every case below. With objectLength 10 and l1 200 px, a
        // 300 px line gives 15.
        double ratio = MainActivity.objectLength * lengthAbsolute / Dimensions.l1;

        String labelResult = "";

        // A ratio of 15 shows as "15.00 cm", "0.15 m", "5.91\"", "0.49'" or "15.0000 mm". Only the
        // measured millimetre case prints four decimals.
        switch (unitMode) { // select the object's unit depending on unitMode
            case 0: {
                if (!hasCustomLength) {
                    labelResult = String.format("%.2f cm", (float) ratio);
                }
                else {
                    labelResult = String.format("%.2f cm", customLength);
                    // Each custom case also normalises a decimal comma in customLengthText, the
                    // text that replaces the number further below.
                    customLengthText = customLengthText.replace(',','.');
                }
            } break;
            case 1: {
                if (!hasCustomLength) {
                    labelResult = String.format("%.2f m", (float) ratio * 0.01f);
                }
                else {
                    labelResult = String.format("%.2f m", customLength * 0.01f);
                    customLengthText = customLengthText.replace(',','.');
                }
            } break;
            case 2: {
                if (!hasCustomLength) {
                    labelResult = String.format("%.2f\"", (float) ratio / 2.54f);
                }
                else {
                    labelResult = String.format("%.2f\"", customLength / 2.54f);
                    customLengthText = customLengthText.replace(',','.');
                }
                break;
            }
            case 3: {
                if (!hasCustomLength) {
                    labelResult = String.format("%.2f'", (float) ratio / 30.48f);
                }
                else {
                    labelResult = String.format("%.2f'", customLength / 30.48f);
                    customLengthText = customLengthText.replace(',','.');
                }
                break;
            }
            case 4: {
                if (!hasCustomLength) {
                    labelResult = String.format("%.4f mm", (float) ratio * 10);
                }
                else {
                    labelResult = String.format("%.2f mm", customLength * 10);
                    customLengthText = customLengthText.replace(',','.');
                }

                break;
            }
            default:
                break;
        }

        label = labelResult;

        // "?" overrides any unit when no reference length is known, unless a custom length was
        // set.
        if (!Dimensions.referenceValueIsKnown && !hasCustomLength)
            label = "?";

        // The suffix switch has no default, so an unknown unitMode shows the custom text without a
        // unit.
        if (hasCustomLength && !customLengthText.isEmpty()) {
            label = customLengthText;

            switch (unitMode) {
                case 0: {
                    label += " cm"; }
                break;
                case 1: {
                    label += " m"; }
                break;
                case 2: {
                    label += "\"";
                }
                break;
                case 3: {
                    label += "'";
                }
                break;
                case 4: {
                    label += " mm";
                }
            }
        }

        // A 7-character label such as "5.00 cm" at textSize 34 counts as 7 * 34 / 1.7 = 140 px.
        float labelLength_px = label.length() * textSize / 1.7f; // approximate label width in px
        double textMargin = 0.5;
        // Offsets of the label start and end from the endpoints
        double xcLabel = -(startX - endX) * (lengthAbsolute - labelLength_px) * textMargin / lengthAbsolute;
        double ycLabel = -(startY - endY) * (lengthAbsolute - labelLength_px) * textMargin / lengthAbsolute;
        double xcLabelEnd = -xcLabel;
        double ycLabelEnd = -ycLabel;

        double spacingNx = spacing * nx;

        // For a positive spacing, both sides reduce to (length - labelLength) / 2 > spacing *
        // arrowLength. If that fails, or nx is 0 as on a vertical line, the arrow is drawn
        // flipped. Example: length 300, label 140, spacing 2, arrowLength 20 gives 80 > 40, so it
        // is not flipped.
        if (!((xcLabel > spacingNx && spacingNx > 0) || (xcLabelEnd > -spacing * nx && spacingNx < 0)))
        {
            flipped = true;

            double spacingNy = spacing * ny;
            double spacingMx = spacing * mx;
            double spacingMy = spacing * my;

            // Triangle with its tip on the start point and its base centred spacing * arrowLength
            // beyond it, away from the end, spreading arrowLength to each side.
            outlinePath1 = new Path();
            outlinePath1.setFillType(Path.FillType.EVEN_ODD);
            outlinePath1.moveTo(startX, startY);
            outlinePath1.lineTo((float) (startX - spacingNx - offsetX), (float) (startY - spacingNy + offsetY));
            outlinePath1.lineTo((float) (startX - spacingNx + offsetX), (float) (startY - spacingNy - offsetY));
            outlinePath1.lineTo(startX, startY);

            outlinePath2 = new Path(outlinePath1);
            outlinePath2.setFillType(Path.FillType.EVEN_ODD);
            outlinePath2.moveTo(endX, endY);
            outlinePath2.lineTo((float) (endX - spacingMx - offsetX), (float) (endY - spacingMy + offsetY));
            outlinePath2.lineTo((float) (endX - spacingMx + offsetX), (float) (endY - spacingMy - offsetY));
            outlinePath2.lineTo(endX, endY);

            // Paths 3 and 4 repeat the two triangles with every corner mapped through
            // Dimensions.lsc.
            outlinePath3 = new Path(outlinePath2);
            outlinePath3.setFillType(Path.FillType.EVEN_ODD);
            outlinePath3.moveTo(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY));
            outlinePath3.lineTo(Dimensions.lsc.getGlobalX((float) (startX - spacingNx - offsetX)),
                    Dimensions.lsc.getGlobalY((float) (startY - spacingNy + offsetY)));
            outlinePath3.lineTo(Dimensions.lsc.getGlobalX((float) (startX - spacingNx + offsetX)),
                    Dimensions.lsc.getGlobalY((float) (startY - spacingNy - offsetY)));
            outlinePath3.lineTo(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY));

            outlinePath4 = new Path(outlinePath3);
            outlinePath4.setFillType(Path.FillType.EVEN_ODD);
            outlinePath4.moveTo(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY));
            outlinePath4.lineTo(Dimensions.lsc.getGlobalX((float) (endX - spacingMx - offsetX)),
                    Dimensions.lsc.getGlobalY((float) (endY - spacingMy + offsetY)));
            outlinePath4.lineTo(Dimensions.lsc.getGlobalX((float) (endX - spacingMx + offsetX)),
                    Dimensions.lsc.getGlobalY((float) (endY - spacingMy - offsetY)));
            outlinePath4.lineTo(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY));

            // The centre segment is added to a copy of outlinePath4, so it keeps all the triangle
            // contours before it.
            centerPath = new Path(outlinePath4);
            centerPath.moveTo(startX, startY);
            centerPath.lineTo(endX, endY);

            // Adds the global centre line, then ticks of length 2 * arrowLength across each
            // endpoint in local and global form, each path copying the last.
            extensionPath1 = new Path(centerPath);
            extensionPath1.moveTo(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY));
            extensionPath1.lineTo(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY));

            extensionPath2 = new Path(extensionPath1);
            extensionPath2.moveTo((float) (startX + offsetX), (float) (startY - offsetY));
            extensionPath2.lineTo((float) (startX - offsetX), (float) (startY + offsetY));

            extensionPath3 = new Path(extensionPath2);
            extensionPath3.moveTo(Dimensions.lsc.getGlobalX((float) (startX + offsetX)),
                    Dimensions.lsc.getGlobalY((float) (startY - offsetY)));
            extensionPath3.lineTo(Dimensions.lsc.getGlobalX((float) (startX - offsetX)),
                    Dimensions.lsc.getGlobalY((float) (startY + offsetY)));

            extensionPath4 = new Path(extensionPath3);
            extensionPath4.moveTo((float) (endX + offsetX), (float) (endY - offsetY));
            extensionPath4.lineTo((float) (endX - offsetX), (float) (endY + offsetY));

            extensionPath5 = new Path(extensionPath4);
            extensionPath5.moveTo(Dimensions.lsc.getGlobalX((float) (endX + offsetX)),
                    Dimensions.lsc.getGlobalY((float) (endY - offsetY)));
            extensionPath5.lineTo(Dimensions.lsc.getGlobalX((float) (endX - offsetX)),
                    Dimensions.lsc.getGlobalY((float) (endY + offsetY)));


            // Starts as a copy of extensionPath5, so the label segment comes after every earlier
            // contour.
            labelPath = new Path(extensionPath5);

            // The sign of offset follows the sign of dy, so the non-horizontal cases put the label
            // 2 * arrowLength off the line and the handle centre 4 * arrowLength off on the other
            // side. For (0,0) to (30,40), arrowLength 10: the label shifts by (16, -12) and the
            // handle centre lands at (15 - 32, 20 + 24) = (-17, 44).
            if (endY > startY) {
                labelPath.moveTo((float) (startX + xcLabel + 2 * offsetX), (float) (startY + ycLabel - 2 * offsetY));
                labelPath.lineTo((float) (endX + xcLabelEnd + 2 * offsetX), (float) (endY + ycLabelEnd - 2 * offsetY));

                centerImg.setX((float) (x0 - 4 * offsetX - handleSize));
                centerImg.setY((float) (y0 + 4 * offsetY - handleSize));
            }

            if (endY < startY) {
                labelPath.moveTo((float) (startX + xcLabel - 2 * offsetX), (float) (startY + ycLabel + 2 * offsetY));
                labelPath.lineTo((float) (endX + xcLabelEnd - 2 * offsetX), (float) (endY + ycLabelEnd + 2 * offsetY));

                centerImg.setX((float) (x0 + 4 * offsetX - handleSize));
                centerImg.setY((float) (y0 - 4 * offsetY - handleSize));
            }

            // On a horizontal line the label always goes 2 * arrowLength up and the handle 4 *
            // arrowLength down in screen y, whichever way the line runs.
            if (endY == startY) {
                labelPath.moveTo((float) (startX + xcLabel), (float) (startY + ycLabel - 2 * offsetY));
                labelPath.lineTo((float) (endX + xcLabelEnd), (float) (endY + ycLabelEnd - 2 * offsetY));

                centerImg.setX((float) (x0 - handleSize));
                centerImg.setY((float) (y0 + 4 * offsetY - handleSize));
            }

            // The same label points as labelPath, each mapped through Dimensions.lsc, for
            // drawMeasure().
            textPath = new Path();

            if (endY > startY) {
                textPath.moveTo(Dimensions.lsc.getGlobalX((float) (startX + xcLabel + 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (startY + ycLabel - 2 * offsetY)));
                textPath.lineTo(Dimensions.lsc.getGlobalX((float) (endX + xcLabelEnd + 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (endY + ycLabelEnd - 2 * offsetY)));
            }

            if (endY < startY) {
                textPath.moveTo(Dimensions.lsc.getGlobalX((float) (startX + xcLabel - 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (startY + ycLabel + 2 * offsetY)));
                textPath.lineTo(Dimensions.lsc.getGlobalX((float) (endX + xcLabelEnd - 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (endY + ycLabelEnd + 2 * offsetY)));
            }

            if (endY == startY) {
                textPath.moveTo(Dimensions.lsc.getGlobalX((float) (startX + xcLabel)), Dimensions.lsc.getGlobalY((float) (startY + ycLabel - 2 * offsetY)));
                textPath.lineTo(Dimensions.lsc.getGlobalX((float) (endX + xcLabelEnd)), Dimensions.lsc.getGlobalY((float) (endY + ycLabelEnd - 2 * offsetY)));
            }

            // Bounds around the endpoints
            double handleBound = strokeWidthLocal * spacing + handleSize / arrowLength;
            RectF rect1 = new RectF((float) (startX - handleBound * nx - handleSize),
                    (float) (startY - handleBound * ny - handleSize),
                    (float) (startX - handleBound * nx + handleSize),
                    (float) (startY - handleBound * ny + handleSize));
            RectF rect2 = new RectF((float) (endX - handleBound * mx - handleSize),
                    (float) (endY - handleBound * my - handleSize),
                    (float) (endX - handleBound * mx + handleSize),
                    (float) (endY - handleBound * my + handleSize));

        } else
        {
            // Non-flipped arrowheads have their tips on the endpoints and their bases pointing
            // inward, spacing * arrowLength along the segment.
            this.flipped = false;

            double spacingNy = spacing * ny;
            double spacingMx = spacing * mx;
            double spacingMy = spacing * my;

            outlinePath1 = new Path();
            outlinePath1.setFillType(Path.FillType.EVEN_ODD);
            outlinePath1.moveTo(startX, startY);
            outlinePath1.lineTo((float) (startX + spacingNx - offsetX), (float) (startY + spacingNy + offsetY));
            outlinePath1.lineTo((float) (startX + spacingNx + offsetX), (float) (startY + spacingNy - offsetY));
            outlinePath1.lineTo(startX, startY);

            outlinePath2 = new Path(outlinePath1);
            outlinePath2.setFillType(Path.FillType.EVEN_ODD);
            outlinePath2.moveTo(endX, endY);
            outlinePath2.lineTo((float) (endX + spacingMx - offsetX), (float) (endY + spacingMy + offsetY));
            outlinePath2.lineTo((float) (endX + spacingMx + offsetX), (float) (endY + spacingMy - offsetY));
            outlinePath2.lineTo(endX, endY);

            outlinePath3 = new Path(outlinePath2);
            outlinePath3.setFillType(Path.FillType.EVEN_ODD);

            outlinePath3.moveTo(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY));
            outlinePath3.lineTo(Dimensions.lsc.getGlobalX((float) (startX + spacingNx - offsetX)), Dimensions.lsc.getGlobalY((float) (startY + spacingNy + offsetY)));
            outlinePath3.lineTo(Dimensions.lsc.getGlobalX((float) (startX + spacingNx + offsetX)), Dimensions.lsc.getGlobalY((float) (startY + spacingNy - offsetY)));
            outlinePath3.lineTo(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY));

            outlinePath4 = new Path(outlinePath3);
            outlinePath4.setFillType(Path.FillType.EVEN_ODD);

            outlinePath4.moveTo(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY));
            outlinePath4.lineTo(Dimensions.lsc.getGlobalX((float) (endX + spacingMx - offsetX)), Dimensions.lsc.getGlobalY((float) (endY + spacingMy + offsetY)));
            outlinePath4.lineTo(Dimensions.lsc.getGlobalX((float) (endX + spacingMx + offsetX)), Dimensions.lsc.getGlobalY((float) (endY + spacingMy - offsetY)));
            outlinePath4.lineTo(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY));

            // Copies outlinePath4 here, because the centre and extension paths are not built in
            // this branch.
            labelPath = new Path(outlinePath4);

            // Same side rules and handle placement as in the flipped branch.
            if (endY > startY) {
                labelPath.moveTo((float) (startX + xcLabel + 2 * offsetX), (float) (startY + ycLabel - 2 * offsetY));
                labelPath.lineTo((float) (endX + xcLabelEnd + 2 * offsetX), (float) (endY + ycLabelEnd - 2 * offsetY));

                centerImg.setX((float) (x0 - 4 * offsetX - handleSize));
                centerImg.setY((float) (y0 + 4 * offsetY - handleSize));

            }

            if (endY < startY) {
                labelPath.moveTo((float) (startX + xcLabel - 2 * offsetX), (float) (startY + ycLabel + 2 * offsetY));
                labelPath.lineTo((float) (endX + xcLabelEnd - 2 * offsetX), (float) (endY + ycLabelEnd + 2 * offsetY));

                centerImg.setX((float) (x0 + 4 * offsetX - handleSize));
                centerImg.setY((float) (y0 - 4 * offsetY - handleSize));
            }

            if (endY == startY) {
                labelPath.moveTo((float) (startX + xcLabel), (float) (startY + ycLabel - 2 * offsetY));
                labelPath.lineTo((float) (endX + xcLabelEnd), (float) (endY + ycLabelEnd - 2 * offsetY));

                centerImg.setX((float) (x0 - handleSize));
                centerImg.setY((float) (y0 + 4 * offsetY - handleSize));
            }

            textPath = new Path();

            if (endY > startY) {
                textPath.moveTo(Dimensions.lsc.getGlobalX((float) (startX + xcLabel + 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (startY + ycLabel - 2 * offsetY)));
                textPath.lineTo(Dimensions.lsc.getGlobalX((float) (endX + xcLabelEnd + 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (endY + ycLabelEnd - 2 * offsetY)));
            }

            if (endY < startY) {
                textPath.moveTo(Dimensions.lsc.getGlobalX((float) (startX + xcLabel - 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (startY + ycLabel + 2 * offsetY)));
                textPath.lineTo(Dimensions.lsc.getGlobalX((float) (endX + xcLabelEnd - 2 * offsetX)), Dimensions.lsc.getGlobalY((float) (endY + ycLabelEnd + 2 * offsetY)));
            }

            if (endY == startY) {
                textPath.moveTo(Dimensions.lsc.getGlobalX((float) (startX + xcLabel)), Dimensions.lsc.getGlobalY((float) (startY + ycLabel - 2 * offsetY)));
                textPath.lineTo(Dimensions.lsc.getGlobalX((float) (endX + xcLabelEnd)), Dimensions.lsc.getGlobalY((float) (endY + ycLabelEnd - 2 * offsetY)));
            }


            // Bounds around the endpoints
            double handleBound = localLineWidthFactor * spacing + handleSize / arrowLength;
            RectF rect1 = new RectF((float) (startX - handleBound * nx - handleSize),
                    (float) (startY - handleBound * ny - handleSize),
                    (float) (startX - handleBound * nx + handleSize),
                    (float) (startY - handleBound * ny + handleSize));
            RectF rect2 = new RectF((float) (endX - handleBound * mx - handleSize),
                    (float) (endY - handleBound * my - handleSize),
                    (float) (endX - handleBound * mx + handleSize),
                    (float) (endY - handleBound * my + handleSize));

        }

        // Built in both modes, though draw() strokes it only when not flipped.
        linePath = new Path();
        linePath.moveTo(startX, startY);
        linePath.lineTo(endX, endY);

        // Copies linePath, so it holds the local segment as well as the global one; drawMeasure()
        // replaces it with a global-only path.
        guidePath = new Path(linePath);
        guidePath.moveTo(Dimensions.lsc.getGlobalX(startX), Dimensions.lsc.getGlobalY(startY));
        guidePath.lineTo(Dimensions.lsc.getGlobalX(endX), Dimensions.lsc.getGlobalY(endY));
        guidePath.close();
    }
}
