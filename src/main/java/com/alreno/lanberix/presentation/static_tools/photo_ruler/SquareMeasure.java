/*
 * Models one four-corner area measurement drawn on the photo. It keeps the corner coordinates and
 * draws the outline, fill, corner dots and area label. It also owns two views added to the
 * viewer's photo layout: a center touch handle and a menu button. The constructor builds the
 * paints and paths, adds the views, selects the square and calls recalculate, which rebuilds every
 * path from the corners, moves the handle and derives the area and label. Selection is shared
 * through Dimensions: select deselects any selected arrow, angle or square, or hides a selected
 * text, before it takes the slot. After the corner fields change, recalculate must run before draw
 * or drawZoomed so that paths, label and handle match.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import ruler.popup.RulerPopup;

import app.callbacks.DeferredRunnable;
import app.callbacks.DispatchRunnable;
import app.callbacks.MiscRunnable;
import app.callbacks.SingleArgRunnable;
import app.callbacks.ViewTaskRunnable;
import app.dispatch.SwitchRunnable;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

public final class SquareMeasure {
    public final float baseWidth;
    public final float textSize;
    /**
     * Has no image, so it acts as a 100x100 touch target at the centroid: a tap selects the
     * square, and a long press also opens the menu.
     */
    public final ImageView centerHandle;
    /**
     * Menu button, visible only while the square is selected, and placed by draw just beyond
     * corner 2.
     */
    public final ImageView actionButton;
    /**
     * Box of the menu button, set on each draw call and null until the first draw.
     */
    public RectF labelBounds;
    public final Paint fillPaint;
    public final Paint handlePaint;
    public final Paint linePaint;
    public final Paint arcLabelPaint;
    /**
     * Text paint for the zoomed label; drawZoomed replaces it on each call so its size follows the
     * current Dimensions.factorForZoom.
     */
    public Paint labelPaint;
    /**
     * Centroid, the mean of the four corners, recomputed by recalculate.
     */
    public float centerX = 0;
    public float centerY = 0;
    /**
     * Area in the unit given by unitIndex, set by recalculate.
     */
    public float area;
    /**
     * Corner coordinates in the view's own pixels; the global paths pass them through
     * Dimensions.lsc.
     */
    public float corner1X;
    public float corner1Y;
    public float corner2X;
    public float corner2Y;
    public float corner3X;
    public float corner3Y;
    public float corner4X;
    public float corner4Y;
    public final PhotoViewer viewer;
    /**
     * Text drawn at the centroid: the formatted area or the user label, each with a unit suffix,
     * or "?" when no reference value is known and no user label is set.
     */
    public String label;
    public int color;
    /**
     * Unit taken once from MainActivity.selectedUnitIndex (0 cm², 1 m², 2 in², 3 ft², 4 mm²), so
     * the square keeps its unit if the global choice changes later.
     */
    public int unitIndex;
    /**
     * Mapped-coordinate paths for drawZoomed, built only by recalculate.
     */
    public Path globalEdgePath;
    public Path globalAreaPath;
    /**
     * View-coordinate paths for draw.
     */
    public Path areaPath;
    public Path edgePath;
    /**
     * True while unselected; draw then skips the corner rings and the menu button.
     */
    public boolean deselected = false;
    /**
     * Non-empty text replaces the computed number in the label.
     */
    public String userLabel = "";
    /**
     * Horizontal 400-pixel baseline through the centroid that carries the label in draw; labelPath
     * is its mapped copy.
     */
    public Path arcPath;
    public Path labelPath;

    /**
     * The parameters arrive as corners 1, 2, 4, 3, so the outline runs 1-2-3-4. Creating a square
     * adds two views to R.id.layout_photos and selects it, deselecting any other selected object.
     */
    public SquareMeasure(float x1, float y1, float x2, float y2, float x4, float y4, float x3, float y3,
                         float textSize, int color, float stroke_width, String userLabel, PhotoViewer viewer) {
        super();
        this.viewer = viewer;
        this.label = "?";
        this.area = 0;
        this.color = color;
        this.baseWidth = stroke_width;
        this.textSize = textSize;
        this.unitIndex = MainActivity.selectedUnitIndex;
        this.userLabel = userLabel;


        corner1X = x1;
        corner2X = x2;
        corner4X = x4;
        corner3X = x3;

        corner1Y = y1;
        corner2Y = y2;
        corner4Y = y4;
        corner3Y = y3;

        // Stores corner 1 as the zoom anchor in shared Dimensions state.
        Dimensions.zoomX = x1;
        Dimensions.zoomY = y1;

        Paint whiteFill = new Paint();
        whiteFill.setColor(Color.WHITE);
        whiteFill.setStrokeWidth(Dimensions.lineWidth);
        whiteFill.setStyle(Paint.Style.FILL_AND_STROKE);
        whiteFill.setAlpha(100);
        whiteFill.setAntiAlias(true);

        handlePaint = new Paint();
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(3);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setAlpha(100);
        handlePaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(this.color);
        linePaint.setStrokeWidth(Dimensions.lineWidth);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);

        // Each side is its own segment, with a moveTo before every lineTo, so the outline is four
        // strokes.
        edgePath = new Path();
        edgePath.moveTo(x1, y1);
        edgePath.lineTo(x2, y2);
        edgePath.moveTo(x2, y2);
        edgePath.lineTo(x3, y3);
        edgePath.moveTo(x3, y3);
        edgePath.lineTo(x4, y4);
        edgePath.moveTo(x4, y4);
        edgePath.lineTo(x1, y1);
        edgePath.close();


        fillPaint = new Paint();
        fillPaint.setColor(this.color);
        fillPaint.setStrokeWidth(3);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAlpha(50);
        fillPaint.setAntiAlias(true);

        arcLabelPaint = new Paint();
        arcLabelPaint.setColor(this.color);
        arcLabelPaint.setAntiAlias(true);
        arcLabelPaint.setTextAlign(Paint.Align.CENTER);
        arcLabelPaint.setTextSize(textSize);

        labelPaint = new Paint();
        labelPaint.setColor(this.color);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Text size scales with the current zoom factor, e.g. textSize 40 at factor 2 gives 80.
        labelPaint.setTextSize(textSize * Dimensions.factorForZoom);

        // Fill outline through the same corners in the same order as the edges.
        areaPath = new Path();
        areaPath.setFillType(Path.FillType.EVEN_ODD);
        areaPath.moveTo(corner1X, corner1Y);
        areaPath.lineTo(corner2X, corner2Y);
        areaPath.lineTo(corner3X, corner3Y);
        areaPath.lineTo(corner4X, corner4Y);
        areaPath.lineTo(corner1X, corner1Y);

        arcPath = new Path();

        // Centroid as the plain mean of the corners, e.g. (0,0), (10,0), (10,10) and (0,10) give
        // (5,5).
        centerX = (x2 + x4 + x1 + x3) / 4;
        centerY = (y2 + y4 + y1 + y3) / 4;
        arcPath.moveTo(centerX - 200, centerY);
        arcPath.lineTo(centerX + 200, centerY);

        centerHandle = new ImageView(Dimensions.This.getContext());
        // Both views go into R.id.layout_photos, the same layout DeleteSquareListener removes them
        // from.
        RelativeLayout layout = (RelativeLayout) viewer.findViewById(R.id.layout_photos);
        layout.addView(centerHandle);

        actionButton = new ImageView(Dimensions.This.getContext());
        int padding = MainActivity.dpToPx(6, viewer);
        actionButton.setPadding(padding, padding, padding, padding);
        // The 70x70 size matches the box that draw computes and its 35-pixel half-size offsets.
        RelativeLayout.LayoutParams trashParams = new RelativeLayout.LayoutParams(70, 70);
        actionButton.setLayoutParams(trashParams);
        layout.addView(actionButton);

        // Blue squares get the blue icon and every other color the orange one; setColor repeats
        // this choice.
        if (this.color != Color.BLUE)
            actionButton.setImageResource(R.drawable.more_apptheme_orange);
        else
            actionButton.setImageResource(R.drawable.more_apptheme_blue);

        actionButton.bringToFront();
        actionButton.setOnClickListener(view -> showMenu());

        // Selecting here deselects any previously selected object, so only the new square shows
        // handles and its menu button.
        select();

        centerHandle.setLongClickable(true);
        centerHandle.setOnLongClickListener(view -> {
            select();
            showMenu();
            return true;
        });

        centerHandle.setClickable(true);
        centerHandle.setOnClickListener(view -> select());

        // Margins of minus half the 100-pixel size center the handle on the centroid, e.g.
        // centroid (300,200) gives margins 250 and 150.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 100);
        lp.leftMargin = (int) (centerX) - 50;
        lp.topMargin = (int) (centerY) - 50;
        centerHandle.setLayoutParams(lp);
        centerHandle.invalidate();

        // Builds the global paths and labelPath that drawZoomed needs, and sets the first label.
        recalculate();

    }

    /**
     * Draws the square in mapped coordinates, with stroke width, dot radius and text size
     * multiplied by Dimensions.factorForZoom. It relies on the global paths and labelPath from the
     * latest recalculate, and draws no handles and no menu button.
     */
    public final void drawZoomed(Canvas canvas) {

        Paint textP = new Paint();
        textP.setColor(color);
        textP.setStrokeWidth(Dimensions.factorForZoom * Dimensions.lineWidth);
        textP.setStyle(Paint.Style.FILL_AND_STROKE);
        textP.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(this.color);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize * Dimensions.factorForZoom);

        canvas.drawPath(this.globalEdgePath, textP);
        canvas.drawPath(this.globalAreaPath, this.fillPaint);

        //Draw corners + text
        canvas.drawCircle(Dimensions.lsc.getGlobalX(this.corner4X), Dimensions.lsc.getGlobalY(this.corner4Y), 5 * Dimensions.factorForZoom, textP);
        canvas.drawCircle(Dimensions.lsc.getGlobalX(this.corner3X), Dimensions.lsc.getGlobalY(this.corner3Y), 5 * Dimensions.factorForZoom, textP);
        canvas.drawCircle(Dimensions.lsc.getGlobalX(this.corner1X), Dimensions.lsc.getGlobalY(this.corner1Y), 5 * Dimensions.factorForZoom, textP);
        canvas.drawCircle(Dimensions.lsc.getGlobalX(this.corner2X), Dimensions.lsc.getGlobalY(this.corner2Y), 5 * Dimensions.factorForZoom, textP);

        canvas.drawTextOnPath(this.label, this.labelPath, 0, 0, this.labelPaint);
    }

    /**
     * Draws in view coordinates: corner rings when selected, then outline, fill, label along
     * arcPath and corner dots, and finally the menu button position and its backdrop when
     * selected.
     */
    public final void draw(Canvas canvas) {


        // Rings of radius 25 mark the draggable corners only while the square is selected.
        if (!this.deselected) {

            //Draw corner handles
            canvas.drawCircle(this.corner4X, this.corner4Y, 25, this.handlePaint);
            canvas.drawCircle(this.corner2X, this.corner2Y, 25, this.handlePaint);
            canvas.drawCircle(this.corner1X, this.corner1Y, 25, this.handlePaint);
            canvas.drawCircle(this.corner3X, this.corner3Y, 25, this.handlePaint);

        }

        canvas.drawPath(this.edgePath, linePaint);
        canvas.drawPath(this.areaPath, this.fillPaint);
        // String.format uses the default locale, which can write a comma as the decimal mark, so
        // the label is normalized to a dot before drawing.
        this.label = this.label.replace(",", ".");

        canvas.drawTextOnPath(this.label, this.arcPath, 0, 0, this.arcLabelPaint);

        //Draw corners
        canvas.drawCircle(this.corner4X, this.corner4Y, 5, linePaint);
        canvas.drawCircle(this.corner2X, this.corner2Y, 5, linePaint);
        canvas.drawCircle(this.corner1X, this.corner1Y, 5, linePaint);
        canvas.drawCircle(this.corner3X, this.corner3Y, 5, linePaint);


        // The button goes 50 pixels past corner 2, along the direction from corner 4 to corner 2;
        // e.g. corner 4 at (0,0) and corner 2 at (100,0) give length 100 and the point (150,0).
        float length = (float) Math.sqrt((corner2X - corner4X) * (corner2X - corner4X) + (corner2Y - corner4Y) * (corner2Y - corner4Y));
        float x1 = corner2X + (corner2X - corner4X) / length * 50;
        float y1 = corner2Y + (corner2Y - corner4Y) / length * 50;
        // The 70x70 box has that point as its bottom-left corner, here (150,-70,220,0) with center
        // (185,-35).
        labelBounds = new RectF(x1, y1 - 70, x1 + 70, y1);

        if (!this.deselected) {
            // Places the menu button beyond corner 2 and draws its backdrop circle
            actionButton.setX(labelBounds.centerX() - 35);
            actionButton.setY(labelBounds.centerY() - 35);
            // Radius 35 is half the button size, so the circle sits exactly behind the 70x70
            // button.
            canvas.drawCircle(labelBounds.centerX(), labelBounds.centerY(), 35, this.linePaint);

        }


    }

    /**
     * Marks the square unselected, dims the fill to alpha 50, hides the menu button, clears the
     * shared slot and redraws. The select methods call it before they take the slot.
     */
    public final void deselect() {
        this.deselected = true;
        this.fillPaint.setAlpha(50);
        actionButton.setVisibility(View.INVISIBLE);
        Dimensions.currentlySelectedSquare = null;
        Dimensions.This.invalidate();
    }

    /**
     * Keeps a single selected object: each other selected type is deselected, or the text hidden,
     * before this square takes Dimensions.currentlySelectedSquare. If this square is already
     * selected, its own deselect runs first and the steps below restore it.
     */
    public final void select() {

        if (Dimensions.currentlySelectedArrow != null) Dimensions.currentlySelectedArrow.deselect();
        if (Dimensions.currentlySelectedAngle != null) Dimensions.currentlySelectedAngle.deselect();
        if (Dimensions.currentlySelectedSquare != null)
            Dimensions.currentlySelectedSquare.deselect();
        if (Dimensions.currentlySelectedText != null) {
            Dimensions.currentlySelectedText.hide();
        }

        this.deselected = false;
        this.fillPaint.setAlpha(95);

        Dimensions.currentlySelectedSquare = this;
        // Type 2 is the value recalculate checks before it updates the info button text.
        PhotoViewer.rulerView.currentlySelectedObjectType = 2;

        // The info button shows this square's label in the square's color.
        PhotoViewer.infoButton.setText(this.label);
        PhotoViewer.infoButton.setTextColor(arcLabelPaint.getColor());

        // Copies the corners into shared Dimensions fields: corner 4 goes to x3/y3, corner 3 to
        // x4/y4, and corners 1 and 2 go to the copy fields.
        Dimensions.x3 = this.corner4X;
        Dimensions.x4 = this.corner3X;
        Dimensions.y3 = this.corner4Y;
        Dimensions.y4 = this.corner3Y;

        Dimensions.x1Copy = this.corner1X;
        Dimensions.x2Copy = this.corner2X;
        Dimensions.y1Copy = this.corner1Y;
        Dimensions.y2Copy = this.corner2Y;


        actionButton.setVisibility(View.VISIBLE);


        Dimensions.This.invalidate();
    }

    /**
     * Recolors every paint that carries the square's color and resets the fill alpha to 50. It
     * swaps the menu icon by the same rule as the constructor and updates the info button text
     * color before redrawing.
     */
    public final void setColor(int color) {
        this.color = color;
        this.fillPaint.setColor(color);
        this.arcLabelPaint.setColor(color);
        labelPaint.setColor(this.color);
        this.linePaint.setColor(color);
        this.fillPaint.setAlpha(50);

        if (this.color != Color.BLUE)
            actionButton.setImageResource(R.drawable.more_apptheme_orange);
        else
            actionButton.setImageResource(R.drawable.more_apptheme_blue);
        actionButton.invalidate();

        PhotoViewer.infoButton.setTextColor(arcLabelPaint.getColor());


        Dimensions.This.invalidate();
    }

    /**
     * Opens the ruler popup anchored to the menu button, tinted with the square's color and given
     * the square's own unit via LengthUnit.fromIndex. The last Callbacks entry clears all objects
     * through the viewer.
     */
    public final void showMenu() {
        ImageView more = actionButton;
        int areaUnit = unitIndex;

        RulerPopup.
                showRulerPopupWithUnit(
                        this.viewer,
                        more,
                        this.color,
                        new RulerPopup.Callbacks(
                                new SingleArgRunnable(this, 7),
                                new ViewTaskRunnable(this, 7),
                                new DispatchRunnable(this, 7),
                                new SwitchRunnable(this, 4),
                                viewer::deleteAllObjects
                        ),
                        new MiscRunnable(viewer, 4),
                        new DeferredRunnable(viewer, 8),
                        LengthUnit.fromIndex(areaUnit)
                );
    }

    /**
     * Rebuilds all paths from the current corners, moves the center handle, and recomputes the
     * area and label. Call it after any corner change and before drawing.
     */
    public final void recalculate() {

        this.edgePath = new Path();
        this.edgePath.moveTo(corner1X, corner1Y);
        this.edgePath.lineTo(corner2X, corner2Y);
        this.edgePath.moveTo(corner2X, corner2Y);
        this.edgePath.lineTo(corner3X, corner3Y);
        this.edgePath.moveTo(corner3X, corner3Y);
        this.edgePath.lineTo(corner4X, corner4Y);
        this.edgePath.moveTo(corner4X, corner4Y);
        this.edgePath.lineTo(corner1X, corner1Y);

        // The same outline with every point mapped through Dimensions.lsc, for drawZoomed.
        this.globalEdgePath = new Path();
        this.globalEdgePath.moveTo(Dimensions.lsc.getGlobalX(corner1X), Dimensions.lsc.getGlobalY(corner1Y));
        this.globalEdgePath.lineTo(Dimensions.lsc.getGlobalX(corner2X), Dimensions.lsc.getGlobalY(corner2Y));
        this.globalEdgePath.moveTo(Dimensions.lsc.getGlobalX(corner2X), Dimensions.lsc.getGlobalY(corner2Y));
        this.globalEdgePath.lineTo(Dimensions.lsc.getGlobalX(corner3X), Dimensions.lsc.getGlobalY(corner3Y));
        this.globalEdgePath.moveTo(Dimensions.lsc.getGlobalX(corner3X), Dimensions.lsc.getGlobalY(corner3Y));
        this.globalEdgePath.lineTo(Dimensions.lsc.getGlobalX(corner4X), Dimensions.lsc.getGlobalY(corner4Y));
        this.globalEdgePath.moveTo(Dimensions.lsc.getGlobalX(corner4X), Dimensions.lsc.getGlobalY(corner4Y));
        this.globalEdgePath.lineTo(Dimensions.lsc.getGlobalX(corner1X), Dimensions.lsc.getGlobalY(corner1Y));

        this.areaPath = new Path();
        this.areaPath.setFillType(Path.FillType.EVEN_ODD);
        this.areaPath.moveTo(corner1X, corner1Y);
        this.areaPath.lineTo(corner2X, corner2Y);
        this.areaPath.lineTo(corner3X, corner3Y);
        this.areaPath.lineTo(corner4X, corner4Y);
        this.areaPath.lineTo(corner1X, corner1Y);

        this.globalAreaPath = new Path();
        this.globalAreaPath.setFillType(Path.FillType.EVEN_ODD);
        this.globalAreaPath.moveTo(Dimensions.lsc.getGlobalX(corner1X), Dimensions.lsc.getGlobalY(corner1Y));
        this.globalAreaPath.lineTo(Dimensions.lsc.getGlobalX(corner2X), Dimensions.lsc.getGlobalY(corner2Y));
        this.globalAreaPath.lineTo(Dimensions.lsc.getGlobalX(corner3X), Dimensions.lsc.getGlobalY(corner3Y));
        this.globalAreaPath.lineTo(Dimensions.lsc.getGlobalX(corner4X), Dimensions.lsc.getGlobalY(corner4Y));
        this.globalAreaPath.lineTo(Dimensions.lsc.getGlobalX(corner1X), Dimensions.lsc.getGlobalY(corner1Y));

        this.arcPath = new Path();

        this.centerX = (this.corner4X + this.corner2X + this.corner1X + this.corner3X) / 4;
        this.centerY = (this.corner4Y + this.corner2Y + this.corner1Y + this.corner3Y) / 4;
        this.arcPath.moveTo(this.centerX - 200, this.centerY);
        this.arcPath.lineTo(this.centerX + 200, this.centerY);

        // Mapped copy of arcPath; drawZoomed writes the label along it.
        this.labelPath = new Path();
        this.labelPath.moveTo(Dimensions.lsc.getGlobalX(this.centerX - 200), Dimensions.lsc.getGlobalY(this.centerY));
        this.labelPath.lineTo(Dimensions.lsc.getGlobalX(this.centerX + 200), Dimensions.lsc.getGlobalY(this.centerY));

        // Keeps the touch handle centered on the new centroid.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 100);
        lp.leftMargin = (int) (this.centerX) - 50;
        lp.topMargin = (int) (this.centerY) - 50;
        this.centerHandle.setLayoutParams(lp);
        this.centerHandle.invalidate();


        // Directions in degrees from corner 1 to corners 4 and 2, and from corner 3 to corners 4
        // and 2. Their differences are the interior angles at corners 1 and 3.
        double angle1 = Math.atan2(this.corner4Y - this.corner1Y, this.corner4X - this.corner1X) * (180 / Math.PI);
        double angle2 = Math.atan2(this.corner2Y - this.corner1Y, this.corner2X - this.corner1X) * (180 / Math.PI);
        double angle3 = Math.atan2(this.corner4Y - this.corner3Y, this.corner4X - this.corner3X) * (180 / Math.PI);
        double angle4 = Math.atan2(this.corner2Y - this.corner3Y, this.corner2X - this.corner3X) * (180 / Math.PI);
        // Angles are truncated to whole degrees before subtracting; e.g. corner 1 (0,0), corner 4
        // (0,10) and corner 2 (10,0) give 90 and 0, so a1 is 90. A difference above 180 still
        // yields the right sine magnitude, because the area formula takes the absolute value.
        int a1 = Math.abs((int) angle1 - (int) angle2);
        int a2 = Math.abs((int) angle3 - (int) angle4);
        Log.e("angle1", Integer.toString(a1));
        Log.e("angle2", Integer.toString(a2));

        // Side lengths in pixels, scaled by MainActivity.objectLength over Dimensions.l1: a is
        // corner 1 to 4, b is corner 3 to 4, c is corner 3 to 2, and d is corner 1 to 2. E.g.
        // objectLength 5 and Dimensions.l1 of 100 turn a 200-pixel side into 10.
        double a = MainActivity.objectLength * (Math.sqrt((this.corner4X - this.corner1X) * (this.corner4X - this.corner1X) + (this.corner4Y - this.corner1Y) * (this.corner4Y - this.corner1Y))) / Dimensions.l1;
        double b = MainActivity.objectLength * (Math.sqrt((this.corner4X - this.corner3X) * (this.corner4X - this.corner3X) + (this.corner4Y - this.corner3Y) * (this.corner4Y - this.corner3Y))) / Dimensions.l1;
        double c = MainActivity.objectLength * (Math.sqrt((this.corner3X - this.corner2X) * (this.corner3X - this.corner2X) + (this.corner3Y - this.corner2Y) * (this.corner3Y - this.corner2Y))) / Dimensions.l1;
        double d = MainActivity.objectLength * (Math.sqrt((this.corner2X - this.corner1X) * (this.corner2X - this.corner1X) + (this.corner2Y - this.corner1Y) * (this.corner2Y - this.corner1Y))) / Dimensions.l1;
        Log.e("a", Double.toString(a));
        Log.e("b", Double.toString(b));
        Log.e("c", Double.toString(c));
        Log.e("d", Double.toString(d));

        // Sum of the two triangles on either side of the corner2-corner4 diagonal
        float calculatedArea = (float) (0.5 * a * d * Math.abs(Math.sin((a1 * 2 * Math.PI) / 360)) +
                0.5 * b * c * Math.abs(Math.sin((a2 * 2 * Math.PI) / 360)));


        // The raw value counts as cm², since unit 0 applies no factor; other units convert it,
        // e.g. 100 becomes 0.01 m² for unit 1, about 15.50 in² for unit 2 (100 / 2.54²), and 10000
        // mm² for unit 4.
        this.area = calculatedArea;
        if (this.unitIndex == 1) this.area = calculatedArea * 0.01f * 0.01f;
        if (this.unitIndex == 2) this.area = (this.area / 2.54f / 2.54f);
        if (this.unitIndex == 3)
            this.area = (this.area / 30.48f / 30.48f);
        if (this.unitIndex == 4) this.area = (this.area * 10 * 10);


        // Two decimals in the default locale; a non-empty userLabel replaces the number, and the
        // unit suffix is appended either way.
        this.label = String.format("%.2f", this.area);
        if (this.userLabel.length() == 0) if (Dimensions.referenceValueIsKnown)
            this.label = String.format("%.2f", this.area);
        if (this.userLabel.length() != 0) this.label = this.userLabel;
        if (this.unitIndex == 0) this.label = label + " cm\u00B2";
        if (this.unitIndex == 1) this.label = label + " m\u00B2";
        if (this.unitIndex == 2) this.label = label + " in\u00B2";
        if (this.unitIndex == 3) this.label = label + " ft\u00B2";
        if (this.unitIndex == 4) this.label = label + " mm\u00B2";

        // With no known reference and no user label, the label is a bare "?" with no unit.
        if (!Dimensions.referenceValueIsKnown && userLabel.length() == 0)
            this.label = "?";

        // The info button changes only while this square is the selected object.
        if (PhotoViewer.rulerView.currentlySelectedObjectType == 2 && Dimensions.currentlySelectedSquare == this)
            PhotoViewer.infoButton.setText(this.label);

    }


}
