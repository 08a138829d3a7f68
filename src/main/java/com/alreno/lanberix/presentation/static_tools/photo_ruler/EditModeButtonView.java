/*
 * Custom layout that inflates the edit_mode_button layout once in its constructor, adds it as a
 * child, and exposes that inflated view through a public field and a getter.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alreno.lanberix.R;

public class EditModeButtonView extends RelativeLayout {

    public final View inflatedView;

    public EditModeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the addView call below attaches it.
        View inflated = inflater.inflate(R.layout.edit_mode_button, null, false);
        addView(inflated);
        inflatedView = inflated;
    }
    public View getView(){return inflatedView;}

}
