/*
 * Stateless dialog button listener that forwards the dialog and button index unchanged to
 * Dimensions.ignoreDialogClick.
 */
package com.alreno.lanberix.data.model.static_tools;

import android.content.DialogInterface;

public final class DimensionsDialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Dimensions.ignoreDialogClick(dialogInterface, i);
    }
}
