/*
 * Dialog key listener that consumes every back-key event, press and release alike, so back cannot
 * dismiss the dialog; other keys return false and get default handling.
 */
package app.billing;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyHandler implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
