/*
 * Options panel for the photo ruler: the constructor inflates options_menu, wires five colour
 * swatches to listener objects and binds the style spinner to adapter, listener and selection held
 * in static fields of MainActivity. refreshSelectionState reads the selected object type from
 * PhotoViewer.drawingView and the matching selected object in Dimensions, then sets the length
 * field's keyboard and text, the unit label and the spinner position. setElementColor pushes a
 * colour to that selected object, the length label and the aim paint, and swaps the swatch icons.
 * Both methods dereference PhotoViewer.drawingView, so it must exist before either is called.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import listeners.RedColorListener;
import listeners.WhiteColorListener;
import listeners.YellowColorListener;
import listeners.GreenColorListener;
import listeners.BlueColorListener;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.R;
import com.alreno.lanberix.data.model.static_tools.Dimensions;

public class OptionsView extends RelativeLayout {

    /**
     * Found inside the style_spinner container; refreshSelectionState looks it up again and
     * reassigns it each time.
     */
    public Spinner styleSpinner;

    public OptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added, so the findViewById calls on this view below
        // can reach the swatches and spinner inside options_menu.
        View inflated = inflater.inflate(R.layout.options_menu, null, false);
        addView(inflated);


        // set listeners, to these buttons

        ((ImageView)findViewById(R.id.box_of_colors).findViewById(R.id.red_color)).setOnClickListener(new RedColorListener(this));
        ((ImageView)findViewById(R.id.box_of_colors).findViewById(R.id.white_color)).setOnClickListener(new WhiteColorListener(this));
        ((ImageView)findViewById(R.id.box_of_colors).findViewById(R.id.yellow_color)).setOnClickListener(new YellowColorListener(this));
        ((ImageView)findViewById(R.id.box_of_colors).findViewById(R.id.green_color)).setOnClickListener(new GreenColorListener(this));
        ((ImageView)findViewById(R.id.box_of_colors).findViewById(R.id.blue_color)).setOnClickListener(new BlueColorListener(this));

        //set adapter to styleSpinner
        styleSpinner = ((Spinner)findViewById(R.id.style_spinner).findViewById(R.id.style_sp));
        // Adapter, listener and starting position all come from MainActivity statics, so every
        // OptionsView shares them and opens at MainActivity.selectedStyle.
        styleSpinner.setAdapter(MainActivity.styleAdapter);
        styleSpinner.setOnItemSelectedListener(MainActivity.styleSelectedListener);
        styleSpinner.setSelection(MainActivity.selectedStyle);
    }

    /**
     * Syncs the panel with the current selection, where type 0 pairs with currentlySelectedArrow,
     * 1 with currentlySelectedAngle, 2 with currentlySelectedSquare and 3 with
     * currentlySelectedText.
     */
    public final void refreshSelectionState()
    {
        // text and angle-free objects get a text keyboard, the rest a decimal one
        EditText lengthEdit = (EditText) findViewById(R.id.length_edit).findViewById(R.id.edit_for_length);
        // Types 2 and 3 accept free text; the others get the number class with the decimal flag.
        if((PhotoViewer.drawingView.currentlySelectedObjectType == 2)||(PhotoViewer.drawingView.currentlySelectedObjectType == 3)){
            // For type 3 the field must take letters, so it gets the plain text class; for type 0
            // it becomes a decimal number field accepting input such as 12.5.
            lengthEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else
            lengthEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        // Refresh the custom value of the selected object -------------------------
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 0) {      // Arrow selected
            // If no arrow is selected, customLengthValue is left unchanged, so the field shows
            // whatever value was stored last.
            if(Dimensions.currentlySelectedArrow != null){
                // Without a custom length the value is reset to an empty string, so the field is
                // blank rather than showing another object's text.
                if(Dimensions.currentlySelectedArrow.hasCustomLength) PhotoViewer.drawingView.customLengthValue = Dimensions.currentlySelectedArrow.customLengthText; else PhotoViewer.drawingView.customLengthValue = "";
            }
        }
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 1) {
            if(Dimensions.currentlySelectedAngle != null){
                // An empty customValue means "no custom value"; customValue is read without a null
                // check, so it must be non-null here.
                if(Dimensions.currentlySelectedAngle.customValue.length()!=0) PhotoViewer.drawingView.customLengthValue = Dimensions.currentlySelectedAngle.customValue; else PhotoViewer.drawingView.customLengthValue = "";
            }
        }
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 2) {
            if(Dimensions.currentlySelectedSquare != null){
                if(Dimensions.currentlySelectedSquare.customValue.length()!=0) PhotoViewer.drawingView.customLengthValue = Dimensions.currentlySelectedSquare.customValue; else PhotoViewer.drawingView.customLengthValue = "";
            }
        }
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 3) {
            if(Dimensions.currentlySelectedText != null){
                // Text objects copy their text as it is, with no emptiness check, since that text
                // is the object's content.
                PhotoViewer.drawingView.customLengthValue = Dimensions.currentlySelectedText.text;
            }
        }
        // Runs whatever branch was taken; a type outside 0 to 3 writes the previous
        // customLengthValue back into the field.
        lengthEdit.setText(PhotoViewer.drawingView.customLengthValue);
        // unit label update
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 0) ((TextView)findViewById(R.id.arrow_ruler).findViewById(R.id.text_for_len)).setText(R.string.unit_length);
        // Each type from 0 to 3 gets its own unit string; any other type leaves the label as it
        // was.
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 1) ((TextView)findViewById(R.id.arrow_ruler).findViewById(R.id.text_for_len)).setText(R.string.unit_degrees);
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 3) ((TextView)findViewById(R.id.arrow_ruler).findViewById(R.id.text_for_len)).setText(R.string.unit_text);
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 2) ((TextView)findViewById(R.id.arrow_ruler).findViewById(R.id.text_for_len)).setText(R.string.unit_square);
        //------------------------------------------------------------



        //Refresh style spinner ------------------------------
        styleSpinner = ((Spinner)findViewById(R.id.style_spinner).findViewById(R.id.style_sp));
        // Only arrows and squares drive the spinner; for types 1 and 3 it keeps its current
        // position.
        if (PhotoViewer.drawingView.currentlySelectedObjectType == 0) {
                if(Dimensions.currentlySelectedArrow != null){

                    // Styles 0 to 4 map one to one onto spinner positions, e.g. style 3 selects
                    // position 3; a style outside that range leaves the spinner unchanged.
                    if(Dimensions.currentlySelectedArrow.style == 0) styleSpinner.setSelection(0);
                    if(Dimensions.currentlySelectedArrow.style == 1) styleSpinner.setSelection(1);
                    if(Dimensions.currentlySelectedArrow.style == 2) styleSpinner.setSelection(2);
                    if(Dimensions.currentlySelectedArrow.style == 3) styleSpinner.setSelection(3);
                    if(Dimensions.currentlySelectedArrow.style == 4) styleSpinner.setSelection(4);

                }
            }
            // Squares use the same style-to-position mapping as arrows.
            if (PhotoViewer.drawingView.currentlySelectedObjectType == 2) {
                if(Dimensions.currentlySelectedSquare != null){

                    if(Dimensions.currentlySelectedSquare.style == 0) styleSpinner.setSelection(0);
                    if(Dimensions.currentlySelectedSquare.style == 1) styleSpinner.setSelection(1);
                    if(Dimensions.currentlySelectedSquare.style == 2) styleSpinner.setSelection(2);
                    if(Dimensions.currentlySelectedSquare.style == 3) styleSpinner.setSelection(3);
                    if(Dimensions.currentlySelectedSquare.style == 4) styleSpinner.setSelection(4);

                }
            }


    }


    /**
     * A colour reaches an object only when its type matches the current selection type and it is
     * non-null, so at most one object changes; the label, the swatches and the aim change in every
     * case.
     */
    public void setElementColor(int color_prm)
    {
        if((Dimensions.currentlySelectedArrow != null)&&(PhotoViewer.drawingView.currentlySelectedObjectType == 0)) Dimensions.currentlySelectedArrow.setColor(color_prm);
        if((Dimensions.currentlySelectedAngle != null)&&(PhotoViewer.drawingView.currentlySelectedObjectType == 1)) Dimensions.currentlySelectedAngle.setColor(color_prm);
        if((Dimensions.currentlySelectedSquare != null)&&(PhotoViewer.drawingView.currentlySelectedObjectType == 2)) Dimensions.currentlySelectedSquare.setColor(color_prm);
        if((Dimensions.currentlySelectedText != null)&&(PhotoViewer.drawingView.currentlySelectedObjectType == 3))    Dimensions.currentlySelectedText.setColor(color_prm);
        // Recoloured even when nothing is selected, so the label always shows the last colour
        // picked.
        PhotoViewer.lengthLabel.setTextColor(color_prm);
        // invalidate only schedules a redraw, so the aim paint set at the end of this method is
        // still in effect when the view is next drawn.
        PhotoViewer.drawingView.invalidate();

        //set ico of colors ---------------------------------------------------------------------
        if(color_prm == Color.GREEN) ((ImageView)findViewById(R.id.green_color)).setImageResource(R.drawable.color_checked); else
            ((ImageView) findViewById(R.id.green_color)).setImageResource(R.drawable.color_unchecked);

        if(color_prm == Color.RED)   ((ImageView)findViewById(R.id.red_color)).setImageResource(R.drawable.color_checked2); else
            ((ImageView) findViewById(R.id.red_color)).setImageResource(R.drawable.color_unchecked2);

        if(color_prm == Color.BLUE)  ((ImageView)findViewById(R.id.blue_color)).setImageResource(R.drawable.color_checked3); else
            ((ImageView) findViewById(R.id.blue_color)).setImageResource(R.drawable.color_unchecked3);

        if(color_prm == Color.WHITE) ((ImageView)findViewById(R.id.white_color)).setImageResource(R.drawable.color_checked4); else
            ((ImageView) findViewById(R.id.white_color)).setImageResource(R.drawable.color_unchecked4);

        if(color_prm == Color.YELLOW)((ImageView)findViewById(R.id.yellow_color)).setImageResource(R.drawable.color_checked5); else
            ((ImageView) findViewById(R.id.yellow_color)).setImageResource(R.drawable.color_unchecked5);
        //--------------------------------------------------------------------------------------------

        // paint the aim with the selected color
        PhotoViewer.drawingView.paintForAim.setColor(color_prm);
    }


}
