/*
 * Dialog button handler tied to one ruler arrow. Pressing the button removes that arrow, whatever
 * button index the dialog reports.
 */
package com.alreno.lanberix.presentation.static_tools.photo_ruler;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final RulerArrow arrow;

    public ActionClickListener(RulerArrow arrow) {
        this.arrow = arrow;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        arrow.remove();
    }
}
