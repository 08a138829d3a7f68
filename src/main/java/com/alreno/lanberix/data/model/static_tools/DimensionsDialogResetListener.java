/*
 * Dialog button listener whose construction-time mode picks its action: mode 0 forwards to
 * Dimensions.ignoreDialogButton, and any other mode swaps the PhotoViewer activation icon.
 */
package com.alreno.lanberix.data.model.static_tools;

import android.content.DialogInterface;

import com.alreno.lanberix.R;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

public final class DimensionsDialogResetListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DimensionsDialogResetListener(int mode){
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                Dimensions.ignoreDialogButton(dialogInterface, i);
                break;
            default:
                // This branch ignores the dialog and button index and writes the shared static
                // PhotoViewer.activationIcon, which must already be set.
                PhotoViewer.activationIcon.setImageResource(R.drawable.measure_icon_3);
        }
    }
}
