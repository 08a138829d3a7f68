/*
 * Places a free text label along a segment of the photo, with a translucent band behind it, two
 * rotated touch handles and a round action button that opens a popup menu. The constructor builds
 * the paints and first paths, adds the three image views to the photo layout, selects itself and
 * then calls updateGeometry. updateGeometry rebuilds all four paths and moves the button and
 * handles from the current endpoints. Selection is global: select deselects any selected arrow,
 * angle or square, hides the previous text item and publishes this item through Dimensions. draw
 * paints the band, text and button circle each frame, and drawGlobalText draws the same text along
 * the zoomed path.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import app.callbacks.DeferredRunnable;
import app.callbacks.StartupActionRunnable;
import app.callbacks.UiRunnableDispatcher;
import app.callbacks.MiscRunnable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

import ruler.popup.RulerPopup;

public final class TextItem {
    // ui constants
    public final Paint textPaint, outlinePaint, fillPaint;
    /**
     * These views live in the photo layout, not on the canvas, so deleting the item has to remove
     * all three from that layout.
     */
    public final ImageView leftHandle, rightHandle, actionButton;
    // data variables
    public String text;
    /**
     * textOnPathPath is the text line in view coordinates and textPath the same line in global
     * coordinates for the zoomed view; areaPath is the band drawn behind the text.
     */
    public Path outlinePath, textOnPathPath, textPath, areaPath;
    public float startX, endX, startY, endY, midX = 0, midY = 0;
    /**
     * The original endpoints are captured once in the constructor, and updateGeometry draws
     * outlinePath from them.
     */
    public final float originalStartX, originalEndX, originalStartY, originalEndY, textSize, offset;
    /**
     * Components of the perpendicular shift, of length offset, that moves the text line off the
     * segment; set by updateGeometry.
     */
    public double normalX, normalY;
    public int color;
    public Paint zoomTextPaint;
    /**
     * Set when another text item takes the selection; draw then skips the band and button circle
     * but still draws the text.
     */
    public boolean hidden = false;

    /**
     * A new paint is built on each call so it picks up the current zoom factor, e.g. textSize 40
     * at factor 2 draws at 80.
     */
    public final void drawGlobalText(Canvas canvas){
        zoomTextPaint = new Paint();
        zoomTextPaint.setColor(color);
        zoomTextPaint.setAntiAlias(true);
        zoomTextPaint.setTextAlign(Paint.Align.CENTER);
        zoomTextPaint.setTextSize(textSize*Dimensions.factorForZoom);
        canvas.drawTextOnPath(text, textPath, 0,0, zoomTextPaint);
    }

    public final PhotoViewer viewer;

    public TextItem(float startX, float startY, float endX, float endY, String text,
                    float textSize, int measureColor, float offset, PhotoViewer viewer) {
        this.viewer = viewer;
        if (PhotoViewer.instance != null) {
            Vibrator vibrator = (Vibrator) PhotoViewer.instance.getSystemService(Context.VIBRATOR_SERVICE);
        }
        this.text = text;
        this.color = measureColor;
        this.offset=offset;
        this.textSize = textSize;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        originalStartX=startX;
        originalEndX=endX;
        originalStartY=startY;
        originalEndY=startY;
        // The shared zoom center starts at this item's start point.
        Dimensions.zoomX = startX;
        Dimensions.zoomY = startY;

        // The fillPaint field colors the circle under the action button in draw, with a stroke
        // twice the shared line width.
        fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setStrokeWidth(Dimensions.lineWidth*2);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);


        Paint fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(Dimensions.lineWidth);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAlpha(100);
        fillPaint.setAntiAlias(true);

        Paint strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);


        // First outline from the two corners; updateGeometry replaces it before the end of the
        // constructor.
        outlinePath = new Path();
        outlinePath.moveTo(startX, startY);
        outlinePath.lineTo(endX, startY);

        outlinePath.moveTo(endX, startY);
        outlinePath.lineTo(endX, endY);

        outlinePath.moveTo(endX, endY);
        outlinePath.lineTo(startX, endY);

        outlinePath.moveTo(startX, endY);
        outlinePath.lineTo(startX, startY);
        outlinePath.close();


        outlinePaint = new Paint();
        outlinePaint.setColor(color);
        outlinePaint.setStrokeWidth(3);
        outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Alpha is set after the color because setColor also sets alpha from the color's alpha
        // bits; 50 of 255 gives the faint band.
        outlinePaint.setAlpha(50);
        outlinePaint.setAntiAlias(true);


        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        zoomTextPaint=new Paint();
        zoomTextPaint.setColor(color);
        zoomTextPaint.setAntiAlias(true);
        zoomTextPaint.setTextAlign(Paint.Align.CENTER);
        zoomTextPaint.setTextSize(textSize*Dimensions.factorForZoom);

        areaPath=new Path();
        areaPath.setFillType(Path.FillType.EVEN_ODD);
        areaPath.moveTo(startX, startY);
        areaPath.lineTo(endX, startY);
        areaPath.lineTo(endX, endY);
        areaPath.lineTo(startX, endY);
        areaPath.lineTo(startX, startY);

        textOnPathPath=new Path(areaPath);


        midX=(startX+endX)/2;
        midY=(endY+endY)/2;
        textOnPathPath.moveTo(startX, endY);
        textOnPathPath.lineTo(endX, endY);

        // The handles use the ruler view's context and go into the photo layout, so
        // PhotoViewer.instance must already hold an activity with that layout.
        leftHandle=new ImageView(Dimensions.This.getContext());
        RelativeLayout relativeLayout=(RelativeLayout) PhotoViewer.instance.findViewById(R.id.layout_photos);
        relativeLayout.addView(leftHandle);
        rightHandle=new ImageView(Dimensions.This.getContext());
        relativeLayout.addView(rightHandle);

        // Tapping the button opens the ruler popup anchored on it in the item's color, with this
        // item's actions including its delete runnable.
        View.OnClickListener actionListener = v -> {
            RulerPopup.Callbacks callbacks = new RulerPopup.Callbacks(
                    new StartupActionRunnable(TextItem.this, 8),
                    new UiRunnableDispatcher(TextItem.this, 10),
                    new MiscRunnable(TextItem.this, 5),
                    new TextItemDeleteRunnable(TextItem.this),
                    null
            );
            RulerPopup.showRulerPopup(viewer, TextItem.this.actionButton, color, callbacks, new MiscRunnable(viewer,4), new DeferredRunnable(viewer,8));
        };

        actionButton=new ImageView(Dimensions.This.getContext());
        {
            int _6dp = MainActivity.dpToPx(6, viewer);
            actionButton.setPadding(_6dp,_6dp,_6dp,_6dp);
        }
        relativeLayout.addView(actionButton);
        actionButton.bringToFront();
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(actionListener);
        // A 70 px square: draw centers its 35 px circle at x + 35, y + 35 to sit under it, and
        // updateGeometry subtracts 35 to center the button on its target point.
        actionButton.setLayoutParams(new RelativeLayout.LayoutParams(70, 70));
        // On blue items the white icon is used; any other color gets the default icon.
        if(this.color!= Color.BLUE)
            actionButton.setImageResource(R.drawable.action_button);
        else
            actionButton.setImageResource(R.drawable.action_button_white);



        leftHandle.setClickable(true);
        leftHandle.setOnClickListener(v-> select());
        rightHandle.setClickable(true);
        rightHandle.setOnClickListener(v-> select());
        // Selecting during construction hides any previously selected text item and makes this one
        // current before its geometry exists.
        select();


        // Temporary 100 by 100 placement centered on the midpoint; updateGeometry replaces these
        // params a few lines below.
        RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(100, 100);
        p.leftMargin=(int)midX-50;
        p.topMargin=(int)midY-50;
        leftHandle.setLayoutParams(p);

        updateGeometry();

        leftHandle.invalidate();

    }

    public final void draw(Canvas canvas) {
        if(!hidden)
            canvas.drawPath(areaPath, outlinePaint);
        canvas.drawTextOnPath(text,textOnPathPath,0,0,textPaint);

        // The info button follows the text only while this item is the selected text and the
        // selected object type is 3.
        if(PhotoViewer.rulerView.currentlySelectedObjectType == 3 && Dimensions.currentlySelectedText == this)
            PhotoViewer.infoButton.setText(text);

        if(actionButton!=null && !hidden){
            float x=actionButton.getX(),y=actionButton.getY();
            canvas.drawCircle(x+35,y+35,35,fillPaint);
        }
    }

    /**
     * Clears the global text selection and hides the button, but leaves the handles in place, so
     * tapping them reselects through select.
     */
    public final void hide(){
        hidden=true;
        Dimensions.currentlySelectedText =null;

        actionButton.setVisibility(View.INVISIBLE);

        Dimensions.This.invalidate();
    }

    /**
     * Deselects any other selected kind first and hides the previous text item, so at most one
     * item shows its button and band at a time.
     */
    public final void select(){
        if(Dimensions.currentlySelectedArrow!=null)
            Dimensions.currentlySelectedArrow.deselect();
        if(Dimensions.currentlySelectedAngle!=null)
            Dimensions.currentlySelectedAngle.deselect();
        if(Dimensions.currentlySelectedSquare!=null)
            Dimensions.currentlySelectedSquare.deselect();
        if(Dimensions.currentlySelectedText !=null) { Dimensions.currentlySelectedText.hide(); }

        hidden=false;

        Dimensions.currentlySelectedText = this;
        PhotoViewer.rulerView.currentlySelectedObjectType = 3;
        PhotoViewer.infoButton.setText(text);
        PhotoViewer.infoButton.setTextColor(textPaint.getColor());

        actionButton.setVisibility(View.VISIBLE);
        actionButton.bringToFront();

        // The endpoints are published to the shared x3, x4, y3, y4 fields before the redraw.
        Dimensions.x3=startX;
        Dimensions.x4=endX;
        Dimensions.y3=startY;
        Dimensions.y4=endY;
        Dimensions.This.invalidate();

    }

    /**
     * Recolors all four paints and the info button; outline alpha is set back to 50 because
     * setColor overwrites it.
     */
    public final void setColor(int color){
        this.color=color;
        outlinePaint.setColor(color);
        textPaint.setColor(color);
        zoomTextPaint.setColor(color);
        fillPaint.setColor(color);
        outlinePaint.setAlpha(50);

        if(this.color!=Color.BLUE)
            actionButton.setImageResource(R.drawable.action_button);
        else
            actionButton.setImageResource(R.drawable.action_button_white);

        actionButton.invalidate();

        PhotoViewer.infoButton.setTextColor(textPaint.getColor());
        Dimensions.This.invalidate();
    }

    /**
     * Must run after any change to the endpoints, offset or text: it rebuilds every path and moves
     * the button and both handles to match.
     */
    public final void updateGeometry(){
        outlinePath=new Path();
        outlinePath.moveTo(originalStartX, originalStartY);
        outlinePath.lineTo(originalEndX, originalEndY);

        outlinePath.moveTo(originalEndX, originalEndY);
        outlinePath.lineTo(endX, endY);

        outlinePath.moveTo(endX, endY);
        outlinePath.lineTo(startX, startY);

        outlinePath.moveTo(startX, startY);
        outlinePath.lineTo(originalStartX, originalStartY);

        areaPath=new Path(outlinePath);
        areaPath.setFillType(Path.FillType.EVEN_ODD);
        areaPath.moveTo(originalStartX, originalStartY);
        areaPath.lineTo(originalEndX, originalEndY);
        areaPath.lineTo(endX, endY);
        areaPath.lineTo(startX, startY);
        areaPath.lineTo(originalStartX, originalStartY);
        areaPath.close();

        // Segment length, used below for the handle width.
        double l=Math.sqrt((startX-endX)*(startX-endX)+(startY-endY)*(startY-endY));
        double l3=-offset*(startX-endX)/l;
        double l4=-offset*(startY-endY)/l;

        // normalX and normalY give a shift of length offset perpendicular to the segment, applied
        // as (-normalX, +normalY). Example: start (0,0), end (30,40), offset 10: 1 + 900/1600
        // gives sqrt 1.25, normalX 8, normalY 10 * 0.75 / 1.25 = 6, and (-8, 6) dotted with (30,
        // 40) is 0. A level segment skips the division and shifts straight down by offset.
        if(startY!= endY)
            normalX = (offset / Math.sqrt(1 + (endX- startX) * (endX- startX) / ((endY- startY) * (endY- startY))));
        else
            normalX =0;
        if(startY!= endY)
            normalY = offset * (endX- startX) / (endY- startY) / Math.sqrt(1 + (endX- startX) * (endX- startX) / ((endY- startY) * (endY- startY)));
        else normalY =offset;

        final float localDelta = 0;
        textOnPathPath=new Path();
        midX=(startX+endX)/2;
        midY=(startY+endY)/2;

        // Reversing the endpoints leaves normalX and normalY unchanged, so the sign flips with
        // vertical direction to keep the text on the same side relative to the start-to-end
        // direction. The button sits at eight times the shift from the midpoint, less 35 to center
        // it.
        if(endY>=startY){
            textOnPathPath.moveTo(startX - (float) normalX, startY + (float) normalY);
            textOnPathPath.lineTo(endX - (float) normalX, endY + (float) normalY);
            actionButton.setX((float) (midX - normalX * 8 - 35));
            actionButton.setY((float) (midY + normalY * 8 - 35));
        }
        else {
            textOnPathPath.moveTo(startX + (float) normalX, startY - (float) normalY);
            textOnPathPath.lineTo(endX + (float) normalX, endY - (float) normalY);
            actionButton.setX((float) (midX + normalX * 8 - 35));
            actionButton.setY((float) (midY - normalY * 8 - 35));
        }

        // same text line mapped to global coordinates for the zoomed view
        textPath = new Path();
        // Same shifted line, with each point mapped through the shared coordinate converter for
        // the zoomed view.
        if(endY>=startY){
            textPath.moveTo(Dimensions.lsc.getGlobalX(startX - (float)normalX), Dimensions.lsc.getGlobalY(startY + (float)normalY));
            textPath.lineTo(Dimensions.lsc.getGlobalX(endX - (float)normalX), Dimensions.lsc.getGlobalY(endY + (float)normalY));
        }
        else {
            textPath.moveTo(Dimensions.lsc.getGlobalX(startX + (float)normalX), Dimensions.lsc.getGlobalY(startY - (float)normalY));
            textPath.lineTo(Dimensions.lsc.getGlobalX(endX + (float)normalX), Dimensions.lsc.getGlobalY(endY - (float)normalY));
        }
        // Handle width is half the length minus 60, at least 30; e.g. length 300 gives 150 - 60 =
        // 90, length 100 gives -10, raised to 30.
        int w = (int) l/2-60;

        if(w<30)
            w=30;
        // Angle in degrees from atan of dy/dx, within -90 to 90 and the same for either endpoint
        // order; a vertical segment divides by a float zero, which gives ±90.
        float angle=(float) (Math.atan((startY-endY)/(startX-endX))*360/(2*Math.PI));
        leftHandle.setRotation(angle);

        RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(w, 100);
        // Each handle is w wide and 100 tall, rotated by the angle, with its center half a width
        // along the segment on each side of the midpoint. Example: angle 0, w 90, midpoint (200,
        // 100): the left handle spans x 110 to 200 and the right 200 to 290, both centered at y
        // 100.
        p.topMargin=(int) (startY+endY-100-(float) Math.sin(angle*2*Math.PI/360)*w)/2;
        leftHandle.setX((startX+endX-w-(float) Math.cos(angle*2*Math.PI/360)*w)/2);
        leftHandle.setLayoutParams(p);
        leftHandle.invalidate();
        rightHandle.setRotation(angle);
        RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams(w, 100);
        p2.topMargin=(int) (startY+endY-100+(float) Math.sin(angle*2*Math.PI/360)*w)/2;
        rightHandle.setX((startX+endX-(1-(float) Math.cos(angle*2*Math.PI/360))*w)/2);
        rightHandle.setLayoutParams(p2);
        rightHandle.invalidate();

        leftHandle.invalidate();

        // Final band: from start it passes the points shifted twice the normal to one side, then
        // to the other, giving a strip four times offset wide around the segment; the localDelta
        // terms add nothing since it is 0.
        areaPath=new Path();
        areaPath.setFillType(Path.FillType.EVEN_ODD);
        areaPath.moveTo(startX, startY);
        areaPath.lineTo((float) (startX+l3*localDelta-normalX*2), (float) (startY+l4*localDelta+normalY*2));
        areaPath.lineTo((float) (endX+l3*localDelta-normalX*2), (float) (endY+l4*localDelta+normalY*2));
        areaPath.lineTo((float) (endX+l3*localDelta+normalX*2), (float) (endY+l4*localDelta-normalY*2));
        areaPath.lineTo((float) (startX+l3*localDelta+normalX*2), (float) (startY+l4*localDelta-normalY*2));
        areaPath.lineTo(startX, startY);
        areaPath.close();


        // The info button text is set to this item's text on every geometry update.
        PhotoViewer.infoButton.setText(text);
    }

}
