/*
 * Dispatches a dialog button click by kind. For kind 0, a NumberFormatException from the refresh
 * is printed to standard output and swallowed, so it does not escape the click callback. Other
 * exceptions still propagate.
 */
package com.alreno.lanberix;

import android.content.DialogInterface;

import com.alreno.lanberix.data.model.static_tools.Dimensions;

// kind == 0 runs MainActivity's delayed refresh;
// any other kind hands the click over to Dimensions
public final class DialogButtonClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonClickListener2(int kind) { this.kind = kind; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> {
                try { MainActivity.scheduleDelayedRefresh();
                }catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }
            }
            default -> Dimensions.ignoreAddValueClick(dialog, which);
        }
    }
}
