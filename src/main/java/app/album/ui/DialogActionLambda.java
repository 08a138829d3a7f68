/*
 * Runs one of four no-argument actions chosen by switching_field, and each action casts the
 * untyped target and argument to the types it expects. If the selector does not match the captured
 * objects, a ClassCastException surfaces when invoke runs, not at construction.
 */
package app.album.ui;

import android.app.Dialog;

import app.storage.ListItem;

import app.ui.dialog2.SheetHost;

import ruler.popup.RulerPopup;

public final class DialogActionLambda implements Aa.a_2 {
    // Selects which of the merged actions this instance runs.
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public DialogActionLambda(int switchingField, Object target, Object argument) {
        this.switching_field = switchingField;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Any selector other than 0, 1 or 2 falls to the default branch, so values such as 3 or -1
        // both take the RulerPopup.Callbacks path.
        switch (this.switching_field) {
            case 0:
                // Case 0 passes only the item's id to the one-argument callback, while case 1
                // passes the argument itself unchanged.
                ListItem item = (ListItem) this.argument;
                ((Aa.l_2) this.target).invoke(item.getId());
                return na.C_2.a;
            case 1:
                ((Aa.l_2) this.target).invoke(this.argument);
                return na.C_2.a;
            case 2:
                ((Dialog) this.target).dismiss();
                Runnable onDismiss = (Runnable) this.argument;
                if (onDismiss != null) {
                    onDismiss.run();
                }
                return na.C_2.a;
            default:
                // onClear runs before the sheet host is hidden.
                RulerPopup.Callbacks callbacks = (RulerPopup.Callbacks) this.target;
                callbacks.onClear.run();
                ((SheetHost) this.argument).hide();
                return na.C_2.a;
        }
    }
}
