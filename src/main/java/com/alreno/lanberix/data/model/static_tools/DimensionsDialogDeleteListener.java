/*
 * Stateless dialog button listener that forwards the dialog and pressed button index unchanged to
 * Dimensions.ignoreDeleteDialogClick.
 */
package com.alreno.lanberix.data.model.static_tools;

import android.content.DialogInterface;

public final class DimensionsDialogDeleteListener  implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Dimensions.ignoreDeleteDialogClick(dialogInterface, i);
    }
}
