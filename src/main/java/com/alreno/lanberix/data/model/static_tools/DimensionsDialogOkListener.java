/*
 * Stateless dialog button listener: whichever button is pressed, it forwards the dialog and index
 * to Dimensions.ignoreLengthDialogClick.
 */
package com.alreno.lanberix.data.model.static_tools;

import android.content.DialogInterface;

public final class DimensionsDialogOkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Dimensions.ignoreLengthDialogClick(dialogInterface, i);
    }
}
