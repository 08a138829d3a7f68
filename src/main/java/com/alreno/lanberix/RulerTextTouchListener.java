/*
 * On touch down, stores the text of the sibling addText view in MainActivity.objectTitle; on touch
 * up, opens the ruler's delete dialog.
 */
package com.alreno.lanberix;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

public final class RulerTextTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LinearLayout layout = (LinearLayout) v.getParent();
                TextView standard_dialog_text = layout.findViewById(R.id.item_drop_down_addText);
                // Requires the TextView to hold a String; any other CharSequence type fails this
                // cast.
                MainActivity.objectTitle = (String) standard_dialog_text.getText();
                return true;
            case MotionEvent.ACTION_UP:
                PhotoViewer.rulerView.showPlusDialogDelete();
                return true;
        }
        // Other actions, including cancel, are not consumed and open no dialog.
        return false;
    }
}
