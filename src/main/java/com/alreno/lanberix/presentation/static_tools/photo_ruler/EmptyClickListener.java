/*
 * Dialog button handler whose body is empty. The button's only effect is whatever the dialog does
 * on its own when a button is pressed.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
