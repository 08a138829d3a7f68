/*
 * Settings panel for the element currently selected in PhotoViewer.dimensionsView, made of colour
 * swatches, a text field, a label and a spinner. setupViews inflates the options layout, wires
 * each swatch to setElementColor, and hooks the spinner to MainActivity's shared adapter, listener
 * and saved selection. updateSettingsViews reads elementType (0 length, 1 angle, 2 square, 3 text)
 * and the matching Dimensions.selected element, then fills the field, label and spinner from it.
 * setElementColor pushes a colour to that element, the value button, the swatch images and the
 * view's paint, then redraws.
 */
package com.alreno.lanberix;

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

public class OptionsView extends RelativeLayout {


    /**
     * Public, and fetched again in updateSettingsViews; both lookups resolve to the same spinner1
     * view.
     */
    public Spinner spinner;

    public OptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.options, null, false);
        addView(view);

        getResources().getDrawable(R.drawable.apply, MainActivity.mainActivity.getTheme());

        ((ImageView)findViewById(R.id.colorSection).findViewById(R.id.redColor)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.RED);
            }
        });
        ((ImageView)findViewById(R.id.colorSection).findViewById(R.id.orangeColor)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.WHITE);
            }
        });
        ((ImageView)findViewById(R.id.colorSection).findViewById(R.id.yellowColor)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.YELLOW);
            }
        });
        ((ImageView)findViewById(R.id.colorSection).findViewById(R.id.greenColor)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.GREEN);
            }
        });
        ((ImageView)findViewById(R.id.colorSection).findViewById(R.id.blueColor)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setElementColor(Color.BLUE);
            }
        });

        // Requires MainActivity.mainActivity and its static spinnerAdapter and spinnerSelection to
        // be set before this view is inflated; the spinner restores the last saved selection
        // rather than keeping a selection of its own.
        spinner = (Spinner) findViewById(R.id.spinnerSection).findViewById(R.id.spinner1);
        spinner.setAdapter(MainActivity.spinnerAdapter);
        spinner.setOnItemSelectedListener(MainActivity.mainActivity);
        spinner.setSelection(MainActivity.spinnerSelection);
    }


    public void updateSettingsViews(){



        // This is the same view as objName below; both lookups go through editTextSection.
        EditText editText = (EditText) findViewById(R.id.editTextSection).findViewById(R.id.objectName);

        // The label branches below show the mapping: 0 is a length, 1 an angle, 2 a square and 3
        // text.
        int elementType = PhotoViewer.dimensionsView.elementType;
        // Square and text take free text; length and angle get the number class with the decimal
        // flag.
        if(elementType==2 || elementType==3) editText.setInputType(InputType.TYPE_CLASS_TEXT);
        else editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        //change the text of one edittext
        if(elementType==0 ){
            // Only the length type uses a hasText flag; when the flag is unset the field is
            // blanked even if text holds something. If no length is selected, editedText keeps its
            // previous value, and that value is still written to the field below.
            if(Dimensions.selectedLength!=null){
                if(Dimensions.selectedLength.hasText) {
                    PhotoViewer.dimensionsView.editedText = Dimensions.selectedLength.text;
                }
                else
                    PhotoViewer.dimensionsView.editedText = "";
            }
        }

        if(elementType==1){
            if(Dimensions.selectedAngle!=null){
                // Angle and square read their text directly, and an empty text gives an empty
                // field.
                if(Dimensions.selectedAngle.text.length()==0)
                    PhotoViewer.dimensionsView.editedText = "";
                else
                    PhotoViewer.dimensionsView.editedText = Dimensions.selectedAngle.text;
            }
        }

        if(elementType==2){
            if(Dimensions.selectedSquare!=null){
                if(Dimensions.selectedSquare.text.length()==0)
                    PhotoViewer.dimensionsView.editedText = "";
                else
                    PhotoViewer.dimensionsView.editedText = Dimensions.selectedSquare.text;
            }
        }

        if(elementType==3){
            if(Dimensions.selectedText!=null){
                // Text elements are copied as they are, with no empty check.
                PhotoViewer.dimensionsView.editedText = Dimensions.selectedText.text;
            }
        }


        EditText objName = (EditText)findViewById(R.id.editTextSection).findViewById(R.id.objectName);
        // editedText lives on dimensionsView, so when nothing matched, the field shows whatever
        // editedText last held.
        objName.setText(PhotoViewer.dimensionsView.editedText);


        //change the label text
        if(elementType==0) {
            // Each type sets the same arrowSettingsLength label to its own string; a type outside
            // 0 to 3 leaves the label unchanged.
            TextView settingsLength = (TextView) findViewById(R.id.textTextSection).findViewById(R.id.arrowSettingsLength);
            settingsLength.setText(R.string.length);
        }
        if(elementType==1) {
            TextView settingsLength = (TextView) findViewById(R.id.textTextSection).findViewById(R.id.arrowSettingsLength);
            settingsLength.setText(R.string.angle);
        }
        if(elementType==3) {
            TextView settingsLength = (TextView) findViewById(R.id.textTextSection).findViewById(R.id.arrowSettingsLength);
            settingsLength.setText(R.string.text);
        }
        if(elementType==2) {
            TextView settingsLength = (TextView) findViewById(R.id.textTextSection).findViewById(R.id.arrowSettingsLength);
            settingsLength.setText(R.string.square);
        }





        spinner = (Spinner)findViewById(R.id.spinnerSection).findViewById(R.id.spinner1);

        // Only lengths and squares sync the spinner; angle and text leave it as it was. The switch
        // covers indexes 0 to 4, so a spinnerIndex of 2 selects item 2, while 5 or -1 changes
        // nothing.
        if ( elementType==0) {
            if(Dimensions.selectedLength!=null) {

                switch (Dimensions.selectedLength.spinnerIndex) {
                    case 0:
                        spinner.setSelection(0);
                        break;
                    case 1:
                        spinner.setSelection(1);
                        break;
                    case 2:
                        spinner.setSelection(2);
                        break;
                    case 3:
                        spinner.setSelection(3);
                        break;
                    case 4:
                        spinner.setSelection(4);
                        break;
                }
            }
        }
        if ( elementType==2) {
            if(Dimensions.selectedSquare!=null) {

                switch (Dimensions.selectedSquare.spinnerIndex) {
                    case 0:
                        spinner.setSelection(0);
                        break;
                    case 1:
                        spinner.setSelection(1);
                        break;
                    case 2:
                        spinner.setSelection(2);
                        break;
                    case 3:
                        spinner.setSelection(3);
                        break;
                    case 4:
                        spinner.setSelection(4);
                        break;
                }
            }
        }
    }


    /**
     * Colours only the selected element whose type matches elementType; for example, with
     * elementType 1 only selectedAngle gets the colour, through setPointerId. The value button,
     * the swatches and the paint are updated even when nothing is selected.
     */
    public void setElementColor(int color){

        if ( Dimensions.selectedLength != null && PhotoViewer.dimensionsView.elementType==0) {
            Dimensions.selectedLength.setDragSensitivity(color);
        }
        if ( Dimensions.selectedAngle != null && PhotoViewer.dimensionsView.elementType==1) {
            Dimensions.selectedAngle.setPointerId(color);
        }
        if ( Dimensions.selectedSquare != null && PhotoViewer.dimensionsView.elementType==2) {
            Dimensions.selectedSquare.setDragSensitivity(color);
        }
        if ( Dimensions.selectedText != null && PhotoViewer.dimensionsView.elementType==3) {
            Dimensions.selectedText.setDragSensitivity(color);

        }

        PhotoViewer.valueButton.setTextColor(color);
        // invalidate only schedules a redraw, so the paint colour set at the end is already in
        // place when the view draws.
        PhotoViewer.dimensionsView.invalidate();


        // When color is one of the five, exactly one swatch shows its selected image; for example,
        // Color.GREEN selects the green square and resets the other four. Any other colour leaves
        // all five unselected.
        if(color==Color.GREEN)
            ((ImageView)findViewById(R.id.greenColor)).setImageResource(R.drawable.greensquareselected);
        else ((ImageView)findViewById(R.id.greenColor)).setImageResource(R.drawable.greensquare);
        if(color==Color.RED)
            ((ImageView)findViewById(R.id.redColor)).setImageResource(R.drawable.redsquareselected);
        else ((ImageView)findViewById(R.id.redColor)).setImageResource(R.drawable.redsquare);
        if(color==Color.BLUE)
            ((ImageView)findViewById(R.id.blueColor)).setImageResource(R.drawable.bluesquareselected);
        else ((ImageView)findViewById(R.id.blueColor)).setImageResource(R.drawable.bluesquare);
        if(color==Color.WHITE)
            ((ImageView)findViewById(R.id.orangeColor)).setImageResource(R.drawable.whitesquareselected);
        else ((ImageView)findViewById(R.id.orangeColor)).setImageResource(R.drawable.whitesquare);
        if(color==Color.YELLOW)
            ((ImageView)findViewById(R.id.yellowColor)).setImageResource(R.drawable.yellowsquareselected);
        else ((ImageView)findViewById(R.id.yellowColor)).setImageResource(R.drawable.yellowsquare);

        // greenPaint takes whatever colour is chosen, not only green.
        PhotoViewer.dimensionsView.greenPaint.setColor(color);
    }
}
