/*
 * Inflates the editmodebuttonview layout into this RelativeLayout when the view is built from XML,
 * and exposes the inflated child through getView.
 */
package com.alreno.lanberix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class EditModeButtonView extends RelativeLayout {

    private View view;


    public EditModeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root and attachToRoot false, the layout root's XML layout params are not
        // applied, and addView then gives it default ones.
        View view = inflater.inflate(R.layout.editmodebuttonview, null, false);
        addView(view);
        this.view = view;
    }

    public View getView(){
        return view;
    }

}
